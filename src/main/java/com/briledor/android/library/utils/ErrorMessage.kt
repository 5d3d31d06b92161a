package com.briledor.android.library.utils

import android.widget.TextView

import androidx.annotation.StringRes

/**
 * An error message.
 *
 * @property message the message to display (can be NULL)
 * @property resId the resource identifier of the message to display (can be NULL)
 */
data class ErrorMessage(
        val message: String? = null,
        @StringRes val resId: Int? = null
) {
    /**
     * Set error message on specified [TextView] element.
     *
     * @param textView the [TextView] to write error message on
     */
    fun setError(textView: TextView) {

        // Check if message resource identifier is available (only used when no message text)
        if (message.isNullOrBlank() && resId != null && resId > 0) {
            // Set error message
            textView.setText(resId)

            // Abort function
            return
        }

        // Check if message is available
        if (!message.isNullOrBlank()) {
            // Set error message
            textView.text = message

            // Abort function
            return
        }

        // Set generic error message (not available from message parameter and from resource identifier)
        textView.text = "Generic error"

    }
}
