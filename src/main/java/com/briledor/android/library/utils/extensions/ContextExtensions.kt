/*
 * Context helpers for resources, device class and orientation, with device checks handed to
 * DeviceUtils and orientation read from the current configuration.
 */
package com.briledor.android.library.utils.extensions

import android.content.Context
import androidx.annotation.DimenRes
import androidx.annotation.StringRes
import com.briledor.android.library.utils.DeviceUtils

fun Context.string(@StringRes stringRes: Int, vararg formatArgs: Any): String {
    // Without arguments the plain getString is used, so the text comes back unformatted.
    return if (formatArgs.isEmpty()) getString(stringRes) else getString(stringRes, *formatArgs)
}

fun Context.dimen(@DimenRes dimenRes: Int): Int {
    return resources.getDimensionPixelSize(dimenRes)
}

fun Context.isPhone(): Boolean {
    return DeviceUtils.isPhone(this)
}

fun Context.isTablet(): Boolean {
    return DeviceUtils.isTablet(this)
}

fun Context.isPortrait(): Boolean {
    return resources.configuration.isPortrait
}

fun Context.isLandscape(): Boolean {
    return resources.configuration.isLandscape
}
