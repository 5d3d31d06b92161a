/*
 * Hides or shows the soft keyboard through the InputMethodManager, doing nothing when the service
 * is not available as one.
 */
package com.briledor.android.library.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Soft keyboard helpers.
 */
class ComponentsUtils {
    companion object {

        /**
         * Hides the keyboard of the activity behind the context; does nothing without one.
         */
        fun hideKeyboard(context: Context?) {
            val activity = context as? Activity ?: return
            // Without a focused view, the decor view lends its window token, so the keyboard can
            // still be closed.
            hideKeyboardFrom(activity, activity.currentFocus ?: activity.window.decorView)
        }

        fun hideKeyboardFrom(context: Context, view: View) {
            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(view.windowToken, 0)
        }

        fun showKeyboard(context: Context, view: View) {
            // Focus is requested first, since the input method serves only the focused view.
            view.requestFocus()
            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }
    }
}
