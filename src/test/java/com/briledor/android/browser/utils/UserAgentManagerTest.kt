/*
 * Checks the user agent after UserAgentManager starts. On an ordissinaute host, the selected tab
 * gets the Firefox-style string with the app's agent from WebUtils appended; after another host
 * loads, it gets the plain string again.
 */
package com.briledor.android.browser.utils

import android.content.Context
import android.os.Build
import com.briledor.android.library.utils.WebUtils
import mozilla.components.browser.state.selector.selectedTab
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.mozilla.reference.browser.ext.components
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class UserAgentManagerTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @After
    fun stop() = UserAgentManager.stop()

    @Test
    fun ordissinauteHostsGetTheBriledorAgentOthersTheMozillaOne() {
        // Builds the expected agent from the engine's major and minor version and the Android
        // release; for example, version 1.2 gives rv:1.2, Gecko/1.2 and Firefox/1.2.
        val version = context.components.core.engine.version.let { "${it.major}.${it.minor}" }
        val mozilla = "Mozilla/5.0 (Android ${Build.VERSION.RELEASE}; Mobile; rv:$version) Gecko/$version Firefox/$version"
        UserAgentManager.start(context)
        context.components.useCases.tabsUseCases.addTab("https://www.ordissinaute.fr/aide")
        ShadowLooper.idleMainLooper()
        // The settings object is read once, so the second load must rewrite its user agent in
        // place.
        val settings = context.components.core.store.state.selectedTab!!.engineState.engineSession!!.settings
        assertEquals("$mozilla ${WebUtils.generateUserAgent(context)}", settings.userAgentString)

        context.components.useCases.sessionUseCases.loadUrl("https://www.example.com/")
        ShadowLooper.idleMainLooper()
        assertEquals(mozilla, settings.userAgentString)
    }
}
