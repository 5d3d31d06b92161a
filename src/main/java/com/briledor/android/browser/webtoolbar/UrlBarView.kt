/*
 * A URL bar view that inflates a layout with an edit text between a start icon and an end icon. It
 * reports end icon clicks and Enter submissions to its Listener. Icons are set as drawable
 * resource ids, where 0 hides the icon. The end image also switches between validate and refresh
 * as the text field gains or loses focus.
 */
package com.briledor.android.browser.webtoolbar

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.briledor.android.browser.R
import com.briledor.android.browser.databinding.BriledorViewUrlBarBinding
import com.briledor.android.library.utils.extensions.hide
import com.briledor.android.library.utils.extensions.show

class UrlBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    // <editor-fold desc="Variables">

    private val binding = BriledorViewUrlBarBinding.inflate(LayoutInflater.from(context), this)

    // </editor-fold>

    // <editor-fold desc="Attributes">

    var listener: Listener? = null

    /**
     * Backed directly by the edit text, so it returns whatever the user has typed, not the last
     * value set.
     */
    var url: String
            get() = binding.urlBarUrlEditText.text.toString()
            set(value) {
                binding.urlBarUrlEditText.setText(value)
            }

    /**
     * Takes a drawable resource id: 0 clears and hides the image, and any other value loads and
     * shows it.
     */
    var startIcon: Int = 0
        set(value) {
            field = value
            if (value == 0) {
                binding.urlBarStartIconImageView.setImageDrawable(null)
                binding.urlBarStartIconImageView.hide()
            } else {
                binding.urlBarStartIconImageView.setImageResource(startIcon)
                binding.urlBarStartIconImageView.show()
            }
        }

    var endIcon: Int = 0
        set(value) {
            field = value
            if (value == 0) {
                binding.urlBarEndIconImageView.setImageDrawable(null)
                binding.urlBarEndIconImageView.hide()
            } else {
                binding.urlBarEndIconImageView.setImageResource(endIcon)
                binding.urlBarEndIconImageView.show()
            }
        }

    // </editor-fold>

    init {
        // textColor falls back to black when neither attrs nor the theme supply it; the value is
        // read before recycle is called.
        context.obtainStyledAttributes(attrs, R.styleable.UrlBarView).run {
            val textColor = getColor(R.styleable.UrlBarView_textColor, Color.BLACK)
            recycle()
            binding.urlBarUrlEditText.setTextColor(textColor)
        }
        binding.urlBarEndIconImageView.setOnClickListener {
            listener?.onUrlBarEndIconClick(this)
        }
        binding.urlBarStartIconImageView.setOnClickListener {
            // TODO: NO ACTION NOW
        }
        // Sets the image directly without touching endIcon, so endIcon can differ from what is
        // shown. Focus with non-empty text gives VALIDATE; any other case gives REFRESH, even if
        // CANCEL was showing.
        binding.urlBarUrlEditText.setOnFocusChangeListener { _, hasFocus ->
            binding.urlBarEndIconImageView.setImageResource(
                if (hasFocus && binding.urlBarUrlEditText.length() > 0) EndIcon.VALIDATE.icon
                else EndIcon.REFRESH.icon
            )
        }
        // Fires only on Enter's ACTION_UP and consumes it; the down event and all other keys
        // return false, so the field still handles them.
        binding.urlBarUrlEditText.setOnKeyListener { _, keyCode, event ->
            return@setOnKeyListener if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                listener?.onUrlBarUrlValidated(this, binding.urlBarUrlEditText.text.toString())
                true
            } else false
        }
    }

    // <editor-fold desc="Graphics">

    enum class EndIcon(val icon: Int) {
        REFRESH(R.drawable.briledor_ic_refresh_24dp),
        CANCEL(R.drawable.briledor_ic_close_48dp),
        VALIDATE(R.drawable.briledor_ic_arrow_next_white_48dp)
    }

    // </editor-fold>

    interface Listener {

        /**
         * Empty defaults let implementers override only the callbacks they need.
         */
        fun onUrlBarEndIconClick(urlBarView: UrlBarView) {}

        fun onUrlBarUrlValidated(urlBarView: UrlBarView, url: String) {}
    }
}
