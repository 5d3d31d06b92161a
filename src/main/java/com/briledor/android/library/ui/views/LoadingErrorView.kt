/*
 * Shows either a loading state with a visible progress bar or an error state, each with a title, a
 * message and an optional action button. The data setter, showError and showLoading all end in the
 * private update, which records mode and id and writes each text through its property setter.
 * Those setters show or hide each text view depending on whether its text is blank. The button
 * listener is attached on the first update only and reports the current data to
 * buttonOnClickListener. On tablets the button gets wider horizontal padding at construction.
 */
package com.briledor.android.library.ui.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.briledor.android.library.R
import com.briledor.android.library.databinding.CommonViewLoadingErrorBinding
import com.briledor.android.library.utils.DeviceUtils
import com.briledor.android.library.utils.extensions.hide
import com.briledor.android.library.utils.extensions.show
import timber.log.Timber

class LoadingErrorView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    enum class Mode { LOADING, ERROR }

    /**
     * Snapshot of one state; assigning it to data picks showLoading or showError by mode, and
     * showLoading ignores the throwable, button fields and isButtonVisible.
     */
    data class Data(
            val mode: Mode,
            val id: Int = -1,
            @StringRes val titleRes: Int? = null,
            val title: CharSequence? = null,
            @StringRes val messageRes: Int? = null,
            val message: CharSequence? = null,
            @StringRes val buttonRes: Int? = null,
            val button: CharSequence? = null,
            val throwable: Throwable? = null,
            val isButtonVisible: Boolean = false,
    )

    private val binding: CommonViewLoadingErrorBinding = CommonViewLoadingErrorBinding.inflate(LayoutInflater.from(context), this)
    var id: Int? = null
    /**
     * Only this setter assigns the field, so it is what the button click later reports; null is
     * stored but leaves the displayed state unchanged.
     */
    var data: Data? = null
        set(value) {
            Timber.d("LoadingErrorView - : data=$value")
            field = value
            value?.let {
                if (it.mode == Mode.LOADING) showLoading(it) else showError(it)
            }
        }
    var mode: Mode = Mode.LOADING
        private set

    init {
        // Keeps the button's top and bottom padding and replaces only left and right with
        // default_padding_x2.
        if (DeviceUtils.isTablet(context)) {
            val padding = context.resources.getDimensionPixelSize(R.dimen.default_padding_x2)

            binding.buttonLoadingErrorButton.setPadding(padding, binding.buttonLoadingErrorButton.paddingTop, padding, binding.buttonLoadingErrorButton.paddingBottom)
        }
    }

    @get:StringRes
    @setparam:StringRes
    var titleRes: Int? = null
        set(value) {
            field = value
            // A null resource leaves the current text in place, so in update the title assigned
            // just before stays when titleRes is null.
            value?.let { binding.textLoadingErrorTextView.setText(value) }
            handleTextViewVisibility(binding.textLoadingErrorTextView)
        }

    var title: CharSequence
        get() = binding.textLoadingErrorTextView.text
        set(value) {
            binding.textLoadingErrorTextView.text = value
            handleTextViewVisibility(binding.textLoadingErrorTextView)
        }

    @get:StringRes
    @setparam:StringRes
    var messageRes: Int? = null
        set(value) {
            field = value
            value?.let { binding.throwableLoadingErrorTextView.setText(value) }
            handleTextViewVisibility(binding.throwableLoadingErrorTextView)
        }

    var message: CharSequence
        get() = binding.throwableLoadingErrorTextView.text
        set(value) {
            binding.throwableLoadingErrorTextView.text = value
            handleTextViewVisibility(binding.throwableLoadingErrorTextView)
        }

    @get:StringRes
    @setparam:StringRes
    var buttonRes: Int? = null
        set(value) {
            field = value
            value?.let { binding.buttonLoadingErrorButton.setText(value) }
        }

    var button: CharSequence
        get() = binding.buttonLoadingErrorButton.text
        set(value) {
            binding.buttonLoadingErrorButton.text = value
        }

    @get:ColorRes
    @setparam:ColorRes
    var titleTextColor: Int = Color.WHITE
        set(value) {
            field = value
            binding.textLoadingErrorTextView.setTextColor(ContextCompat.getColor(context, value))
        }

    @get:ColorRes
    @setparam:ColorRes
    var messageTextColor: Int = Color.WHITE
        set(value) {
            field = value
            binding.throwableLoadingErrorTextView.setTextColor(ContextCompat.getColor(context, value))
        }

    var isButtonVisible: Boolean
        get() = binding.buttonLoadingErrorButton.isVisible
        set(value) {
            // INVISIBLE rather than GONE keeps the button's space reserved in the layout.
            binding.buttonLoadingErrorButton.visibility = if (value) View.VISIBLE else View.INVISIBLE
        }
    var throwable: Throwable? = null
        set(value) {
            field = value
            // Only a non-blank throwable message replaces the message text; a null throwable or
            // blank message keeps whatever message or messageRes set.
            if (!value?.message.isNullOrBlank()) {
                binding.throwableLoadingErrorTextView.text = value?.message
            }
            handleTextViewVisibility(binding.throwableLoadingErrorTextView)
        }

    /**
     * Returns the button view itself; a click listener set on it before the first update stops
     * update from attaching the one that calls buttonOnClickListener.
     */
    val loadingErrorButtonOnClickListener: Button
        get() = binding.buttonLoadingErrorButton
    var buttonOnClickListener: ((LoadingErrorView.Data?) -> Unit)? = null

    fun showError(
            id: Int = -1,
            @StringRes titleRes: Int? = null,
            title: CharSequence? = null,
            @StringRes messageRes: Int? = null,
            message: CharSequence? = null,
            throwable: Throwable? = null,
            @StringRes buttonRes: Int? = null,
            button: CharSequence? = null,
            isButtonVisible: Boolean = false,
    ) {
        update(Mode.ERROR, id, titleRes, title, messageRes, message, throwable, buttonRes, button, isButtonVisible)
    }

    fun showError(data: LoadingErrorView.Data) {
        with(data) {
            showError(id, titleRes, title, messageRes, message, throwable, buttonRes, button, isButtonVisible)
        }
    }

    fun showLoading(
            id: Int = -1,
            @StringRes titleRes: Int? = null,
            title: CharSequence? = null,
            @StringRes messageRes: Int? = null,
            message: CharSequence? = null
    ) {
        update(Mode.LOADING, id, titleRes, title, messageRes, message, null, null, null, false)
    }

    fun showLoading(data: LoadingErrorView.Data) {
        with (data) {
            showLoading(id, titleRes, title, messageRes, message)
        }
    }

    private fun update(
            mode: Mode,
            id: Int,
            @StringRes titleRes: Int?,
            title: CharSequence?,
            @StringRes messageRes: Int?,
            message: CharSequence?,
            throwable: Throwable?,
            @StringRes buttonRes: Int?,
            button: CharSequence?,
            isButtonVisible: Boolean,
    ) {
        // Each resource id is applied after its literal text and the throwable after the message,
        // so title "A" with titleRes set shows the resource text, and message "A" with a throwable
        // whose message is "B" shows "B".
        this.mode = mode
        this.id = id
        this.title = title ?: ""
        this.titleRes = titleRes
        this.message = message ?: ""
        this.messageRes = messageRes
        this.throwable = throwable
        this.buttonRes = buttonRes
        // A null button keeps the previous button text; when both are given, the literal text
        // overrides the buttonRes applied just above.
        button?.let { this.button = it }
        this.isButtonVisible = isButtonVisible
        binding.loadingLoadingErrorProgressBar.visibility = if (mode == Mode.LOADING) View.VISIBLE else View.INVISIBLE

        // Attaches the listener only once; it reads data at click time, so after a direct
        // showError or showLoading call it reports whatever data was last set, possibly null.
        if (!binding.buttonLoadingErrorButton.hasOnClickListeners()) {
            binding.buttonLoadingErrorButton.setOnClickListener {
                buttonOnClickListener?.invoke(data)
            }
        }
    }

    private fun handleTextViewVisibility(textView: TextView) {
        // Blank or empty text hides the view, passing GONE to hide; any other text shows it.
        if (textView.text.isNullOrBlank()) textView.hide(View.GONE) else textView.show()
    }
}
