/*
 * Robolectric tests drive the browser screen as a user would: they type into the URL bar and press
 * Enter, click toolbar items found by their label, and open the options menu. They then check the
 * selected tab in the shared BrowserStore and the icons and enabled states the screen shows. Each
 * test starts its own activity with startBrowser, which gives the tablet layout unless told
 * otherwise, and idles the main looper after each input so that store updates land before the
 * asserts. A recording EngineSession is attached to one tab so that find-on-page calls can be
 * compared in the order they were made.
 */
package com.briledor.android.browser

import android.view.KeyEvent
import android.widget.EditText
import android.widget.ImageView
import com.briledor.android.browser.bookmarks.BookmarksManager
import com.briledor.android.browser.find.FindBarView
import com.briledor.android.browser.options.OptionsDialog
import com.briledor.android.browser.utils.Constants
import com.briledor.android.library.ui.dialog.BasicDialog2
import mozilla.components.browser.state.action.TabListAction
import mozilla.components.browser.state.state.ContentState
import mozilla.components.browser.state.state.EngineState
import mozilla.components.browser.state.state.TabSessionState
import mozilla.components.concept.engine.EngineSession
import mozilla.components.concept.engine.Settings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import com.briledor.android.browser.R as BrowserR

@RunWith(RobolectricTestRunner::class)
class BrowserFragmentTest {

    /**
     * Sets the text, sends a full Enter press (key down, then key up) and idles the main looper.
     * It then returns the selected tab's URL, so each call answers what that input loaded.
     */
    private fun MainActivity.enter(text: String): String {
        urlBar.setText(text)
        urlBar.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        urlBar.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
        ShadowLooper.idleMainLooper()
        return tab.content.url
    }

    /**
     * Answers the resource id that the image's current drawable was created from, read through
     * Robolectric's shadow, so that icons can be compared with R.drawable ids.
     */
    private fun ImageView.shows() = shadowOf(drawable).createdFromResId

    @Test
    fun enterLoadsAnAddressAsItIsAndSearchesAnyOtherText() {
        val activity = startBrowser().get()
        // Text that reads as an address is loaded unchanged, whether it is a full URL, a bare
        // domain or an IPv4 address.
        assertEquals("https://example.org/a?b=c", activity.enter("https://example.org/a?b=c"))
        assertEquals("wikipedia.org", activity.enter("wikipedia.org"))
        assertEquals("192.168.1.10", activity.enter("192.168.1.10"))
        // Text that is not an address goes to the search URL constant with the text appended, and
        // the URL bar then shows that search URL.
        assertEquals(Constants.Urls.SEARCH_ENGINE_URL_ORDISSINAUTE + "cats", activity.enter("cats"))
        assertEquals(Constants.Urls.SEARCH_ENGINE_URL_ORDISSINAUTE + "cats", activity.urlBar.text.toString())
        // The query is percent-encoded before it is appended: a space becomes %20, & becomes %26
        // and # becomes %23.
        assertEquals(Constants.Urls.SEARCH_ENGINE_URL_ORDISSINAUTE + "cats%20%26%20dogs%20%231", activity.enter("cats & dogs #1"))
        // Every input above reuses the one launcher tab; none of them opens a tab.
        assertEquals(1, activity.store.state.tabs.size)
    }

    @Test
    fun theToolbarGoesBackAndForwardReloadsStopsAndShowsTheSecurity() {
        val activity = startBrowser().get()
        val back = activity.toolbarItem(BrowserR.string.browser_web_toolbar_precedent)!!
        val forward = activity.toolbarItem(BrowserR.string.browser_web_toolbar_next)!!
        val start = activity.findViewById<ImageView>(BrowserR.id.urlBarStartIconImageView)
        val end = activity.findViewById<ImageView>(BrowserR.id.urlBarEndIconImageView)
        // On the launch page there is no history yet, so back starts disabled and the start icon
        // shows the lock drawable.
        assertFalse(back.isEnabled)
        assertEquals(BrowserR.drawable.briledor_ic_lock_white_24dp, start.shows())

        activity.enter("http://example.org/")
        // After a plain http page loads, the start icon switches from the lock drawable to the
        // block drawable.
        assertEquals(BrowserR.drawable.ic_block_red_24dp, start.shows())
        assertTrue(back.isEnabled)
        assertFalse(forward.isEnabled)
        // Going back to the home page gives the tab a forward entry, which enables forward.
        click(back)
        assertEquals(Constants.Urls.HOME, activity.tab.content.url)
        assertTrue(forward.isEnabled)
        click(forward)
        assertEquals("http://example.org/", activity.tab.content.url)

        // While the page is idle the end icon shows refresh; a click reloads, and during the load
        // the same icon shows close and a second click stops the load.
        assertEquals(BrowserR.drawable.briledor_ic_refresh_24dp, end.shows())
        end.performClick()
        assertTrue(activity.tab.content.loading)
        assertEquals(BrowserR.drawable.briledor_ic_close_48dp, end.shows())
        end.performClick()
        assertFalse(activity.tab.content.loading)
        // With edited text in the URL bar, clicking the end icon loads that text as it stands.
        activity.urlBar.setText("example.com")
        click(end)
        assertEquals("example.com", activity.tab.content.url)
    }

