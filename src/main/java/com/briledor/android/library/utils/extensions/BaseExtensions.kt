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

/**
 * The same toast with the context as receiver; a null context shows nothing.
 */
@JvmName("toastOn")
fun Context?.toast(message: String? = null, @StringRes messageId: Int? = null, duration: Int = Toast.LENGTH_SHORT) {
    this?.let { toast(it, message, messageId, duration) }
}
