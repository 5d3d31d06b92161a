/*
 * Keeps the dock screen's state as LiveData: the dock actions, device info and badge events.
 * Lifecycle callbacks drive it, so they run only while it observes a lifecycle owner. Creation
 * loads the actions and registers with DockManager for device info callbacks. Each resume clears
 * the action cache, reloads the actions, pulls fresh device info and subscribes to notifications
 * until pause. Notification callbacks recompute both badges from NotificationsManager's current
 * state, and destruction unregisters from DockManager.
 */
package com.briledor.android.module.docktablet

import android.app.Application
import android.service.notification.StatusBarNotification

import androidx.annotation.DrawableRes
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

import com.briledor.android.library.R
import com.briledor.android.library.utils.update
import com.briledor.android.module.docktablet.actions.DockAction
import com.briledor.android.module.docktablet.actions.DockActionsManager
import com.briledor.android.module.docktablet.deviceinfo.DeviceInfoManager
import com.briledor.android.module.docktablet.deviceinfo.DeviceInfoViewData
import com.briledor.android.module.docktablet.notifications.NotificationsManager

internal class DockViewModel(
    val app:Application,
) : AndroidViewModel(app),
    DeviceInfoManager.Listener, NotificationsManager.Listener, DefaultLifecycleObserver {

    /**
     * Filled asynchronously from DockActionsManager on create and on every resume. A failed result
     * is ignored, so the previous array stays.
     */
    val dockActions = MutableLiveData<Array<DockAction>>()
    val deviceInfoViewData = MutableLiveData<DeviceInfoViewData>()
    /**
     * Both badge event kinds share this one LiveData, so an observer must branch on the UiEvent
     * subtype.
     */
    val uiEvent = MutableLiveData<UiEvent>()

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onCreate(owner:LifecycleOwner) {
        super.onCreate(owner)
        DockActionsManager.getHomeDockActionsAsync(app) { result ->
            result.onSuccess {
                dockActions.update(it)
            }
        }
        // Paired with removeListener in onDestroy, so device info callbacks reach this instance
        // from create until destroy.
        DockManager.addListener(app, this)
    }

    override fun onResume(owner:LifecycleOwner) {
        super.onResume(owner)

        // Force a cache invalidation so the dock actions are reloaded.
        DockActionsManager.invalidateCache()

        // Runs after the invalidation so that returning to the screen loads the actions again
        // instead of reusing the cached ones.
        DockActionsManager.getHomeDockActionsAsync(app) { result ->
            result.onSuccess {
                dockActions.update(it)
            }
        }
        // Read directly instead of waiting for a listener callback, so the view gets current
        // device info on every resume.
        val newDeviceInfo = DockManager.deviceInfoManager.getDeviceInfoViewData(app)
        deviceInfoViewData.update(newDeviceInfo)

        // Subscribed only between resume and pause. Changes missed while paused are picked up by
        // the badge and mail checks that follow.
        NotificationsManager.addListener(this)
        uiEvent.update(UiEvent.UpdateNotificationBadge(NotificationsManager.isPostedNotifications()))

        checkMailNotifications()
    }

    override fun onPause(owner:LifecycleOwner) {
        super.onPause(owner)

        // Paired with addListener in onResume, so no badge events are posted while the owner is
        // paused.
        NotificationsManager.removeListener(this)
    }

    override fun onDestroy(owner:LifecycleOwner) {
        super.onDestroy(owner)

        DockManager.removeListener(app, this)
    }

    override fun onDeviceInfoUpdated(deviceInfoViewData:DeviceInfoViewData) {
        this.deviceInfoViewData.update(deviceInfoViewData)
    }

    /**
     * Unlike onDeviceInfoUpdated, this callback carries no data, so the view model fetches the
     * device info itself.
     */
    override fun onDeviceInfoCanBeUpdated() {
        val newDeviceInfo = DockManager.deviceInfoManager.getDeviceInfoViewData(app)
        deviceInfoViewData.update(newDeviceInfo)
    }

    /**
     * Each non-null step is applied on its own, and null leaves that stream as it is. For example,
     * handleVolumeChange(alarmStep = 3) sets only the alarm step, to 3.
     */
    fun handleVolumeChange(
        musicStep: Int? = null,
        alarmStep: Int? = null,
        notificationStep: Int? = null,
    ) {
        musicStep?.let {
            DockManager.deviceInfoManager.setVolumeMusicStep(app, it)
        }
        alarmStep?.let {
            DockManager.deviceInfoManager.setVolumeAlarmStep(app, it)
        }
        notificationStep?.let {
            DockManager.deviceInfoManager.setVolumeNotificationStep(app, it)
        }
    }

    // region [NotificationsManager.Listener] implementation
    override fun onNotificationAdded(statusBarNotification:StatusBarNotification) {
        // Visibility comes from the whole posted state, not from the single notification passed
        // in. The mail badge is checked again because the change may come from the email package.
        uiEvent.update(UiEvent.UpdateNotificationBadge(NotificationsManager.isPostedNotifications()))
        checkMailNotifications()
    }
    override fun onNotificationRemoved(statusBarNotification:StatusBarNotification) {
        uiEvent.update(UiEvent.UpdateNotificationBadge(NotificationsManager.isPostedNotifications()))
        checkMailNotifications()
    }
    // endregion

    private fun checkMailNotifications() {
        // Only the latest entry from the email package decides the badge. The two failure types
        // show the error icon, any other or missing type shows the info icon, and no entry hides
        // the badge.
        val latestMailNotif = NotificationsManager.getNotifications("com.briledor.android.email").lastOrNull()

        if (latestMailNotif != null) {
            val type = latestMailNotif.notification.extras.getString("EXTRA_TYPE")
            if (type == "TYPE_AUTHENTICATION_FAILED" || type == "TYPE_SENDING_FAILED") {
                uiEvent.update(UiEvent.UpdateEmailNotificationBadge(R.drawable.dock_tablet_ic_notification_badge_error))
            } else {
                uiEvent.update(UiEvent.UpdateEmailNotificationBadge(R.drawable.dock_tablet_ic_notification_badge_info))
            }
        } else {
            uiEvent.update(UiEvent.UpdateEmailNotificationBadge(isVisible = false))
        }
    }

    /**
     * Events for the view. The defaults make a badge visible unless isVisible = false is passed.
     */
    sealed class UiEvent {
        data class UpdateNotificationBadge(
            val isVisible:Boolean = true,
        ) : UiEvent()
        /**
         * checkMailNotifications leaves drawableRes null only in the hidden case.
         */
        data class UpdateEmailNotificationBadge(
            @DrawableRes val drawableRes:Int? = null,
            val isVisible:Boolean = true,
        ) : UiEvent()
    }
}
