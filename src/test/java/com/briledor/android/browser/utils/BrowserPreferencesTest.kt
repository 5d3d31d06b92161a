package com.briledor.android.browser.utils

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BrowserPreferencesTest {
    @Test
    fun searchEngineUrlIsTheDefaultUntilOneIsSet() {
        val context: Context = RuntimeEnvironment.getApplication()
        assertEquals(Constants.Urls.SEARCH_ENGINE_URL_ORDISSINAUTE, BrowserPreferences.getSearchEngineUrl(context))
        BrowserPreferences.setSearchEngine(context, Constants.Urls.SEARCH_ENGINE_URL_GOOGLE)
        assertEquals(Constants.Urls.SEARCH_ENGINE_URL_GOOGLE, BrowserPreferences.getSearchEngineUrl(context))
    }
}
