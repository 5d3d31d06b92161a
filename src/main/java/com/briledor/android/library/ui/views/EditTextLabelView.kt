/*
 * A labelled text field made of a label, an editable text view and optional start and end icons,
 * set up from XML attributes at inflation or later through properties. Each setter pushes its
 * value straight into the inner views: error, focus and locked pick the border drawable, locked
 * and the line limits pick the input type, and text, placeholder and isShowPlaceholder pick what
 * is shown and in which style. Icon clicks, the Enter key and, once locked has been assigned,
 * field clicks go to one optional Listener. After every layout of the field, both icons are
 * rescaled to its height, keeping the ratio of their base sizes.
 */
package com.briledor.android.library.ui.views

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent.ACTION_UP
import android.view.KeyEvent.KEYCODE_ENTER
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.briledor.android.library.R
import com.briledor.android.library.databinding.CommonViewEditTextLabelBinding
import timber.log.Timber

class EditTextLabelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /* Listener for notify clicks */

    interface Listener {
        /**
         * All four callbacks have empty default bodies, so an implementer overrides only the
         * events it needs.
         */
        fun onClick (editTextLabelView: EditTextLabelView) {}
        fun onStartIconClick (editTextLabelView: EditTextLabelView){}
        fun onEndIconClick (editTextLabelView: EditTextLabelView){}
        fun onNext (editTextLabelView: EditTextLabelView){}
    }
    /**
     * Only one listener is held, and a new assignment replaces it; while it is null, every event
     * is dropped.
     */
    var listener: Listener? = null

    /* View declaration */

    private val binding: CommonViewEditTextLabelBinding = CommonViewEditTextLabelBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Gives direct access to the inner field; text set through it bypasses the text and
     * placeholder properties.
     */
    val ediText: TextView get()= binding.textEditTextLabelTextView

    /* Members */

    private var startIconBaseWidth = -1;
    /**
     * A base size of -1 means unset; updateIconSize skips an icon unless both of its base
     * dimensions are positive.
     */
    private var startIconBaseHeight = -1;
    private var endIconBaseWidth = -1;
    private var endIconBaseHeight = -1;
    /**
     * Written by the focus listener and read by the error setter to pick the border once an error
     * is cleared.
     */
    private var hasFocus: Boolean = false
    var startIconMaxHeight: Int = 48

    var error: Boolean = false
        set(value) {
            field = value
            // Red wins over focus; clearing the error gives black if the field has focus, grey
            // otherwise.
            binding.textEditTextLabelTextView.background = ContextCompat.getDrawable(context,
                if (field) R.drawable.bg_white_red_border
                else if (hasFocus) R.drawable.bg_white_black_border
                else R.drawable.bg_white_grey_border
            )
        }

    var locked: Boolean = false
        set(value) {
            field = value
            // Removing focusability and the cursor keeps the keyboard from editing a locked field,
            // and the input type is recomputed for the locked state.
            binding.textEditTextLabelTextView.isFocusableInTouchMode = !field
            binding.textEditTextLabelTextView.isFocusable = !field
            binding.textEditTextLabelTextView.background = ContextCompat.getDrawable(context,
                if (field) R.drawable.bg_white_grey_border_selectable_ordissinaute
                else R.drawable.bg_white_grey_border
            )
            binding.textEditTextLabelTextView.isCursorVisible = !field
            updateLinesAndInputType()

            // The listener is installed only in this setter, so taps on the field reach onClick
            // only after locked has been assigned once, to either value.
            binding.textEditTextLabelTextView.setOnClickListener {
                listener?.onClick(this)
            }
        }

    /**
     * Returns what the field shows: the placeholder when it is shown, or whatever the user typed,
     * while text keeps only the last assigned value.
     */
    val displayedText: String
        get() = binding.textEditTextLabelTextView.text.toString()

    var label: String
        get() = binding.labelEditTextLabelTextView.text.toString()
        set(label) { binding.labelEditTextLabelTextView.text = label }

    /**
     * The stored type is applied only while unlocked; a locked field uses a fixed text type.
     */
    var inputType: Int = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        set(value) {
            field = value
            updateLinesAndInputType()
        }

    /**
     * Zero or negative values become 1 on both set and get, so minLines = 0 stores 1.
     */
    var minLines: Int = 1
        get() = if (field > 0) field else 1
        set(value) {
            field = if (value > 0) value else 1
            updateLinesAndInputType()
        }

    var maxLines: Int = 1
        get() = if (field > 0) field else 1
        set(value) {
            field = if (value > 0) value else 1
            updateLinesAndInputType()
        }

    var isShowPlaceholder: Boolean = false
        set(value) {
            field = value
            // updateText reads text, placeholder and isShowPlaceholder together, so these three
            // can be set in any order.
            updateText()
        }

    var placeholder: String? = null
        set(value) {
            field = value
            updateText()
        }

    var text: String? = null
        set(value) {
            field = value
            updateText()
        }

    var startIcon: Int? = null
        set(value) {
            field = value
            // A positive resource id shows the image; null or a non-positive id, such as the -1
            // attribute default, clears it and sets the base size to 0, which turns resizing off.
            if (field != null && field!! > 0) {
                binding.startIconEditTextLabelImageView.setImageResource(field!!)
            }
            else {
                binding.startIconEditTextLabelImageView.setImageDrawable(null);
                setStartIconBaseSize(0)
            }
        }

    var endIcon: Int? = null
        set(value) {
            field = value
            if (field != null && field!! > 0) {
                binding.endIconEditTextLabelImageView.setImageResource(field!!)
            }
            else {
                binding.endIconEditTextLabelImageView.setImageDrawable(null);
                setEndIconBaseSize(0)
            }
        }

        /* Constructor */

    init {
        // The minimum width is in pixels.
        setMinWidth(200)

        attrs?.run {
            // The init block comes after every property, so binding and all backing fields exist
            // before setupAttrs runs their setters.
            setupAttrs(this)
        }

        // Listeners
        binding.textEditTextLabelTextView.setOnFocusChangeListener { view, hasFocus ->
            this.hasFocus = hasFocus
            // The error border stays until the error is cleared.
            if (!this.locked && !this.error) {
                // A locked field also keeps its own border; otherwise focus switches between black
                // and grey.
                binding.textEditTextLabelTextView.background = ContextCompat.getDrawable(
                    context, if (hasFocus) R.drawable.bg_white_black_border else R.drawable.bg_white_grey_border
                )
            }
        }
        binding.labelEditTextLabelTextView.setOnClickListener {
            binding.textEditTextLabelTextView.requestFocus()
        }
        binding.textEditTextLabelTextView.setOnKeyListener { view, keyCode, keyEvent ->
            if (keyCode == KEYCODE_ENTER && keyEvent.action == ACTION_UP) {
                // Only the Enter key-up is consumed and sent to onNext; the key-down returns
                // false, so the field still receives it.
                listener?.onNext(this)
                true
            }
            else false
        }

        binding.endIconEditTextLabelImageView.setOnClickListener {
            listener?.onEndIconClick(this)
        }
        binding.startIconEditTextLabelImageView.setOnClickListener {
            listener?.onStartIconClick(this)
        }

        binding.textEditTextLabelTextView.addOnLayoutChangeListener { view, l, t, r, b, ol, ot, or, ob ->
            Timber.d("EditTextLabelView: ${view.toString()}")
            // Runs after each layout of the field, so the icons follow its height.
            updateIconSize(binding.startIconEditTextLabelImageView, startIconBaseWidth, startIconBaseHeight)
            updateIconSize(binding.endIconEditTextLabelImageView, endIconBaseWidth, endIconBaseHeight)
        }
    }

    /* Public methods */

    fun addTextChangedListener(textWatcher: TextWatcher) {
        binding.textEditTextLabelTextView.addTextChangedListener(textWatcher)
    }

    fun removeTextChangedListener(textWatcher: TextWatcher) {
        binding.textEditTextLabelTextView.removeTextChangedListener(textWatcher)
    }

    /**
     * Height defaults to width, giving a square ratio. invalidate only redraws, so the new size is
     * applied at the field's next layout change.
     */
    fun setStartIconBaseSize(width : Int, height : Int = width) {
        startIconBaseWidth = width
        startIconBaseHeight = height
        invalidate()
    }

    fun setEndIconBaseSize(width : Int, height : Int = width) {
        endIconBaseWidth = width
        endIconBaseHeight = height
        invalidate()
    }

    /* Private methods */

    private fun updateIconSize(icon: ImageView, iconBaseWidth: Int, iconBaseHeight: Int)
    {
        // Example: a field 60 px high with icon paddings of 4 top and bottom gives editHeight 52;
        // base 24x24 gives w = 24*52/24 = 52, and base 48x24 gives w = 104. Integer division
        // truncates, and editWidth is used only in the positivity check.
        var iconPadding = icon.paddingStart + icon.paddingEnd
        var iconPaddingVertical = icon.paddingBottom + icon.paddingTop
        val editWidth = binding.textEditTextLabelTextView.width - iconPadding;
        val editHeight = binding.textEditTextLabelTextView.height - iconPaddingVertical;

        Timber.d("EditTextLabelView updateIconSize: ${this} iconBaseWidth=$iconBaseWidth iconBaseHeight=$iconBaseHeight editWidth=$editWidth editHeight=$editHeight")
        if (editHeight > 0 && editWidth > 0 && iconBaseWidth > 0 && iconBaseHeight > 0) {
            val w = (iconBaseWidth * editHeight) / iconBaseHeight;
            val lp = icon.layoutParams
            // Only LayoutParams of this type are changed; any other kind leaves the icon as it is.
            if (lp is LayoutParams) {
                if (lp.width != w || lp.height != editHeight) {
                    lp.width = w;
                    lp.height = editHeight;
                    Timber.d("EditTextLabelView updateIconSize: UPDATE $w $editHeight")
                    // lp is already changed, so a repeat call finds the size equal and skips,
                    // which stops layout passes from looping; posting applies the params after the
                    // current layout pass.
                    icon.post()  {
                        icon.layoutParams = lp
                    }
                }
                else Timber.d("EditTextLabelView updateIconSize: NOT UPDATE")
            }
        }
    }

    private fun updateText() {
        // A null text or placeholder shows as empty. The placeholder is grey italic and text is
        // black normal, and either one replaces what the user typed.
        val myText = text ?: ""
        val myPlaceholder = placeholder ?: ""
        if (isShowPlaceholder) {
            binding.textEditTextLabelTextView.setTextColor(Color.GRAY)
            binding.textEditTextLabelTextView.setTypeface(null, Typeface.ITALIC)
            binding.textEditTextLabelTextView.setText(myPlaceholder)
        } else {
            binding.textEditTextLabelTextView.setTextColor(Color.BLACK)
            binding.textEditTextLabelTextView.setTypeface(null, Typeface.NORMAL)
            binding.textEditTextLabelTextView.setText(myText)
        }
    }

    private fun updateLinesAndInputType() {
        // When locked, inputType is ignored: minLines 1 gives single-line text with no
        // suggestions, and a larger minLines, for example 3, adds the multi-line flag.
        binding.textEditTextLabelTextView.inputType =
            if (locked) if (minLines == 1) InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS else InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS or InputType.TYPE_TEXT_FLAG_MULTI_LINE
            else inputType

        binding.textEditTextLabelTextView.maxLines = maxLines
        binding.textEditTextLabelTextView.minLines = minLines
    }

    private fun setupAttrs(attrs: AttributeSet) {
        // List attr
        context.obtainStyledAttributes(attrs, R.styleable.EditTextLabelView).run {
            if (hasValue(R.styleable.EditTextLabelView_label)) {
                // The label and text attributes are written straight to the inner views, so the
                // text property stays null.
                binding.labelEditTextLabelTextView.text = getString(R.styleable.EditTextLabelView_label)
            }
            if (hasValue(R.styleable.EditTextLabelView_android_inputType)) {
                inputType = getInt(R.styleable.EditTextLabelView_android_inputType, InputType.TYPE_NULL)
            }
            if (hasValue(R.styleable.EditTextLabelView_text)) {
                binding.textEditTextLabelTextView.setText(getString(R.styleable.EditTextLabelView_text))
            }

            if (hasValue(R.styleable.EditTextLabelView_minLines)) {
                minLines = getInt(R.styleable.EditTextLabelView_minLines, 1)
            }
            if (hasValue(R.styleable.EditTextLabelView_maxLines)) {
                maxLines = getInt(R.styleable.EditTextLabelView_maxLines, 1)
            }

            if (hasValue(R.styleable.EditTextLabelView_locked)) {
                locked = getBoolean(R.styleable.EditTextLabelView_locked, false)
            }

            if (hasValue(R.styleable.EditTextLabelView_placeholder)) {
                placeholder = getString(R.styleable.EditTextLabelView_placeholder)
            }
            if (hasValue(R.styleable.EditTextLabelView_showPlaceholder)) {
                isShowPlaceholder = getBoolean(R.styleable.EditTextLabelView_showPlaceholder, false)
            }

            // Icons are read before their base sizes, so explicit size attributes override the 0
            // set when an icon id is missing.
            if (hasValue(R.styleable.EditTextLabelView_endIcon)) {
                endIcon = getResourceId(R.styleable.EditTextLabelView_endIcon, -1)
            }

            if (hasValue(R.styleable.EditTextLabelView_endIconBaseWidth)) {
                // Width and height attributes are applied one at a time, each keeping the other
                // dimension, so with only a width given the height stays -1 and resizing stays
                // off.
                setEndIconBaseSize(getDimensionPixelSize(R.styleable.EditTextLabelView_endIconBaseWidth, 0), endIconBaseHeight)
            }
            if (hasValue(R.styleable.EditTextLabelView_endIconBaseHeight)) {
                setEndIconBaseSize(endIconBaseWidth, getDimensionPixelSize(R.styleable.EditTextLabelView_endIconBaseHeight, 0))
            }

            if (hasValue(R.styleable.EditTextLabelView_startIcon)) {
                startIcon = getResourceId(R.styleable.EditTextLabelView_startIcon, -1)
            }

            if (hasValue(R.styleable.EditTextLabelView_startIconBaseWidth)) {
                setStartIconBaseSize(getDimensionPixelSize(R.styleable.EditTextLabelView_startIconBaseWidth, 0), startIconBaseHeight)
            }
            if (hasValue(R.styleable.EditTextLabelView_startIconBaseHeight)) {
                setStartIconBaseSize(startIconBaseWidth, getDimensionPixelSize(R.styleable.EditTextLabelView_startIconBaseHeight, 0))
            }

            if (hasValue(R.styleable.EditTextLabelView_android_imeOptions)) {
                val imeOptions = getInt(R.styleable.EditTextLabelView_android_imeOptions, -1)
                // -1 means the attribute gave no usable value, and the field keeps its own IME
                // options.
                if (imeOptions != -1) {
                    binding.textEditTextLabelTextView.imeOptions = imeOptions
                }
            }
            // Returns the TypedArray; no attribute is read after this.
            recycle()
        }
    }
}