    @Test
    fun backInTheToolbarClosesAChildTabWithNoHistory() {
        val activity = startBrowser().get()
        val parent = activity.tab
        // The child tab has no history of its own; its parentId ties it to the launcher tab.
        val child = TabSessionState(content = ContentState("https://example.org/child"), parentId = parent.id)
        activity.store.dispatch(TabListAction.AddTabAction(child, select = true))
        ShadowLooper.idleMainLooper()
        val back = activity.toolbarItem(BrowserR.string.browser_web_toolbar_precedent)!!
        // Back is enabled for the child only because closing it returns to its parent.
        assertTrue(back.isEnabled)
        click(back)
        // Clicking back closes the child instead of navigating, which leaves the parent as the
        // only tab, selected, with back disabled again.
        assertEquals(listOf(parent.id), activity.store.state.tabs.map { it.id })
        assertEquals(parent.id, activity.tab.id)
        assertFalse(back.isEnabled)
    }

    @Test
    fun tabletButtonsOpenTheirScreensOrBookmarkThePageAndMenuOpensTheOptions() {
        val activity = startBrowser().get()
        // Each pair is a tablet toolbar label and the navigation destination it opens; after each
        // screen, back must return to the browser fragment before the next click.
        for ((label, screen) in listOf(
            BrowserR.string.browser_web_toolbar_tabs to BrowserR.id.tabsFragment,
            BrowserR.string.browser_web_toolbar_bookmarks to BrowserR.id.bookmarksFragment,
            BrowserR.string.browser_web_toolbar_history to BrowserR.id.historyFragment
        )) {
            click(activity.toolbarItem(label)!!)
            assertEquals(screen, activity.destination)
            activity.onBackPressed()
            ShadowLooper.idleMainLooper()
            assertEquals(BrowserR.id.browserFragment, activity.destination)
        }
        // The mark item bookmarks the current page, here the home URL. Saving runs off the main
        // thread, so the test waits for the confirmation dialog before reading the bookmarks.
        click(activity.toolbarItem(BrowserR.string.browser_web_toolbar_mark)!!)
        waitFor { (ShadowDialog.getLatestDialog() as? BasicDialog2)?.isShowing == true }
        assertTrue(BookmarksManager.get(activity).any { it.url == Constants.Urls.HOME })

        click(activity.toolbarItem(BrowserR.string.browser_web_toolbar_menu)!!)
        assertTrue((ShadowDialog.getLatestDialog() as OptionsDialog).isShowing)

        // The phone layout has no tabs or history items on its toolbar, so the lookups answer
        // null.
        val phone = startBrowser(tablet = false).get()
        assertNull(phone.toolbarItem(BrowserR.string.browser_web_toolbar_tabs))
        assertNull(phone.toolbarItem(BrowserR.string.browser_web_toolbar_history))
    }

    /** An engine session that only records what it is asked to find. */
    private class FindSession : EngineSession() {
        /**
         * Holds one entry per find call in call order: "find <text>", "next", "previous" or
         * "clear".
         */
        val calls = mutableListOf<String>()
        override val settings = Settings()
        override fun findAll(text: String) { calls += "find $text" }
        override fun findNext(forward: Boolean) { calls += if (forward) "next" else "previous" }
        override fun clearFindMatches() { calls += "clear" }
        override fun loadUrl(url: String) {}
        override fun reload() {}
        override fun stopLoading() {}
        override fun goBack() {}
        override fun goForward() {}
        override fun toggleDesktopMode(enable: Boolean, reload: Boolean) {}
        override fun updateTrackingProtection(policy: TrackingProtectionPolicy) {}
    }

    @Test
    fun findOnPageSearchesStepsThroughMatchesClearsThemAndCloses() {
        val activity = startBrowser().get()
        val session = FindSession()
        // Putting the recording session into the tab's engine state makes the find bar's calls
        // reach it.
        val tab = TabSessionState(content = ContentState("https://example.org/"), engineState = EngineState(session))
        activity.store.dispatch(TabListAction.AddTabAction(tab, select = true))
        click(activity.toolbarItem(BrowserR.string.browser_web_toolbar_menu)!!)
        val dialog = ShadowDialog.getLatestDialog() as OptionsDialog
        // Choosing search in the menu closes the menu and shows the find bar.
        click(dialog.findViewById(BrowserR.id.optionsDialogSearchTextView))
        assertFalse(dialog.isShowing)
        val bar = activity.findViewById<FindBarView>(BrowserR.id.browserFragFindBarView)
        assertTrue(bar.isShown)

        val text = bar.findViewById<EditText>(BrowserR.id.findBarEditText)
        text.setText("cat")
        // Typing issues findAll, previous and next map to findNext(false) and findNext(true), and
        // emptying the text clears the matches.
        click(bar.findViewById(BrowserR.id.findBarPreviousImageView))
        click(bar.findViewById(BrowserR.id.findBarNextImageView))
        text.setText("")
        assertEquals(listOf("find cat", "previous", "next", "clear"), session.calls)
        text.setText("dog")
        click(bar.findViewById(BrowserR.id.findBarCloseImageView))
        // drop(5) skips the four calls checked above and the find that typing dog is expected to
        // add; closing the bar must then add exactly two clear calls.
        assertEquals(listOf("clear", "clear"), session.calls.drop(5))
        assertFalse(bar.isShown)
    }
}
