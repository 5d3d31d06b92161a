/*
 * Defines the analytics event names for dock actions as compile-time constants in a companion
 * object, so callers read them as DockTabletAnalytics.EVENT_... without creating an instance.
 */
package com.briledor.android.module.docktablet.utils

class DockTabletAnalytics {

    companion object {
        const val EVENT_START_BROWSER = "start_dock_browser"

        const val EVENT_START_MAILS = "start_dock_mails"

        const val EVENT_START_BRILEDOR_HELP = "start_dock_briledor_help"

        const val EVENT_START_WIFI = "start_dock_wifi"

        const val EVENT_START_PHOTOS = "start_dock_photos"

        const val EVENT_START_CONTACTS = "start_dock_contacts"

        const val EVENT_START_LAUNCHER = "start_dock_launcher"

        const val EVENT_START_CLOCK = "start_dock_clock"

        const val EVENT_START_BATTERY = "start_dock_battery"

        /**
         * The volume dialog and status bar events keep the same start_dock_ prefix as the other
         * values.
         */
        const val EVENT_SHOW_VOLUME_DIALOG = "start_dock_volume_dialog"

        const val EVENT_OPEN_STATUS_BAR = "start_dock_status_bar"
    }
}
