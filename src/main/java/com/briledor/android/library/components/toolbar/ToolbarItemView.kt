/*
 * A toolbar button that shows an icon and a label from a configurable Item and passes clicks on to
 * a listener. Assigning item runs update, which copies the id, listener, enabled state, padding,
 * label, icon and label visibility onto this view and its bound child views. A click reaches the
 * listener only when both listener and item are set. In portrait, a long press shows the label
 * text as a toast.
 */
package com.briledor.android.library.components.toolbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.briledor.android.library.R
import com.briledor.android.library.databinding.CommonViewToolbarItemBinding
import com.briledor.android.library.utils.extensions.hide
import com.briledor.android.library.utils.extensions.isPortrait
import com.briledor.android.library.utils.extensions.setPadding
import com.briledor.android.library.utils.extensions.show
import com.briledor.android.library.utils.extensions.string
import com.briledor.android.library.utils.extensions.toast

//==============================================================
// CLASS
//==============================================================

class ToolbarItemView : ConstraintLayout {

    /**
     * A null field leaves the matching view setting as it was, except the label text, which falls
     * back to an empty string, and label visibility in portrait, where null hides the label.
     */
    data class Item(
        val id: Int,
        val label: String? = null,
        @StringRes val labelRes: Int? = null,
        @ColorRes val labelColorRes: Int? = null,
        @DrawableRes val iconRes: Int? = null,
        @ColorRes val iconTintRes: Int? = null,
        val listener: Listener? = null,
        val isEnabled: Boolean = true,
        val paddingStart: Int? = null,
        val paddingEnd: Int? = null,
        val maxLines: Int? = null,
        val isLabelVisibleInPortrait: Boolean? = null,
    )

    interface Listener {
        fun onToolbarItemClick(toolbarItemView: ToolbarItemView, item: Item)
    }

    //==============================================================
    // PROPERTIES
    //==============================================================

    private val binding: CommonViewToolbarItemBinding

    /**
     * Every assignment calls update. Assigning null leaves the view unchanged, because update does
     * nothing without an item.
     */
    var item: Item? = null
        set(value) {
            field = value
            update()
        }

    /**
     * Each non-null item assignment overwrites this with item.listener, so a listener set here
     * directly is replaced, even by null.
     */
    var listener: Listener? = null

    //==============================================================
    // INIT
    //==============================================================

    init {
        val padding = context.resources.getDimensionPixelSize(R.dimen.default_padding_x0_375)
        // Inflating with this as parent adds the icon and label views inside this layout.
        binding = CommonViewToolbarItemBinding.inflate(LayoutInflater.from(context), this)
        background = ContextCompat.getDrawable(context, R.drawable.selectable_item_background_circle)
        setPadding(padding, null, padding, null)
        setOnClickListener {
            listener?.let { listener ->
                item?.let { listener?.onToolbarItemClick(this, it) }
            }
        }
        // The long press is consumed only in portrait. In landscape it returns false, so the event
        // stays unhandled.
        setOnLongClickListener {
            if (isPortrait()) {
                toast(context, binding.labelToolbarItemTextView.text.toString())
                return@setOnLongClickListener true
            }
            return@setOnLongClickListener false
        }
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    //==============================================================
    // METHODS
    //==============================================================

    private fun update() {
        item?.let { item ->
            id = item.id
            listener = item.listener
            binding.iconToolbarItemImageView.isEnabled = item.isEnabled
            binding.labelToolbarItemTextView.isEnabled = item.isEnabled
            isEnabled = item.isEnabled
            // Each side is overridden only when the item gives a value, so the padding from init
            // or from an earlier item stays otherwise.
            item.paddingStart?.let { setPadding(it, null, null, null) }
            item.paddingEnd?.let { setPadding(null, null, it, null) }
            // A literal label wins over labelRes. For example, label "Save" with any labelRes
            // shows "Save", and both null shows "".
            binding.labelToolbarItemTextView.text =
                item.label ?: (item.labelRes?.let { string(context, it) } ?: "")
            item.labelColorRes?.let {
                binding.labelToolbarItemTextView.setTextColor(
                    ContextCompat.getColor(context, it)
                )
            }
            // The tint is applied only when an icon resource is given, and it is set before the
            // image.
            item.iconRes?.let {
                item.iconTintRes?.let {
                    binding.iconToolbarItemImageView.setColorFilter(
                        ContextCompat.getColor(
                            context,
                            it
                        )
                    )
                }
                binding.iconToolbarItemImageView.setImageResource(it)
            }
            // In portrait, only an explicit true shows the label, while null or false hides it. In
            // landscape the label is always shown.
            if (isPortrait()) {
                if (item.isLabelVisibleInPortrait == null || !item.isLabelVisibleInPortrait!!) binding.labelToolbarItemTextView.hide() else binding.labelToolbarItemTextView.show()
            } else {
                binding.labelToolbarItemTextView.show()
            }
            item.maxLines?.let { binding.labelToolbarItemTextView.setMaxLines(it) }
        }
    }
}
