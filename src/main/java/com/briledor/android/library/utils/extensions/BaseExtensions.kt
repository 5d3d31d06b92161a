package com.briledor.android.library.utils.extensions

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes
import com.briledor.android.library.utils.UiUtils

/**
 * Forwards every argument unchanged to UiUtils.showToast.
 */
fun toast(context: Context, message: String? = null, @StringRes messageId: Int? = null, duration: Int = Toast.LENGTH_SHORT) {
    UiUtils.showToast(context, message, messageId, duration)
}
