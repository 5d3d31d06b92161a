package com.briledor.android.library.utils

import android.content.Context

import androidx.annotation.StringRes

/**
 * Utilities class in order to access [android.content.res.Resources] in specific cases :
 * - Ensure that resource identifier is valid (use default value if resource identifier is not positive)
 */
class ResourcesUtils {

    companion object {

        //region public methods

        /**
         * Safe version of [Context.getString].
         * Use default text in parameter if resource identifier is not valid.
         *
         * @param context
         * @param stringRes
         * @param defaultValue a default text in use if [stringRes] is not valid (<= 0)
         * @return the text associated with [stringRes] or [defaultValue] string.
         */
        fun getSafeString(context: Context, @StringRes stringRes: Int, defaultValue: String = ""): String {

            // Zero or negative ids are never passed to getString. For example, 0 returns
            // defaultValue, which is an empty string unless a default is given.
            return if (stringRes > 0) {
                context.getString(stringRes)
            } else {
                defaultValue
            }

        }

        //endregion
    }
}
