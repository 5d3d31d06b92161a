/*
 * Shows an error message with a retry button and, on tap, passes the stored error id to a
 * registered listener. The ErrorData overload of update resolves its texts against the view's
 * context and hands them to the parameter overload, which stores errorId for the later click.
 */
package com.briledor.android.library.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.briledor.android.library.databinding.CommonViewErrorBinding
import com.briledor.android.library.utils.ErrorData

class ErrorView : FrameLayout {
    private lateinit var binding: CommonViewErrorBinding
    var errorId: Int = -1
    private var errorViewClickListener: ((Int) -> Unit)? = null

    constructor(context: Context) : super(context) {
        initialize()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initialize()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initialize()
    }

    private fun initialize() {
        binding = CommonViewErrorBinding.inflate(LayoutInflater.from(context), this, true)

        // Reads errorId and the listener at click time, so later update or
        // setOnErrorViewClickListener calls need no re-registration; with no listener a tap does
        // nothing.
        binding.retryButton.setOnClickListener {
            errorViewClickListener?.invoke(errorId)
        }
    }

    fun update(errorData: ErrorData) {
        update(errorData.id, text = errorData.text(context), textButton = errorData.buttonText(context), showRetryButton = errorData.isButtonVisible)
    }

    fun update(
            errorId: Int = -1,
            textId: Int? = null,
            text: String? = null,
            textButtonId: Int? = null,
            textButton: String? = null,
            showRetryButton: Boolean = true,
    ) {
        binding.retryButton.visibility = if (showRetryButton) View.VISIBLE else View.GONE
        // Overwritten on every call, with -1 when no id is given.
        this.errorId = errorId
        // Literal text beats a resource id; with both null the previous text stays.
        when {
            text != null -> binding.errorTextView.text = text
            textId != null -> binding.errorTextView.setText(textId)
        }

        when {
            textButton != null -> binding.retryButton.text = textButton
            textButtonId != null -> binding.retryButton.setText(textButtonId)
        }
    }

    fun setOnErrorViewClickListener(listener: (Int) -> Unit) {
        errorViewClickListener = listener
    }
}
