package com.briledor.android.library.utils

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * Permissions management utilities.
 * Warning : it's not enough to only check if permission is granted in AndroidManifest.xml.
 * Some dangerous permissions have to be asked again even if they were granted at install time.
 */
class PermissionsUtils {

    companion object {

        //region private properties

        /**
         * The key to store blocked permissions list in SharedPreferences.
         */
        private const val BLOCKED_PERMISSIONS_KEY = "blockedPermissions"

        /**
         * The filename to store blocked permissions list in SharedPreferences.
         */
        private const val PREF_SP_FILENAME = "com.briledor.android.library.askpermissions"

        //endregion

        //region public methods

        /**
         * Methods that should be called after [androidx.appcompat.app.AppCompatActivity.onRequestPermissionsResult]
         * <pre>
         * override fun onRequestPermissionsResult(...) {
         *     super.onRequestPermissionsResult(...)
         *
         *     // Handle permission result
         *     ...
         *
         *     // Handle blocked permissions
         *     PermissionsUtils.handlePermissionsResult(this, requestCode, permissions, grantResults)
         * }
         * </pre>
         */
        fun handlePermissionsResult(activity: Activity, requestCode: Int, permissions: Array<String>, grantResults: IntArray) {

            // Initialize blocked permissions list
            val blockedPermissions = mutableListOf<String>()

            // grantResults is read by the same index as permissions. An empty result leaves the
            // stored list untouched.
            permissions.forEachIndexed { index, permission ->

                // Check if permission has been denied
                if (grantResults[index] == PackageManager.PERMISSION_DENIED) {

                    // Check if permission has been denied permanently (checked twice)
                    if (!activity.shouldShowRequestPermissionRationale(permission)) {

                        // Add permission to blocked permissions list
                        blockedPermissions.add(permission)
                    }
                }
            }

            // Check if blocked permissions are available
            if (blockedPermissions.isNotEmpty()) {

                // Update blocked permissions in SharedPreferences
                val sharedPreferences = activity.getSharedPreferences(PREF_SP_FILENAME, Context.MODE_PRIVATE)
                // Merges with the stored set so that earlier blocked permissions are kept. The
                // stored set is only read, and its entries are copied into the new list. The
                // stored set only grows, because no method here removes entries.
                sharedPreferences.getStringSet(BLOCKED_PERMISSIONS_KEY, null)?.forEach { permission ->
                    if (!blockedPermissions.contains(permission)) {
                        // The contains check keeps entries unique. The value is written as a set
                        // anyway.
                        blockedPermissions.add(permission)
                    }
                }
                // commit() writes synchronously, so a later canRequestPermission call sees the
                // updated set.
                sharedPreferences.edit().putStringSet(BLOCKED_PERMISSIONS_KEY, blockedPermissions.toSet()).commit()
            }
        }

        /**
         * Avoid request permission shown multiple time.
         * If permission has been already denied once AND asked a second time, user can block permission (and it's done).
         *
         * @param permission
         * @return true if we can show permission dialog to user
         */
        fun canRequestPermission(context: Context, permission: String): Boolean {

            // Check if permission has already been denied permanently
            val sharedPreferences = context.getSharedPreferences(PREF_SP_FILENAME, Context.MODE_PRIVATE)
            val blockedPermissions = sharedPreferences.getStringSet(BLOCKED_PERMISSIONS_KEY, null)
            // A missing set (nothing ever blocked) means no permission is blocked.
            if (blockedPermissions != null
                && blockedPermissions.contains(permission)) {
                // A blocked permission is never requested again, even if it is later granted. This
                // method then returns false instead of checking the grant.
                return false
            }

            // Check permission if is required or not
            return !checkPermission(context, permission)
        }

        /**
         * Check if make request for at least one permission.
         * @param permissions an array of permissions to request
         * @return true if we can show permissions dialog to user
         */
        fun canRequestPermissions(context: Context, vararg permissions: String) : Boolean {

            // Check all permissions
            permissions.forEach { permission ->
                if (canRequestPermission(context, permission)) {
                    // Stops at the first permission that can be requested. An empty list returns
                    // false.
                    return true
                }
            }

            // No permission to request (all are granted (or denied permanently))
            return false
        }

        /**
         * Check if make request for at least one permission.
         * @param permissions a list of permissions to request
         * @return true if we can show permissions dialog to user
         */
        fun canRequestPermissions(context: Context, permissions: List<String>) : Boolean {

            // Check all permissions
            return canRequestPermissions(context, *permissions.toTypedArray())
        }

        /**
         * Check if permission is granted.
         * @param permission to check
         * @return true or false
         */
        fun checkPermission(context: Context, permission: String) =
            ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

        /**
         * Check if all permissions are granted
         * @param permissions an array of permissions to check
         * @return true if every permission is granted
         */
        fun checkPermissions(context: Context, vararg permissions: String) =
            permissions.all { permission -> checkPermission(context, permission) }

        /**
         * Alias of [checkPermission].
         * @param permission to check
         * @return true or false
         */
        fun hasPermission(context: Context, permission: String) = checkPermission(context, permission)

        /**
         * Alias of [checkPermissions].
         * @param permissions an array of permissions to check
         * @return true if every permission is granted
         */
        fun hasPermissions(context: Context, vararg permissions: String) = checkPermissions(context, *permissions)

        /**
         * Alias of [checkPermissions].
         * @param permissions a list of permissions to check
         * @return true if every permission is granted
         */
        fun hasPermissions(context: Context, permissions: List<String>) = checkPermissions(context, *permissions.toTypedArray())

        /**
         * Request permission.
         * @param activity
         * @param permission
         */
        fun requestPermission(activity: Activity, requestCode: Int, permission: String) {

            // Unlike the Fragment variants, the Activity variants skip the blocked-permission
            // check. The result arrives in onRequestPermissionsResult with this requestCode, where
            // handlePermissionsResult should be called.
            ActivityCompat.requestPermissions(activity, arrayOf(permission), requestCode)
        }

        /**
         * Request permission.
         * @param activity
         * @param requestCode
         * @param permissions an array of permissions to request
         */
        fun requestPermissions(activity: Activity, requestCode: Int, vararg permissions: String) {

            // Also skips the blocked-permission check. An empty vararg is passed through
            // unchanged.
            ActivityCompat.requestPermissions(activity, permissions, requestCode)
        }

        /**
         * Request permission.
         * @param fragment
         * @param permission
         */
        fun requestPermission(fragment: Fragment, requestCode: Int, permission: String) {

            // This calls the companion vararg overload, not Fragment.requestPermissions. A single
            // permission therefore also goes through the context and blocked checks.
            requestPermissions(fragment, requestCode, permission)
        }

        /**
         * Request permissions.
         * Check if are asked already denied a second time (so it is permanently).
         * @param fragment
         * @param requestCode
         * @param permissions an array of permissions to request
         */
        fun requestPermissions(fragment: Fragment, requestCode: Int, vararg permissions: String) {

            // Check required parameters
            val context = fragment.context
            // A detached fragment has no context. In that case nothing happens: no request is made
            // and no settings screen is opened.
            if (context == null) {
                return
            }

            // Check if we can request permissions
            if (canRequestPermissions(context, *permissions)) {
                // Request permissions
                fragment.requestPermissions(permissions, requestCode)

            } else if (!checkPermissions(context, *permissions)) {
                // Can't request permissions (have been already denied a second time: permission is blocked);
                // when all are already granted, nothing is done
                ApplicationsUtils2.startNativeAppDetailsSettings(context, context.packageName)
            }
        }

        /**
         * Request permissions.
         * Check if are asked already denied a second time (so it is permanently).
         * @param fragment
         * @param requestCode
         * @param permissions a list of permissions to request
         */
        fun requestPermissions(fragment: Fragment, requestCode: Int, permissions: List<String>) {

            // Request permissions
            requestPermissions(fragment, requestCode, *permissions.toTypedArray())
        }

        //endregion
    }
}
