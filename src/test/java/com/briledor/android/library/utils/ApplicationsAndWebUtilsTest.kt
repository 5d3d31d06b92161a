/*
 * Checks the app-launching helpers, the permission helper and the web helpers against a simulated
 * package manager and permission state. `install` registers a fake app whose activity is
 * launchable and claims one action and scheme at raised priority, so it resolves ahead of this
 * app's own filters. `started` pops the next intent the application started, so each read consumes
 * one launch and returns null when none is left. The domain cases pin down which hosts get the
 * user-agent suffix.
 */
package com.briledor.android.library.utils

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ApplicationsAndWebUtilsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Each read pops one intent, so reading twice in a row sees two different launches.
     */
    private val started get() = shadowOf(app).nextStartedActivity

    /** Installs an app whose one activity is launchable and answers [action] on [scheme], before this app's own. */
    private fun install(packageName: String, action: String, scheme: String) {
        val activity = ComponentName(packageName, "$packageName.Main")
        shadowOf(app.packageManager).apply {
            addActivityIfNotPresent(activity)
            // The launcher filter makes the app launchable; the filter below claims the given
            // action on the given scheme with priority 1.
            addIntentFilterForActivity(activity, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
            addIntentFilterForActivity(activity, IntentFilter(action).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme(scheme); priority = 1 })
        }
    }

    @Test
    fun theDefaultBrowserOpensTheUrlAndTheBuiltInMailAppStandsInForAMissingOne() {
        install("org.example.browser", Intent.ACTION_VIEW, "http")
        // The browser is resolved from the installed app; the intent targets its package, carries
        // the URL and adds NEW_TASK because it is started from the application context.
        assertTrue(ApplicationsUtils2.startDefaultBrowser(app, "https://www.example.org/"))
        started.let {
            assertEquals("org.example.browser", it.`package`)
            assertEquals(Uri.parse("https://www.example.org/"), it.data)
            assertTrue(it.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        }

        // No mail app is installed, so the library's own mail package is the one launched.
        assertTrue(ApplicationsUtils2.startDefaultEmailInbox(app))
        assertEquals("com.briledor.android.email", started.`package`)
    }

    @Test
    fun anIntentNothingAnswersFailsToStart() {
        // With activity checking on, an unmatched intent cannot start; the helper reports false
        // instead of starting it.
        shadowOf(app).checkActivities(true)
        assertFalse(ApplicationsUtils2.startActivity(app, Intent("org.example.action.NOTHING")))
    }

    @Test
    fun askingForPermissionsAlreadyGrantedOpensNoSettings() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = Fragment().also { activity.supportFragmentManager.beginTransaction().add(it, null).commitNow() }
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // With CAMERA already granted, the request starts no activity, so `started` is null.
        PermissionsUtils.requestPermissions(fragment, 1, Manifest.permission.CAMERA)
        assertNull(started)
    }

    @Test
    fun theCompanyDomainsGetTheUserAgentSuffix() {
        // Only the listed domains and their subdomains match. A look-alike host, the name inside
        // another host or path, and a string with no host all fail.
        assertTrue(WebUtils.isBriledorDomain("https://www.ordissinaute.fr/actualites"))
        assertTrue(WebUtils.isBriledorDomain("https://www.ordissinaute.co.uk/"))
        assertFalse(WebUtils.isBriledorDomain("https://www.notordissinaute.fr/"))
        assertFalse(WebUtils.isBriledorDomain("https://ordissinaute.example.com/"))
        assertFalse(WebUtils.isBriledorDomain("https://www.example.com/ordissinaute"))
        assertFalse(WebUtils.isBriledorDomain("no host"))
        // The suffix is built from the app's environment; under Robolectric's defaults it has this
        // exact form.
        assertEquals("android-briledor/v1 ??/en_us com.briledor.android.browser/0", WebUtils.generateUserAgent(app))
    }
}
