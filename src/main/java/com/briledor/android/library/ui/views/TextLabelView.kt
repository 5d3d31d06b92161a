/*
 * Shows a label and a text value through an inner TextView, exposing the stored value, the shown
 * string and that TextView's change listeners.
 */
package com.briledor.android.library.ui.views

import android.content.Context
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.briledor.android.library.databinding.CommonViewTextLabelBinding

/**
 * A label above a read-only text: the display counterpart of EditTextLabelView, with the same
 * text surface for TextLabelViewBindingAdapter.
 */
class TextLabelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = CommonViewTextLabelBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Null is kept in the field but shown as an empty string, so text stays null while
     * displayedText returns "".
     */
    var text: String? = null
        set(value) {
            field = value
            binding.textEditTextLabelTextView.text = value ?: ""
        }

    val displayedText: String
        get() = binding.textEditTextLabelTextView.text.toString()

    /**
     * The watcher sees every change to the inner TextView, including those made through the text
     * setter.
     */
    fun addTextChangedListener(textWatcher: TextWatcher) {
        binding.textEditTextLabelTextView.addTextChangedListener(textWatcher)
    }

    fun removeTextChangedListener(textWatcher: TextWatcher) {
        binding.textEditTextLabelTextView.removeTextChangedListener(textWatcher)
    }
}
