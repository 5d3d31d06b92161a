/*
 * Records the app's version code across launches so the app can tell whether this launch is the
 * first launch or the first after an upgrade. update reads the stored history, compares its last
 * entry with the installed version code, and on a newer version appends it, saves the list and
 * sets the two public flags. The flags live in the companion object, so they hold only for the
 * current process and stay false until update has been called.
 */
package com.briledor.android.library.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences

import kotlinx.coroutines.Job

//  (♥‿♥)
//------------------------------------------------------------------------------------------------------------------------
/**
 * Store and retrieve version of launched applications to handle new launch.
 */
//------------------------------------------------------------------------------------------------------------------------
class VersionsHistoryPreference {
    //------------------------------------------------------------------------------------------------------------------------
    companion object {
        private const val PREFERENCE_FILE_NAME = "versionsHistoryPreference"
        private const val VERSIONS_KEY = "versions"

        /**
         * True only if update found no stored history, or found a last version lower than the
         * installed one, during this process.
         */
        var updatedAtLaunch = false
            private set

        /**
         * Stays -1 on a first launch with no history; otherwise holds the previous last version,
         * e.g. 41 when stored [41] and installed 42.
         */
        var updatedAtLaunchFrom: Long = -1
            private set

        //------------------------------------------------------------------------------------------------------------------------
        fun update(context: Context) {
            val currentVersion = ApplicationsUtils2.getPackageVersionCode(context, context.packageName)
            val versions = getVersions(context).toMutableList()

            val last = versions.lastOrNull()
            // An equal or lower installed version, as after a downgrade, stores nothing and leaves
            // both flags unchanged.
            if (last == null || last < currentVersion) { // Store current version.
                if (last != null) updatedAtLaunchFrom = last
                versions.add(currentVersion)
                // update does not wait for the returned Job, so the flags are set whether or not
                // the write has finished.
                updateVersions(context, versions)
                updatedAtLaunch = true
            }
        }

        // Get list of versions from preference store.
        //------------------------------------------------------------------------------------------------------------------------
        @SuppressLint("ApplySharedPref")
        private fun getVersions(context: Context): List<Long> {
            try {
                val preference: SharedPreferences =
                    context.getSharedPreferences(PREFERENCE_FILE_NAME, Context.MODE_PRIVATE)
                val split = preference.getString(VERSIONS_KEY, "")

                val versions = mutableListOf<Long>()
                // Pieces that are empty or not numbers are skipped, e.g. "41;42;" reads as [41,
                // 42].
                for (value in split?.split(";") ?: emptyList()) {
                    versions += value.takeIf { it.isNotEmpty() }?.toLongOrNull() ?: continue
                }

                return versions;
            } catch (e: Exception) {
                return emptyList()
            }
        }

        // Save list of versions to preference store.
        //------------------------------------------------------------------------------------------------------------------------
        private fun updateVersions(context: Context, versions: List<Long>): Job =
            launchIo {
                val preference: SharedPreferences =
                    context.getSharedPreferences(PREFERENCE_FILE_NAME, Context.MODE_PRIVATE)
                val versionsEditor = preference.edit()
                var joined = ""
                versions.forEachIndexed { index, version ->
                    joined += version
                    // The check holds for every index, so each value gets a trailing separator:
                    // [41, 42] is stored as "41;42;".
                    if (index < versions.size) joined += ";"
                }
                versionsEditor.putString(VERSIONS_KEY, joined)
                versionsEditor.commit()
            }
    }
    //------------------------------------------------------------------------------------------------------------------------
}
