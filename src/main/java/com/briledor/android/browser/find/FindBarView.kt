/*
 * A find-in-page bar that puts its inflated layout inside this ConstraintLayout, styles it from
 * XML attributes, and reports user actions to an optional Listener. Taps on previous, next and
 * close go through the shared onClick, and every text edit goes through a TextWatcher to
 * onFindBarTextChanged. Focusing the field shows the keyboard when the context is an Activity.
 * Pressing Enter or Search, or tapping the find icon, hides it again. Closing clears the text
 * first, so the listener gets an empty-text change before the close callback.
 */
package com.briledor.android.browser.find

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.briledor.android.browser.R
import com.briledor.android.browser.databinding.BriledorViewFindBarBinding
import com.briledor.android.library.utils.ComponentsUtils
import com.briledor.android.library.utils.extensions.newLayoutParams
import mozilla.components.support.ktx.android.view.hideKeyboard

class FindBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * Passing this view as the parent makes the binding's views children of this ConstraintLayout.
     */
    private val binding = BriledorViewFindBarBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Every callback goes through a safe call, so with no listener set, taps and edits are simply
     * ignored.
     */
    var listener: Listener? = null

    interface Listener {
        fun onFindBarPreviousClick(findBarView: FindBarView)
        fun onFindBarNextClick(findBarView: FindBarView)
        fun onFindBarCloseClick(findBarView: FindBarView)
        fun onFindBarTextChanged(findBarView: FindBarView, text: String)
    }

    init {
        // A view built from code has no attrs, so none of the styling or its fallback colors in
        // setupAttrs is applied.
        attrs?.let { setupAttrs(it) }
        var padding = resources.getDimensionPixelSize(R.dimen.briledor_padding_small)
        with(binding.findBarEditText) {
            setPadding(padding,padding,padding,padding)
        }
        layoutParams = newLayoutParams()
        with(binding) {
            findBarPreviousImageView.setOnClickListener(this@FindBarView)
            findBarNextImageView.setOnClickListener(this@FindBarView)
            findBarCloseImageView.setOnClickListener(this@FindBarView)
            findBarEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // This runs for programmatic edits too, including the setText("") in onClick, not
                // only for typing.
                override fun afterTextChanged(s: Editable?) {
                    listener?.onFindBarTextChanged(this@FindBarView, s.toString())
                }
            })
            findBarEditText.setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus && context is Activity) {
                    // Posting defers the keyboard request until the focus change has been handled,
                    // rather than asking from inside the focus callback.
                    binding.findBarEditText.post {
                        ComponentsUtils.showKeyboard(context, binding.findBarEditText)
                    }
                }
            }
            // Only the key-up of Enter or Search is consumed; the key-down returns false and still
            // gets default handling.
            findBarEditText.setOnKeyListener { v, keyCode, event ->
                if ((keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_SEARCH) && event.action == KeyEvent.ACTION_UP) {
                    // This is the mozilla ktx View extension, called on this FindBarView rather
                    // than on the edit text.
                    hideKeyboard()
                    true
                }
                else {
                    false
                }
            }
            findBarFindImageView.setOnClickListener {
                hideKeyboard()
            }
        }
    }

    private fun setupAttrs(attrs: AttributeSet) {
        // Every value is read before recycle(), because a recycled TypedArray must not be read
        // again.
        context.obtainStyledAttributes(attrs, R.styleable.FindBarView).apply {
            val backgroundDrawable = getDrawable(R.styleable.FindBarView_barBackground)
            val textColor = getColor(R.styleable.FindBarView_barTextColor, Color.WHITE)
            val hintTextColor = getColor(R.styleable.FindBarView_barHintColor, Color.GRAY)
            // This tints the edit text's compound drawables, while buttonsColor below tints the
            // previous, next and close buttons; the find icon gets neither.
            val drawablesTint = getColor(R.styleable.FindBarView_barTintColorDrawable, Color.GREEN)
            val buttonsColor = getColor(R.styleable.FindBarView_tintColorDrawable, Color.GREEN)
            recycle()
            binding.findBarEditText.background = backgroundDrawable
            binding.findBarEditText.setHintTextColor(hintTextColor)
            binding.findBarEditText.setTextColor(textColor)
            binding.findBarEditText.compoundDrawableTintList = ColorStateList.valueOf(drawablesTint)
            binding.findBarNextImageView.setColorFilter(buttonsColor)
            binding.findBarPreviousImageView.setColorFilter(buttonsColor)
            binding.findBarCloseImageView.setColorFilter(buttonsColor)
        }
    }

    /**
     * Views are matched by identity. The find icon has its own click listener, so it never reaches
     * this method.
     */
    override fun onClick(v: View?) {
        when (v) {
            binding.findBarPreviousImageView -> listener?.onFindBarPreviousClick(this)
            binding.findBarNextImageView -> listener?.onFindBarNextClick(this)
            binding.findBarCloseImageView -> {
                // Clearing the text fires the TextWatcher, so the listener sees an empty query
                // before onFindBarCloseClick.
                binding.findBarEditText.setText("")
                listener?.onFindBarCloseClick(this)
            }
        }
    }
}
