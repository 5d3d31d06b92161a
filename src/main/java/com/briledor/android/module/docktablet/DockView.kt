/*
 * A dock bar that inflates one controls item and up to six action items, registers itself as the
 * click listener of each, and relays every click to its own `listener`. Action clicks are turned
 * into `onDockItemClick` with the clicked `DockAction`. The sixth slot is used only when
 * `DockManager.isOrangeFlavor` is true; otherwise it is hidden and the fifth slot gets the rounded
 * style. Callers fill slots by position with `update` and highlight one of the first five with
 * `updateItemBackground`.
 */
package com.briledor.android.module.docktablet

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.briledor.android.library.R
import com.briledor.android.library.databinding.DockTabletViewDockBinding
import com.briledor.android.library.utils.UiUtils
import com.briledor.android.library.utils.extensions.setPadding
import com.briledor.android.module.docktablet.actions.ActionDockItemView
import com.briledor.android.module.docktablet.actions.DockAction
import com.briledor.android.module.docktablet.controls.ControlsDockItemView
import com.briledor.android.module.docktablet.deviceinfo.DeviceInfoViewData

class DockView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), ActionDockItemView.Listener, ControlsDockItemView.Listener {

    /**
     * The two-argument generated `inflate` attaches the layout's children directly to this view,
     * so no `addView` is needed.
     */
    private val binding = DockTabletViewDockBinding.inflate(LayoutInflater.from(context), this)

    var listener: Listener? = null

    init {
        setBackgroundColor(ContextCompat.getColor(context, R.color.controlsDockBackground))
        val padding = resources.getDimensionPixelSize(R.dimen.default_padding_x0_25)
        setPadding(top = padding)

        // Ajuster le ratio de la barre des contrôles système, selon l'orientation de l'appareil
        if (UiUtils.isOrientationPortrait(context)) {
            (binding.dockControlsDockItemView.layoutParams as? LayoutParams)?.apply {
                // In portrait the controls item is sized to 0.55 of the parent width; if its
                // params are not ConstraintLayout params this is silently skipped.
                matchConstraintPercentWidth = 55f/100f
            }
        }

        // Without these assignments the child views' clicks never reach this view and so never
        // reach `listener`.
        binding.dockControlsDockItemView.listener = this
        binding.dockHomeActionDockItemView.listener = this
        binding.dockSecondActionDockItemView.listener = this
        binding.dockThirdDockItemView.listener = this
        binding.dockFourthDockItemView.listener = this
        binding.dockFifthDockItemView.listener = this

        // The last visible action slot gets `isRounded`: the sixth when the flag is set, otherwise
        // the fifth after the sixth is made GONE.
        if (DockManager.isOrangeFlavor) {
            binding.dockSixthDockItemView.listener = this
            binding.dockSixthDockItemView.isRounded = true
        } else {
            binding.dockSixthDockItemView.visibility = View.GONE
            binding.dockFifthDockItemView.isRounded = true
        }
    }

    // ********************************************* DockAction *********************************************************

    fun update(actions: Array<DockAction>) {
        // Actions map to slots by index. A shorter array leaves later slots with their previous
        // action, entries past index 5 are ignored, and an empty array changes nothing.
        if (actions.size > 0) binding.dockHomeActionDockItemView.dockAction = actions[0]
        if (actions.size > 1) binding.dockSecondActionDockItemView.dockAction = actions[1]
        if (actions.size > 2) binding.dockThirdDockItemView.dockAction = actions[2]
        if (actions.size > 3) binding.dockFourthDockItemView.dockAction = actions[3]
        if (actions.size > 4) binding.dockFifthDockItemView.dockAction = actions[4]
        if (actions.size > 5) binding.dockSixthDockItemView.dockAction = actions[5]
    }

    // ********************************************* Controls **********************************************************

    fun updateControls(deviceInfoViewData: DeviceInfoViewData) {
        binding.dockControlsDockItemView.update(deviceInfoViewData)
    }

    // ********************************************* DockListener *****************************************************

    override fun onClockControlsDockClick() {
        // Each relay is a no-op while `listener` is null, so clicks before it is set are dropped.
        listener?.onClockControlsDockClick()
    }

    override fun onHelpControlsDockClick() {
        listener?.onHelpControlsDockClick()
    }

    override fun onVolumeControlsDockClick() {
        listener?.onVolumeControlsDockClick()
    }

    override fun onWifiControlsDockClick() {
        listener?.onWifiControlsDockClick()
    }

    override fun onBatteryControlsDockClick() {
        listener?.onBatteryControlsDockClick()
    }
    override fun onNotificationControlsDockClick() {
        listener?.onNotificationControlsDockClick()
    }

    /**
     * The source view is discarded; only the action is passed on.
     */
    override fun onActionDockItemClicked(actionDockItemView: ActionDockItemView, dockAction: DockAction) {
        listener?.onDockItemClick(dockAction)
    }

    // **************************************** Dock *************************************************************

    fun updateItemBackground(item: Int, color: Int) : ActionDockItemView? {
        // Only the first five action slots take part, so the sixth is never reset or highlighted
        // here.
        val views = arrayOf(binding.dockHomeActionDockItemView,binding.dockSecondActionDockItemView,binding.dockThirdDockItemView,binding.dockFourthDockItemView,binding.dockFifthDockItemView)
        views.forEach {
            // Every slot is reset to white first, so at most one slot stays highlighted.
            it.setBackgroundColor(Color.WHITE)
        }
        // An index outside 0..4, such as 5 or -1, leaves all five white and returns null. The
        // highlight is applied in `post`, after the white reset, while the view is returned at
        // once.
        views.getOrNull(item)?.let {
            it.post {
                it.setBackgroundColor(color) }
            return it
        }
        return null
    }


    // **************************************** Notification *************************************************************

    fun updateNotification(isNotification: Boolean) {
        binding.dockControlsDockItemView.updateNotification(isNotification)
    }

    // **************************************** Listener *************************************************************

    interface Listener : ControlsDockItemView.Listener {
        /**
         * Extending the controls listener lets one object receive both control clicks and action
         * clicks.
         */
        fun onDockItemClick(action: DockAction)
    }

}
