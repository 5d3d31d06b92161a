/*
 * A single dock button that shows a DockAction's label and icon, colours them for the selected or
 * normal state, picks a matching background and reports clicks to a Listener. Assigning either
 * dockAction or isRounded re-runs update(), which reads both properties, so they can be set in any
 * order. The notification badge is separate from this state: callers show it with a background of
 * their choosing or hide it.
 */
package com.briledor.android.module.docktablet.actions

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.briledor.android.library.R
import com.briledor.android.library.databinding.DockTabletItemActionBinding
import com.briledor.android.library.utils.extensions.hide
import com.briledor.android.library.utils.extensions.hideIfPortrait
import com.briledor.android.library.utils.extensions.setPadding
import com.briledor.android.library.utils.extensions.show

class ActionDockItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    interface Listener {
        /**
         * Receives the view itself and the DockAction it held at the moment of the click.
         */
        fun onActionDockItemClicked(view: ActionDockItemView, action: DockAction)
    }

    var dockAction: DockAction? = null
        set(value) {
            field = value
            // Runs on every assignment, including null; with null only the background is
            // refreshed, to its unselected variant, while the text and icon keep their last
            // values.
            update()
        }

    /**
     * Both colours are resolved once, at construction, from the context the view was created with.
     */
    private var selectedTextAndTintColor = ContextCompat.getColor(context, R.color.actionsDockSelectedTextAndTint)
    private var normalTextAndTintColor = ContextCompat.getColor(context, R.color.actionsDockNormalTextAndTint)

    /**
     * Inflated with this view as the parent, so the layout's children are attached directly under
     * this ConstraintLayout.
     */
    private val binding = DockTabletItemActionBinding.inflate(LayoutInflater.from(context), this)

    /**
     * True shows rounded background
     * False shows rectangle background
     */
    var isRounded: Boolean = false
        set(value) {
            field = value
            update()
        }

    var listener: ActionDockItemView.Listener? = null

    init {
        // The property initializer does not call the setter, so this assignment is what first runs
        // update() and sets a background; it works only because binding is declared, and therefore
        // initialized, above this block.
        isRounded = false
        // Only top and bottom padding are set, left and right keep their defaults
        context.resources.getDimensionPixelSize(R.dimen.default_padding_x0_25).let { smallPadding ->
            setPadding(top = smallPadding, bottom = smallPadding)
        }
        binding.dockItemActionTextView.hideIfPortrait()
        // A click made before any dockAction is assigned is ignored, as is any click when no
        // listener is set.
        setOnClickListener {
            dockAction?.let { listener?.onActionDockItemClicked(this, it) }
        }
    }

    private fun update() {
        dockAction?.let { action ->
            // Text
            binding.dockItemActionTextView.text = action.label

            // Color
            if (action.selected) {
                binding.dockItemActionTextView.setTextColor(selectedTextAndTintColor)
                // A selected action with its own selected icon shows that icon untinted; otherwise
                // the normal icon is tinted with the selected colour, and clearing the filter here
                // stops an earlier tint from staying on.
                if (null != action.iconSelected) {
                    binding.dockItemActionImageView.setImageResource(action.iconSelected)
                    binding.dockItemActionImageView.colorFilter = null
                } else {
                    binding.dockItemActionImageView.setImageResource(action.icon)
                    binding.dockItemActionImageView.setColorFilter(selectedTextAndTintColor)
                }
            } else {
                binding.dockItemActionTextView.setTextColor(normalTextAndTintColor)
                binding.dockItemActionImageView.setImageResource(action.icon)
                binding.dockItemActionImageView.setColorFilter(normalTextAndTintColor)
            }
        }

        // Background
        background = ContextCompat.getDrawable(context, if (dockAction?.selected == true) {
            if (isRounded) R.drawable.bg_main_home_dock_item_round_orange_end_selectable else R.drawable.bg_main_home_dock_item_rec_orange_end_selectable
        } else {
            if (isRounded) R.drawable.bg_main_home_dock_item_round_white_end_selectable else R.drawable.bg_main_home_dock_item_rec_white_end_selectable
        })
    }

    fun hideNotificationBadge() {
        binding.notificationBadgeDockItemActionView.hide()
    }

    fun showNotificationBadge(@DrawableRes backgroundResId: Int) {
        binding.notificationBadgeDockItemActionView.show()
        // Each call replaces the badge background, so the most recent resource id wins.
        binding.notificationBadgeDockItemActionView.background = ContextCompat.getDrawable(context, backgroundResId)
    }
}
