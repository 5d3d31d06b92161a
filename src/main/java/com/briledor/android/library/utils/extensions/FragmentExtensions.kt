/*
 * Forwards fragment calls to the host activity or context, skipping or falling back when either is
 * absent.
 */
package com.briledor.android.library.utils.extensions

import android.view.View
import androidx.fragment.app.Fragment
import com.briledor.android.library.utils.ComponentsUtils

fun Fragment.hideKeyboard() {
    activity?.also {
        ComponentsUtils.hideKeyboard(it)
    }
}

fun Fragment.showKeyboard(focusedView: View) {
    activity?.also {
        ComponentsUtils.showKeyboard(it, focusedView)
    }
}

fun Fragment.isPhone(): Boolean {
    // Without a context the fragment counts as a phone and not a tablet.
    return context?.isPhone() ?: true
}

fun Fragment.isTablet(): Boolean {
    return context?.isTablet() ?: false
}

fun Fragment.isKeyboardUpMeasured(): Boolean? {
    // Null when no activity is attached.
    return activity?.isKeyboardUpMeasured()
}

fun Fragment.isKeyboardDownMeasured(): Boolean? {
    return activity?.isKeyboardDownMeasured()
}
