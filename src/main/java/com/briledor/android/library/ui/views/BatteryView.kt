/*
 * A clickable battery indicator that shows the charge as "N%" text beside an icon picked from the
 * level band and the charging state. Assigning percent or isCharging, directly or through update,
 * redraws both text and icon at once through refreshUi. The init block inflates the layout into
 * this view, gives it a circular selectable background and sets pixel text sizes by device check
 * and orientation. Nothing calls refreshUi during init, so the layout's own text and image show
 * until one of the two properties is first assigned.
 */
package com.briledor.android.library.ui.views

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.briledor.android.library.R
import com.briledor.android.library.databinding.CommonViewBatteryBinding
import com.briledor.android.library.utils.DeviceUtils
import com.briledor.android.library.utils.extensions.isPortrait

class BatteryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /* Public properties */

    var percent: Int = 100
        set(value) {
            field = value
            // Every assignment redraws immediately, so update causes two redraws, and only the
            // second one sees both new values.
            refreshUi()
        }
    var isCharging: Boolean = false
        set(value) {
            field = value
            refreshUi()
        }

    /* Members */

    private val binding: CommonViewBatteryBinding

    /* Init */

    init {
        // Passing this as the root attaches the inflated children directly to this
        // ConstraintLayout.
        binding = CommonViewBatteryBinding.inflate(LayoutInflater.from(context), this)
        background = ContextCompat.getDrawable(context, R.drawable.selectable_item_background_circle)
        isClickable = true

        // Sizes are raw pixels, not sp, so they ignore screen density and font scale; this branch
        // also sets the icon height to 30 px.
        if (DeviceUtils.isPixStarTouch()) {
            binding.textBatteryTextView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                if (isPortrait()) 15f else 20f
            )
            binding.iconBatteryImageView.layoutParams.height = 30
        } else {
            binding.textBatteryTextView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                if (isPortrait()) 20f else 25f
            )
        }
    }

    /* Public methods */

    fun update(percent: Int, isCharging: Boolean) {
        this.percent = percent
        this.isCharging = isCharging
    }

    fun updateSize(iconSize: Int) {
        // Reassigning layoutParams, rather than only mutating them, makes the icon request a new
        // layout; only the height changes.
        binding.iconBatteryImageView.layoutParams = binding.iconBatteryImageView.layoutParams.apply {
            height = iconSize
        }
    }

    /* UI */

    private fun refreshUi() {
        binding.textBatteryTextView.text = "$percent%"
        binding.iconBatteryImageView.setImageResource(
            if (isCharging) {
                // Each band shows the icon of the next level up, for example 45 falls in 30..49
                // and gets the 50 icon; 90 and above, and also any negative value since it matches
                // no range, get the full icon.
                when {
                    percent in 0..19 -> R.drawable.ic_battery_charging_20_white_48dp
                    percent in 20..29 -> R.drawable.ic_battery_charging_30_white_48dp
                    percent in 30..49 -> R.drawable.ic_battery_charging_50_white_48dp
                    percent in 50..59 -> R.drawable.ic_battery_charging_60_white_48dp
                    percent in 60..79 -> R.drawable.ic_battery_charging_80_white_48dp
                    percent in 80..89 -> R.drawable.ic_battery_charging_90_white_48dp
                    else -> R.drawable.ic_battery_charging_full_white_48dp
                }
            } else {
                // Same bands and fallback as the charging branch, using the non-charging icons.
                when {
                    percent in 0..19 -> R.drawable.ic_battery_20_white_48dp
                    percent in 20..29 -> R.drawable.ic_battery_30_white_48dp
                    percent in 30..49 -> R.drawable.ic_battery_50_white_48dp
                    percent in 50..59 -> R.drawable.ic_battery_60_white_48dp
                    percent in 60..79 -> R.drawable.ic_battery_80_white_48dp
                    percent in 80..89 -> R.drawable.ic_battery_90_white_48dp
                    else -> R.drawable.ic_battery_full_white_48dp
                }
            }
        )
    }
}
