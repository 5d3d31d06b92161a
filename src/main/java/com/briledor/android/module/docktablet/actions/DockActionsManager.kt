/*
 * Builds the set of dock actions and caches the most recently built array. The set depends on
 * DockManager.isOrangeFlavor, and each entry's selected flag comes from comparing the calling
 * context's package name with the entry's package. getHomeDockActions builds synchronously and
 * refills the cache every time; getHomeDockActionsAsync answers from the cache when it holds
 * something, otherwise builds inside a job started with launchIo. invalidateCache clears the cache
 * so the next async call rebuilds.
 */
package com.briledor.android.module.docktablet.actions

import android.content.Context
import android.os.Bundle
import com.briledor.android.library.R
import com.briledor.android.library.utils.extensions.string
import com.briledor.android.library.utils.launchIo
import com.briledor.android.module.docktablet.DockManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import timber.log.Timber

object DockActionsManager {

    // Cached actions
    private var dockActions: Array<DockAction>? = null
    /**
     * Holds only the latest async request, so a newer request can cancel an older one.
     */
    private var homeDockActionsJob: Job? = null

    @Throws(Exception::class)// Do not use on main thread
    fun getHomeDockActions(context: Context): Array<DockAction> {
        return if (DockManager.isOrangeFlavor) {
            // In this set only the "Lien Visio" entry can be selected, and only when running
            // inside that package; the five launcher entries share one package and differ by the
            // "ORANGE_SCREEN" extra, and the first carries none.
            arrayOf(
                    DockAction("Photos", R.drawable.dock_tablet_ic_home, "com.briledor.android.tablet.launcher.START_MAIN", "com.briledor.android.tablet.launcher", false),
                    DockAction("Lien Visio", R.drawable.dock_tablet_ic_orange_48dp, "", "fr.homelinks.monlienvisio", context.packageName == "fr.homelinks.monlienvisio"),
                    DockAction("Jeux", R.drawable.dock_tablet_ic_games, "com.briledor.android.tablet.launcher.START_MAIN", "com.briledor.android.tablet.launcher", false, extras = Bundle().apply { putString("ORANGE_SCREEN", "GAMES") }),
                    DockAction("Médias", R.drawable.dock_tablet_ic_medias, "com.briledor.android.tablet.launcher.START_MAIN", "com.briledor.android.tablet.launcher", false, extras = Bundle().apply { putString("ORANGE_SCREEN", "MEDIAS") }),
                    DockAction("Services", R.drawable.dock_tablet_ic_services, "com.briledor.android.tablet.launcher.START_MAIN", "com.briledor.android.tablet.launcher", false, extras = Bundle().apply { putString("ORANGE_SCREEN", "SERVICES") }),
                    DockAction("Paramètres", R.drawable.dock_tablet_ic_tools, "com.briledor.android.tablet.launcher.START_MAIN", "com.briledor.android.tablet.launcher", false, extras = Bundle().apply { putString("ORANGE_SCREEN", "SETTINGS") }),
            )
        } else {
            // Every entry targets a different package, so at most one is selected: the one whose
            // package equals the running app's package.
            arrayOf(
                    DockAction(string(context, R.string.dock_tablet_action_home), R.drawable.dock_tablet_ic_home, "com.briledor.android.tablet.launcher.START_MAIN", "com.briledor.android.tablet.launcher", context.packageName == "com.briledor.android.tablet.launcher"),
                    DockAction(string(context, R.string.dock_tablet_action_mails), R.drawable.dock_tablet_ic_mail_48dp, "com.briledor.android.email.START_MAIN", "com.briledor.android.email", context.packageName == "com.briledor.android.email"),
                    DockAction(string(context, R.string.dock_tablet_action_internet), R.drawable.dock_tablet_ic_internet_48dp, "com.briledor.android.browser.START_MAIN", "com.briledor.android.browser", context.packageName == "com.briledor.android.browser"),
                    DockAction(string(context, R.string.dock_tablet_action_contacts), R.drawable.dock_tablet_ic_contacts_48dp, "com.briledor.android.contacts.MAIN", "com.briledor.android.contacts", context.packageName == "com.briledor.android.contacts"),
                    DockAction(string(context, R.string.dock_tablet_action_photos), R.drawable.dock_tablet_ic_camera_48dp, "com.briledor.android.gallery.START_MAIN", "com.briledor.android.gallery", context.packageName == "com.briledor.android.gallery"),
            )
        }.also {
            // The cache is written on whatever thread runs this, with no locking, and is replaced
            // even when an array is already cached.
            dockActions = it
        }
    }

    fun invalidateCache() {
        dockActions = null
    }

    fun getHomeDockActionsAsync(
            context: Context,
            resultListener: ((Result<Array<DockAction>>) -> Unit)
    ) {
        // Test cache first
        dockActions?.let {
            // On a cache hit the listener runs synchronously on the caller's thread before this
            // method returns, and no job is started.
            resultListener.invoke(Result.success(it))
            return
        }

        // Invoke async
        homeDockActionsJob?.cancel()
        homeDockActionsJob = launchIo {
            try {
                val actions = getHomeDockActions(context)
                // A job cancelled while building drops its result silently, so its listener is
                // never invoked; this code does not switch threads before calling the listener.
                if (isActive) {
                    resultListener.invoke(Result.success(actions))
                }
            } catch (e: Exception) {
                // Failures are logged, then delivered as Result.failure; only exceptions reach
                // this catch.
                Timber.e(e, "ActionsManager - getAllActionsAsync: ")
                if (isActive) {
                    resultListener.invoke(Result.failure(e))
                }
            }
        }
    }
}
