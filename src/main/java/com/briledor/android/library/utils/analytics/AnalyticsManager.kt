/*
 * Wraps Firebase Analytics and Crashlytics behind static helpers. initialize only reads the
 * Crashlytics collection flag from the manifest meta-data and logs a debug note when collection is
 * off or the flag can't be read. The event and user-property helpers send nothing when given a
 * null context, while logException needs no context. logEventWithFrom builds an event name and
 * passes it, with an optional "From" parameter, to logEvent.
 */
package com.briledor.android.library.utils.analytics

import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.briledor.android.library.utils.LogHelper

import timber.log.Timber.Forest.d

class AnalyticsManager {
    companion object {
        private const val FIREBASE = true

        fun initialize(application: Application) {
            // A missing meta-data bundle or a missing key makes this fail, so the message reads
            // "Crashlytics=na".
            val opt = runCatching {
                val ai: ApplicationInfo = application.packageManager
                    .getApplicationInfo(application.packageName, PackageManager.GET_META_DATA)

                val key = "firebase_crashlytics_collection_enabled"
                if (ai.metaData.containsKey(key)) {
                    val flag = ai.metaData.getBoolean(key)
                    return@runCatching flag
                } else throw Exception("key not found")
            }

            var msg = ""
            // A flag set to true logs nothing; only false or an unreadable flag produce a message.
            if (opt.isSuccess && opt.getOrNull() == false) msg += "Crashlytics=off "
            if (opt.exceptionOrNull() != null) msg += "Crashlytics=na "
            if (msg.isNotEmpty()) d("Briledor Analytics %s", msg)
        }

        fun logEvent(
            context: Context?, event: String,
            property1Name: String? = null, property1Value: String? = null,
            property2Name: String? = null, property2Value: String? = null,
            property3Name: String? = null, property3Value: String? = null
        ) {
            val bundle = Bundle()
            // Each pair is added only when both its name and value are non-null; a half-filled
            // pair is dropped without notice.
            if (property1Name != null && property1Value != null)
                bundle.putString(property1Name, property1Value)
            if (property2Name != null && property2Value != null)
                bundle.putString(property2Name, property2Value)
            if (property3Name != null && property3Value != null)
                bundle.putString(property3Name, property3Value)

            context?.also {
                d("AnalyticsManager2 logEvent: event=$event bundle=${LogHelper.extractBundle(bundle)}")
                val firebaseAnalytics = FirebaseAnalytics.getInstance(it)
                // An empty bundle is sent as null, so an event with no parameters carries no
                // parameter set.
                firebaseAnalytics.logEvent(event, if (bundle.isEmpty) null else bundle)
            }
        }

        fun setUserProperty(context: Context?, property: String, value: String?) {
            context?.also {
                d("AnalyticsManager2 setUserProperty: property=$property value=$value")
                val firebaseAnalytics = FirebaseAnalytics.getInstance(it)
                firebaseAnalytics.setUserProperty(property, value)
            }
        }

        fun setUserProperties(context: Context?, properties: Map<String, String>) {
            context?.also {
                // Each entry goes through setUserProperty, which logs and sends it on its own; an
                // empty map sends nothing.
                properties.forEach { (key, value) -> setUserProperty(context, key, value) }
            }
        }

        fun logException(throwable: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(throwable)
        }

        fun logEventWithFrom(context: Context?, event: String, eventAppend: String? = null, from: String?) {
            // For example, event "open", eventAppend "menu" and from "home" log "open_menu" with
            // From set to "home".
            var fullEvent = event
            if (eventAppend != null) {
                fullEvent += "_$eventAppend"
            }
            from?.also {
                // The elvis branch runs only when from is null, because also returns its non-null
                // receiver.
                logEvent(context, fullEvent, "From", it)
            } ?: logEvent(context, fullEvent)
        }
    }
}
