package com.briledor.android.library.utils.serviceconnection

import android.content.Context
import androidx.core.content.edit

import com.briledor.android.library.utils.ApplicationsUtils2
import com.briledor.android.library.utils.launchIo
import com.briledor.android.library.utils.safe

import timber.log.Timber

object StoreUpdates {
    private const val PREFERENCES_NAME = "store_updates"
    private const val KEY_UPDATES = "updates"
    // Minimum Store versionCode able to return the list of updates; older Store builds
    // can only answer the boolean checkUpdates(), so we must fall back to it.
    private const val MIN_STORE_VERSION_CODE_FOR_LIST = 130L

    /**
     * Asks the Store whether updates are available and saves the list of updates when supported.
     * [onDone] is called once with the resulting "updates available" flag.
     */
    fun check(context: Context, onDone: (hasUpdates: Boolean) -> Unit) {
        // lateinit lets the callback refer to its own connection so it can unbind itself.
        lateinit var connection: CheckUpdatesServiceConnection
        connection = CheckUpdatesServiceConnection { service ->
            launchIo {
                val hasUpdates = try {
                    if (canListUpdates(context)) {
                        val updates = service.checkUpdatesList()
                        updates?.also { save(context, it) }
                        // True only when a list came back and a saved entry is newer than the
                        // installed app. A null list keeps the previous saved list and gives
                        // false.
                        updates != null && pendingCount(context) > 0
                    } else {
                        // Store too old to return the list: boolean check only.
                        service.checkUpdates()
                    }
                } catch (e: Exception) {
                    // Any failure counts as no updates. The connection is still unbound and onDone
                    // is still called.
                    Timber.e(e, "StoreUpdates check")
                    false
                }
                // Unbinding comes before onDone, so the binding is already released when onDone
                // runs.
                CheckUpdatesServiceConnection.unbind(context, connection)
                onDone(hasUpdates)
            }
        }
        // bindService can return false and still hold the connection, so it is released here. In
        // that case onDone is never called.
        if (!CheckUpdatesServiceConnection.bind(context, connection)) {
            safe { context.unbindService(connection) }
        }
    }

    /** Whether the installed Store can return the list of updates (versionCode 130+). */
    private fun canListUpdates(context: Context): Boolean =
        ApplicationsUtils2.getPackageVersionCode(context, "com.briledor.android.store") >=
            MIN_STORE_VERSION_CODE_FOR_LIST

    private fun save(context: Context, updates: Array<String>) {
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit {
            // Replaces the previous saved set completely; duplicate entries collapse into one.
            putStringSet(KEY_UPDATES, updates.toSet())
        }
    }

    /**
     * Number of pending app updates, recomputed from the last saved list against the
     * versionCodes installed now. Entries are "$packageName:$versionCode"; entries whose
     * versionCode cannot be parsed are ignored. Returns 0 when no list was saved.
     */
    fun pendingCount(context: Context): Int {
        val recorded = context
            .getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
            .getStringSet(KEY_UPDATES, null) ?: return 0
        // Example: saved {"a:5", "b:3"} with a at 4 and b at 3 installed gives 1.
        return recorded.count { entry ->
            val packageName = entry.substringBeforeLast(':')
            // The split is at the last colon, so "pkg:42" gives package "pkg" and code 42. An
            // unparseable code is not counted.
            val latestVersionCode = entry.substringAfterLast(':').toLongOrNull() ?: return@count false
            ApplicationsUtils2.getPackageVersionCode(context, packageName) < latestVersionCode
        }
    }
}
