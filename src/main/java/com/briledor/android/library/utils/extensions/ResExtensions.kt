/*
 * string and dimen forward to the Context extensions, and navigationBarHeight reads the platform's
 * navigation bar dimension in pixels.
 */
package com.briledor.android.library.utils.extensions

import android.content.Context
import android.content.res.Resources
import androidx.annotation.DimenRes
import androidx.annotation.StringRes

fun string(context: Context, @StringRes stringRes: Int, vararg formatArgs: Any): String {
    return context.string(stringRes, *formatArgs)
}

fun dimen(context: Context, @DimenRes dimenRes: Int): Int {
    return context.dimen(dimenRes)
}

val Resources.navigationBarHeight: Int
    get() {
        var result = 0
        val resourceId = getIdentifier("navigation_bar_height", "dimen", "android")
        // getIdentifier returns 0 when the name is absent, so the height then stays 0.
        if (resourceId > 0) {
            result = getDimensionPixelSize(resourceId)
        }
        return result
    }
