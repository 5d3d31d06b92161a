/*
 * Combines an icon and a text label into one ConstraintLayout button, hiding each part whenever it
 * has nothing to show. setupAttrs reads text, colour, size and icon from a styleable array whose
 * indices can all be replaced, so a parent view can configure embedded buttons from its own
 * attributes while init uses this view's defaults. The button keeps a minimum size of 48 by 90 dp
 * and changes its elevation between press and release.
 */
package com.briledor.android.library.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.annotation.StyleableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.briledor.android.library.R
import com.briledor.android.library.databinding.CommonIconButtonBinding
import com.briledor.android.library.utils.AppearanceUtils

class IconButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = CommonIconButtonBinding.inflate(LayoutInflater.from(context), this)

    init {
        setupAttrs(attrs)
        // A value of zero means no minimum came from XML or style, so the 48 dp default applies
        // only then.
        if (minHeight <= 0) {
            minHeight = AppearanceUtils.convertDpToPxInt(context, 48)
        }
        if (minWidth <= 0) {
            minWidth = AppearanceUtils.convertDpToPxInt(context, 90)
        }
        // Raise the button while it is pressed
        setOnTouchListener { _, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    elevation = context.resources.getDimension(R.dimen.default_padding_x0_5)
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    elevation = context.resources.getDimension(R.dimen.default_padding_x0_125)
                }
            }
            // Returning false leaves the event unconsumed, so clicks and the pressed state still
            // work.
            false
        }
    }

    /**
     * When both arguments are given, the drawable is applied last and wins; with neither, the
     * image stays and only its visibility is recomputed.
     */
    fun setIcon(@DrawableRes drawableRes: Int? = null, drawable: Drawable? = null) {
        drawableRes?.let {
            binding.iconButtonIconImageView.setImageResource(it)
        }
        drawable?.let {
            binding.iconButtonIconImageView.setImageDrawable(it)
        }
        binding.iconButtonIconImageView.visibility = if (binding.iconButtonIconImageView.drawable != null) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Non-null overload that forwards to the general setter with no text.
     */
    fun setText(@StringRes textRes: Int) {
        setText(textRes, null)
    }

    /**
     * A resource takes priority over a string, and passing neither keeps the current text;
     * visibility uses trimmed text, so "  " hides the label.
     */
    fun setText(@StringRes textRes: Int? = null, text: String? = null) {
        if (textRes != null) {
            binding.iconButtonTextTextView.setText(textRes)
        } else if (text != null) {
            binding.iconButtonTextTextView.text = text
        }
        binding.iconButtonTextTextView.visibility = if (binding.iconButtonTextTextView.text.trim().isNotEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Assigning here keeps the label's visibility as it is; only setText recomputes it.
     */
    var text: CharSequence
        get() = binding.iconButtonTextTextView.text
        set(value) {
            binding.iconButtonTextTextView.text = value
        }

    fun setupAttrs(
        attrs: AttributeSet?,
        @StyleableRes attrsStyleableRes: IntArray = R.styleable.IconButton,
        @StyleableRes textStyleableRes: Int = R.styleable.IconButton_text,
        @StyleableRes textColorStyleableRes: Int = R.styleable.IconButton_textColor,
        @StyleableRes textSizeStyleableRes: Int = R.styleable.IconButton_textSize,
        @StyleableRes iconStyleableRes: Int = R.styleable.IconButton_icon,
    ) {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(attrs, attrsStyleableRes)
            if (typedArray.hasValue(textStyleableRes)) {
                setText(text = typedArray.getString(textStyleableRes))
            }
            if (typedArray.hasValue(textColorStyleableRes)) {
                binding.iconButtonTextTextView.setTextColor(typedArray.getColor(textColorStyleableRes, Color.BLACK))
            }
            if (typedArray.hasValue(textSizeStyleableRes)) {
                binding.iconButtonTextTextView.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    typedArray.getDimensionPixelSize(textSizeStyleableRes, 16).toFloat()
                )
            }
            if (typedArray.hasValue(iconStyleableRes)) {
                setIcon(drawable = typedArray.getDrawable(iconStyleableRes))
            }
            typedArray.recycle()
        }
    }
}
