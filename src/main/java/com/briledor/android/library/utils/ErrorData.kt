package com.briledor.android.library.utils

import android.content.Context

/**
 * Error data. Useful to display error message to user (snackbar for example)
 *
 * @property id the identifier of this error
 * @property textId the text identifier of text message to display
 * @property text the text message to display
 * @property buttonTextId the text identifier to display in button
 * @property buttonText the text to display in button
 * @property throwable the inner exception (for logging)
 */
data class ErrorData(
    val id: Int,
    private val textId: Int? = null,
    private val text: String? = null,
    private val buttonTextId: Int? = null,
    private val buttonText: String? = null,
    var isButtonVisible: Boolean = true,
    var throwable: Throwable? = null
) {
    /**
     * Text message. Falls back to "Error" when neither text nor a valid text identifier is set.
     */
    fun text(context: Context) = text ?: if ((textId ?: 0) > 0) {
        // The !! cannot fail here: textId was just checked to be positive. A zero or negative id
        // counts as unset, and an explicit text always wins over any id.
        context.getString(textId!!)
    } else {
        "Error"
    }

    /**
     * Button text message. Falls back to "Ok" when neither text nor a valid text identifier is set.
     */
    fun buttonText(context: Context) = buttonText ?: if ((buttonTextId ?: 0) > 0) {
        // Same rule as text(): the !! is covered by the positive check, and explicit buttonText
        // takes priority.
        context.getString(buttonTextId!!)
    } else {
        "Ok"
    }

}
