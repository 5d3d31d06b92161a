/*
 * Builds the dock's controls strip, a row of clock, battery, Wi‑Fi, volume, notification and help
 * views, and forwards taps on them to an optional Listener. Setup happens once, in the
 * constructor: the layout is inflated, click handlers are wired, some views are hidden depending
 * on DockManager.flavor, and the clock text may be resized. After that, callers push state in two
 * ways. update redraws the battery view and picks Wi‑Fi and volume icons from a
 * DeviceInfoViewData, and updateNotification recolours the notification icon.
 */
package com.briledor.android.module.docktablet.controls

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.briledor.android.library.R
import com.briledor.android.library.databinding.DockTabletViewControlsBinding
import com.briledor.android.library.utils.DeviceUtils
import com.briledor.android.library.utils.extensions.isPortrait
import com.briledor.android.module.docktablet.DockManager
import com.briledor.android.module.docktablet.Flavor
import com.briledor.android.module.docktablet.deviceinfo.DeviceInfoViewData

class ControlsDockItemView : ConstraintLayout {

    /**
     * Inflated with this view as parent, so the layout's children are attached here. Because this
     * is a property initializer, it runs before the constructor body, which is why the body can
     * already use the bound views.
     */
    private val binding: DockTabletViewControlsBinding =
        DockTabletViewControlsBinding.inflate(LayoutInflater.from(context), this)

    //<editor-fold desc="Listener">
    var listener: Listener? = null

    /**
     * One callback per tappable control. Each click lambda reads listener at tap time, so the
     * listener may be set or swapped after construction, and taps are dropped while it is null.
     */
    interface Listener {

        fun onWifiControlsDockClick()
        fun onVolumeControlsDockClick()

        fun onClockControlsDockClick()

        fun onBatteryControlsDockClick()

        fun onNotificationControlsDockClick()

        fun onHelpControlsDockClick()
    }
    //</editor-fold>

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Both shorter constructors delegate here, so every inflation path gets the same setup below.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        this.setBackgroundColor(ContextCompat.getColor(context, R.color.controlsDockBackground))
        binding.dockControlsTextClock.setOnClickListener { listener?.onClockControlsDockClick() }
        binding.dockControlsHelpImageView.setOnClickListener { listener?.onHelpControlsDockClick() }
        binding.dockControlsWifiImageView.setOnClickListener { listener?.onWifiControlsDockClick() }
        binding.dockControlsVolumeImageView.setOnClickListener { listener?.onVolumeControlsDockClick() }
        binding.dockControlsBatteryView.setOnClickListener { listener?.onBatteryControlsDockClick() }
        binding.dockControlsNotificationsImageView.setOnClickListener { listener?.onNotificationControlsDockClick() }

        // The ORANGE flavor keeps only the clock and battery views. The help, Wi‑Fi, volume and
        // notification icons are removed from layout with GONE.
        when (DockManager.flavor) {
            Flavor.ORANGE -> {
                binding.dockControlsHelpImageView.setVisibility(View.GONE)
                binding.dockControlsWifiImageView.setVisibility(View.GONE)
                binding.dockControlsVolumeImageView.setVisibility(View.GONE)
                binding.dockControlsNotificationsImageView.setVisibility(View.GONE)
            }
            else -> {}
        }

        // The size is in raw pixels, and orientation is checked only once here, so rotating after
        // construction does not change it.
        if (DeviceUtils.isPixStarTouch()) {
            binding.dockControlsTextClock.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                when {
                    isPortrait() -> 40f
                    else -> 50f
                }
            )
        }
    }

    fun update(deviceInfoViewData: DeviceInfoViewData) {
        binding.dockControlsBatteryView.update(
            deviceInfoViewData.batteryPercent,
            deviceInfoViewData.isCharging
        )
        updateWifi(deviceInfoViewData)
        updateVolumes(deviceInfoViewData)
    }

    private fun updateWifi(deviceInfoViewData: DeviceInfoViewData) {
        // Wi‑Fi steps 0 to 4 pick the matching bar icon. Any other value, such as the -1 that
        // DeviceInfoManager holds before Wi‑Fi reports, shows the off icon.
        binding.dockControlsWifiImageView.setImageResource(
            when (deviceInfoViewData.wifiStep) {
                0 -> R.drawable.ic_signal_wifi_0_bar_white_48dp
                1 -> R.drawable.ic_signal_wifi_1_bar_white_48dp
                2 -> R.drawable.ic_signal_wifi_2_bar_white_48dp
                3 -> R.drawable.ic_signal_wifi_3_bar_white_48dp
                4 -> R.drawable.ic_signal_wifi_4_bar_white_48dp
                else -> R.drawable.ic_signal_wifi_off_white_48dp
            }
        )
    }

    private fun updateVolumes(deviceInfoViewData: DeviceInfoViewData) {
        // Volume step 0 shows the muted icon. Otherwise the step is compared with half the
        // maximum, using integer division and a maximum of 10 when it is unknown. With a maximum
        // of 15 the threshold is 7, so step 7 shows the down icon and step 8 the up icon.
        binding.dockControlsVolumeImageView.setImageResource(
            when (deviceInfoViewData.volumeMusicStep) {
                0 -> R.drawable.ic_volume_off_white_48dp
                else -> when (deviceInfoViewData.volumeMusicStep <= (
                    deviceInfoViewData.volumeMusicSteps
                        ?: 10
                    ) / 2) {
                    true -> R.drawable.ic_volume_down_white_48dp
                    false -> R.drawable.ic_volume_up_white_48dp
                }
            }
        )
    }

    /**
     * Uses the accent tint when isVisible is true and the light background colour otherwise.
     */
    fun updateNotification(isVisible: Boolean) {
        binding.dockControlsNotificationsImageView.imageTintList =
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    context,
                    when (isVisible) {
                        true -> R.color.colorAccent
                        false -> R.color.backgroundLight
                    }
                )
            )
    }
}
