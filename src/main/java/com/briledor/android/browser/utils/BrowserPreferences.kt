/*
 * Keeps the chosen search engine URL in a private SharedPreferences file. Reads come from the
 * file, and writes go through a shared edit-then-apply helper.
 */
package com.briledor.android.browser.utils

import android.content.Context
import android.content.SharedPreferences

object BrowserPreferences {

    private const val KEY_SEARCH_ENGINE_URL = "searchEngineUrl"
    private const val SHARED_PREFERENCES_FILENAME = "com.briledor.android.browser.preferences"

    private fun sharedPreferences(context: Context) =
        context.getSharedPreferences(SHARED_PREFERENCES_FILENAME, Context.MODE_PRIVATE)

    private fun editor(context: Context) =
        sharedPreferences(context).edit()

    private fun editAndApply(context: Context, block: (SharedPreferences.Editor) -> Unit) {
        // apply writes to disk in the background, but later reads in the same process already see
        // the new value.
        editor(context).also(block).apply()
    }

    fun setSearchEngine(context: Context, searchEngineUrl: String) {
        editAndApply(context) { it.putString(KEY_SEARCH_ENGINE_URL, searchEngineUrl) }
    }

    /**
     * Falls back to the Ordissinaute search URL when nothing has been saved yet.
     */
    fun getSearchEngineUrl(context: Context) =
        sharedPreferences(context).getString(KEY_SEARCH_ENGINE_URL, Constants.Urls.SEARCH_ENGINE_URL_ORDISSINAUTE)
}
