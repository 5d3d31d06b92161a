/*
 * Robolectric tests check how MainActivity turns launch and new intents into tabs or screens, how
 * back works across a tab's history and parent tabs, and how the tablet and phone layouts place
 * the dock. Each test starts the activity through startBrowser, keeping the controller when it
 * must recreate the activity or deliver a new intent. Results are read from the shared
 * BrowserStore, the navigation destination and view geometry, after the main looper has been
 * idled.
 */
package com.briledor.android.browser

import android.content.Intent
import android.net.Uri
import android.view.View
import com.briledor.android.browser.utils.Constants
import mozilla.components.browser.state.action.TabListAction
import mozilla.components.browser.state.state.ContentState
import mozilla.components.browser.state.state.TabSessionState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun theLauncherOpensHomeAndEachIntentOpensItsPage() {
        val home = startBrowser().get()
        // A launcher start opens exactly one tab, at the home URL, and the URL bar shows that URL.
        assertEquals(listOf(Constants.Urls.HOME), home.store.state.tabs.map { it.content.url })
        assertEquals(Constants.Urls.HOME, home.urlBar.text.toString())

        val linkController = startBrowser(Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/a")))
        // A recreation (a rotation) keeps the link's tab and opens no other.
        val link = linkController.recreate().get()
        ShadowLooper.idleMainLooper()
        // The link's tab follows the home tab, and recreating the activity neither reopens the
        // link nor adds a third tab.
        assertEquals(listOf(Constants.Urls.HOME, "https://example.org/a"), link.store.state.tabs.map { it.content.url })
        assertEquals("https://example.org/a", link.tab.content.url)

        // The custom START_SEARCH action loads a fixed search page in the selected tab, and
        // START_BOOKMARKS navigates to the bookmarks screen.
        val search = startBrowser(Intent("com.briledor.android.browser.START_SEARCH")).get()
        assertEquals("https://www.search-portal.example/search_smartphone", search.tab.content.url)

        val bookmarks = startBrowser(Intent("com.briledor.android.browser.START_BOOKMARKS")).get()
        assertEquals(R.id.bookmarksFragment, bookmarks.destination)
    }

    @Test
    fun aNewIntentWhileRunningOpensItsPageInANewSelectedTab() {
        val controller = startBrowser()
        // An intent that arrives while the activity is running adds a tab after home, selects it
        // and updates the URL bar. A later START_BOOKMARKS intent still navigates.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("http://example.org/b")))
        ShadowLooper.idleMainLooper()
        val activity = controller.get()
        assertEquals(listOf(Constants.Urls.HOME, "http://example.org/b"), activity.store.state.tabs.map { it.content.url })
        assertEquals("http://example.org/b", activity.tab.content.url)
        assertEquals("http://example.org/b", activity.urlBar.text.toString())

        controller.newIntent(Intent("com.briledor.android.browser.START_BOOKMARKS"))
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.bookmarksFragment, activity.destination)
    }

    @Test
    fun backGoesBackInTheTabThenClosesAChildTabThenLeaves() {
        val activity = startBrowser().get()
        val home = activity.tab
        // Loading through the engine session directly gives the home tab one history entry, so the
        // first back press goes back within the tab.
        home.engineState.engineSession!!.loadUrl("https://example.org/")
        ShadowLooper.idleMainLooper()
        activity.onBackPressed()
        ShadowLooper.idleMainLooper()
        assertEquals(Constants.Urls.HOME, activity.tab.content.url)

        // The child has no history, so the next back press closes it and selects its parent
        // without finishing the activity.
        val child = TabSessionState(content = ContentState("https://example.org/child"), parentId = home.id)
        activity.store.dispatch(TabListAction.AddTabAction(child, select = true))
        ShadowLooper.idleMainLooper()
        activity.onBackPressed()
        assertEquals(listOf(home.id), activity.store.state.tabs.map { it.id })
        assertEquals(home.id, activity.tab.id)
        assertFalse(activity.isFinishing)

        // With no history and no parent left, back finishes the activity.
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun onATabletTheContentSitsAboveTheDockFullScreenAndAPhoneHasNoDock() {
        val tablet = startBrowser().get()
        val content = tablet.findViewById<View>(R.id.baseMainContainerFrameLayout)
        val dock = tablet.findViewById<View>(R.id.baseDockFragment)
        assertTrue(dock.isShown)
        // The dock is 72 dp tall, converted with the screen density; at density 2 that is 144 px,
        // and 1 px of tolerance is allowed.
        assertEquals(72 * tablet.resources.displayMetrics.density, dock.height.toFloat(), 1f)
        // The content starts at the top of the screen, ends where the dock begins, and sits under
        // hidden status bars, which makes it fullscreen.
        assertEquals(dock.top, content.bottom)
        assertEquals(0, content.top)
        assertFalse(tablet.window.decorView.rootWindowInsets.isVisible(android.view.WindowInsets.Type.statusBars()))

        val phone = startBrowser(tablet = false).get()
        // On a phone the dock is GONE and the content takes the whole height of
        // android.R.id.content.
        assertEquals(View.GONE, phone.findViewById<View>(R.id.baseDockFragment).visibility)
        assertEquals(phone.window.decorView.findViewById<View>(android.R.id.content).height,
            phone.findViewById<View>(R.id.baseMainContainerFrameLayout).height)
    }
}
