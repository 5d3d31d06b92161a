/*
 * Checks TrackingProtectionManager in two ways. Once started, the selected tab's engine session
 * gets no tracking protection on a listed domain, and the recommended policy after loading any
 * other site. Separately, isUrlTrackingProtected decides by the URL's host. stop runs after each
 * test so that a start in one test does not carry into the next.
 */
package com.briledor.android.browser.utils

import android.content.Context
import mozilla.components.browser.engine.gecko.GeckoEngineSession
import mozilla.components.browser.state.selector.selectedTab
import mozilla.components.concept.engine.EngineSession.TrackingProtectionPolicy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.mozilla.reference.browser.ext.components
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class TrackingProtectionManagerTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @After
    fun stop() = TrackingProtectionManager.stop()

    @Test
    fun onlyTheSelectedTabsListedSitesGetNoTrackingProtection() {
        TrackingProtectionManager.start(context)
        context.components.useCases.tabsUseCases.addTab("https://www.larousse.fr/")
        ShadowLooper.idleMainLooper()
        // The session is read once and kept, so the later load must change the policy on this same
        // session.
        val session = context.components.core.store.state.selectedTab!!.engineState.engineSession as GeckoEngineSession
        assertEquals(TrackingProtectionPolicy.none(), session.trackingProtectionPolicy)

        context.components.useCases.sessionUseCases.loadUrl("https://www.example.org/")
        ShadowLooper.idleMainLooper()
        assertEquals(TrackingProtectionPolicy.recommended(), session.trackingProtectionPolicy)
    }

    @Test
    fun urlsOfTheListedDomainsAreNotProtected() {
        assertFalse(TrackingProtectionManager.isUrlTrackingProtected("https://www.larousse.fr/dictionnaires"))
        // The listed domain appearing in the path rather than the host still gets protection, and
        // text that does not parse as a URL is protected too.
        assertTrue(TrackingProtectionManager.isUrlTrackingProtected("https://www.example.com/larousse.fr"))
        assertTrue(TrackingProtectionManager.isUrlTrackingProtected("not a url"))
    }
}
