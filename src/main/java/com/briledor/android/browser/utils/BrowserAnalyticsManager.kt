/*
 * Sends analytics events and user properties for the browser. Event and property names are kept as
 * string constants. logEvent reduces any page URL to its host before passing it on as the "url"
 * parameter. updateFirebaseUserProperties counts bookmarks and open tabs and stores both counts as
 * Firebase user properties.
 */
package com.briledor.android.browser.utils

import android.content.Context
import android.net.Uri
import com.google.firebase.analytics.FirebaseAnalytics
import com.briledor.android.browser.bookmarks.BookmarksManager
import com.briledor.android.library.utils.analytics.AnalyticsManager
import com.briledor.android.library.utils.launchIo
import com.briledor.android.library.utils.withContextMain
import kotlinx.coroutines.Job
import org.mozilla.reference.browser.ext.components

class BrowserAnalyticsManager {

    /**
     * Event names passed as the event argument of logEvent.
     */
    class Events {

        companion object {
            const val START_MENU = "start_menu"
            const val START_TABS = "start_tabs"
            const val START_HISTORY = "start_history"
            const val START_BOOKMARKS = "start_bookmarks"
            const val BROWSER_RESUME = "browser_resume"
            const val BROWSER_CREATE = "browser_create"
            const val OPEN_NEW_TAB = "tabs_open_new"
            const val CLOSE_TAB = "tabs_close_one"
            const val CLOSE_ALL_TABS = "tabs_close_all"
            const val MENU_INFO = "menu_info"
            const val SET_BOOKMARK = "bookmarks_set"
            const val UNSET_BOOKMARK = "bookmarks_unset"
            const val SHARE_PAGE = "menu_share_page"
            const val DESKTOP_SITE = "menu_desktop_site"
            const val FIND_ON_PAGE = "menu_find_on_page"
            const val DELETE_HISTORY = "history_delete_one"
            const val DELETE_ALL_HISTORY = "history_delete_all"
            const val CLEAR_DATA = "history_clear_all_data"
        }
    }

    /**
     * Keys of the Firebase user properties set by updateFirebaseUserProperties.
     */
    class Properties {

        companion object {
            const val NUM_TABS = "num_tabs"
            const val NUM_BOOKMARKS = "num_bookmarks"
        }
    }

    companion object {

        fun logEvent(context: Context?, event: String, url: String? = null) {
            // Only the host is logged, never the full URL; a null url sends a null value.
            AnalyticsManager.logEvent(context, event, "url", url?.let { extractHost(it) })
        }

        /**
         * Runs on an IO coroutine, and the returned Job lets callers wait for it or cancel it.
         */
        fun updateFirebaseUserProperties(context: Context): Job = launchIo {
            val bookmarks =
                runCatching { BookmarksManager.get(context) }.getOrNull().orEmpty().size
            // The tab count is read from the browser store on the main thread, then work resumes
            // on IO.
            val tabs = withContextMain { context.components.core.store.state.tabs.size }

            FirebaseAnalytics.getInstance(context).setUserProperty(
                Properties.NUM_BOOKMARKS,
                bookmarks.toString()
            )
            FirebaseAnalytics.getInstance(context).setUserProperty(
                Properties.NUM_TABS,
                tabs.toString()
            )
        }

        private fun extractHost(url: String) =
            runCatching { Uri.parse(url).host ?: "nc" }.getOrDefault("nc")
    }
}
