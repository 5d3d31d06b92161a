/*
 * Keeps the notifications the system has posted, one entry per notification key, and tells
 * registered listeners of each addition or removal. DockNotificationListener feeds it through the
 * internal add and remove methods. The list changes at once, while listener calls are posted
 * through launchMain. allowed only mirrors whether that listener service is connected.
 */
package com.briledor.android.module.docktablet.notifications

import android.service.notification.StatusBarNotification
import com.briledor.android.library.utils.launchMain

object NotificationsManager {

    // Interface

    interface Listener {
        fun onNotificationAdded(statusBarNotification: StatusBarNotification) {}
        fun onNotificationRemoved(statusBarNotification: StatusBarNotification) {}
    }

    // Members

    val allowed: Boolean get() = DockNotificationListener.listenerConnected
    /**
     * Listeners are called in the order they were added, and one added twice is called twice.
     */
    private val listeners = ArrayList<Listener>()
    private val postedNotifications = ArrayList<StatusBarNotification>()

    // Methods

    fun isPostedNotifications(): Boolean {
        return postedNotifications.isNotEmpty()
    }

    /**
     * Returns a new list of one package's notifications, oldest first by post time, and an empty
     * list for a package with none.
     */
    fun getNotifications(packageName: String): List<StatusBarNotification> {
        val notifications = ArrayList<StatusBarNotification>()
        postedNotifications.forEach {
            if (it.packageName == packageName) {
                notifications.add(it)
            }
        }
        if (notifications.size > 1) {
            notifications.sortBy { statusBarNotification -> statusBarNotification.postTime }
        }
        return notifications
    }

    fun addListener(listener: Listener) {
        listeners.add(listener)
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    internal fun addStatusBarNotification(statusBarNotification: StatusBarNotification) {
        // A repost of the same notification replaces its earlier entry.
        postedNotifications.removeAll { it.key == statusBarNotification.key }
        postedNotifications.add(statusBarNotification)
        // Listeners get this very object, even if a repost has replaced it in the list by the time
        // they run.
        launchMain {
            listeners.forEach { it.onNotificationAdded(statusBarNotification) }
        }
    }

    internal fun removeStatusBarNotification(statusBarNotification: StatusBarNotification) {
        // Matches on the key (package, tag, id and user), so another app's notification with the
        // same id stays.
        postedNotifications.removeAll { it.key == statusBarNotification.key }
        launchMain {
            listeners.forEach { it.onNotificationRemoved(statusBarNotification) }
        }
    }

}
