/*
 * Forwards each notification the system posts or removes to NotificationsManager, and drops null
 * ones. It also records whether the system currently has this listener connected.
 */
package com.briledor.android.module.docktablet.notifications

import android.annotation.SuppressLint
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification

@SuppressLint("MissingPermission")
class DockNotificationListener : NotificationListenerService() {

	companion object {
		/**
		 * Read by NotificationsManager.allowed, and true only between onListenerConnected and
		 * onListenerDisconnected.
		 */
		internal var listenerConnected = false
	}

	// Methods

	override fun onNotificationPosted(sbn: StatusBarNotification?) {
		super.onNotificationPosted(sbn)

		sbn?.let {
			NotificationsManager.addStatusBarNotification(it)
		}
	}

	override fun onNotificationRemoved(sbn: StatusBarNotification?) {
		super.onNotificationRemoved(sbn)

		sbn?.let {
			NotificationsManager.removeStatusBarNotification(it)
		}
	}

	override fun onListenerConnected() {
		super.onListenerConnected()
		listenerConnected = true
	}

	override fun onListenerDisconnected() {
		super.onListenerDisconnected()
		listenerConnected = false
	}

}
