/*
 * An immutable description of one dock entry: its label, icon resources, target package, selected
 * state and optional launch extras. logStartForAnalytics records two events per launch, a generic
 * one and one named after the package.
 */
package com.briledor.android.module.docktablet.actions

import android.content.Context
import android.os.Bundle
import androidx.annotation.DrawableRes
import com.briledor.android.library.utils.analytics.AnalyticsManager

data class DockAction(
    val label: CharSequence,
    @DrawableRes val icon: Int,
    @Deprecated("Use packageName") val action: String,
    val packageName: String,
    val selected: Boolean,
    @DrawableRes val iconSelected: Int? = null,
    val extras: Bundle? = null
) {

    fun logStartForAnalytics(context: Context) {
        AnalyticsManager.logEvent(context, "start_app", "package_name", packageName)
        // Example: "com.briledor.android.gallery" maps to "start_dock_photos"; a package not
        // listed maps to "n/a", and the event is still logged under that name.
        val action = when (packageName) {
            "com.briledor.android.browser" -> "start_dock_browser"
            "com.briledor.android.contacts" -> "start_dock_contacts"
            "com.briledor.android.gallery" -> "start_dock_photos"
            "com.briledor.android.email" -> "start_dock_mails"
            "com.briledor.android.tablet.launcher" -> "start_dock_launcher"
            else -> "n/a"
        }
        AnalyticsManager.logEvent(context, action, "package_name", packageName)
    }
}
