/*
 * Robolectric tests check the options menu, an OptionsDialog opened from the toolbar's menu item.
 * Each entry is clicked by view id, and the test checks whether the menu closed and what followed:
 * a navigation destination, a saved bookmark, a share intent, a toast or a changed preference. The
 * phone layout shows every entry, while the tablet layout hides the entries its toolbar already
 * offers. Navigation back between entries goes through the NavController so that each entry starts
 * from the browser screen.
 */
package com.briledor.android.browser

import android.content.Intent
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.navigation.findNavController
import com.briledor.android.browser.bookmarks.BookmarksManager
import com.briledor.android.browser.options.OptionsDialog
import com.briledor.android.browser.utils.BrowserPreferences
import com.briledor.android.browser.utils.Constants
import com.briledor.android.library.ui.dialog.BasicDialog2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class OptionsDialogTest {

    /**
     * Clicks the toolbar's menu item and returns the dialog Robolectric saw last, which is the
     * menu just opened.
     */
    private fun MainActivity.options(): OptionsDialog {
        click(toolbarItem(R.string.browser_web_toolbar_menu)!!)
        return ShadowDialog.getLatestDialog() as OptionsDialog
    }

    /** Opens the menu, taps [entry] and answers the menu, for a look at whether it is still open. */
    private fun MainActivity.choose(entry: Int) = options().also { click(it.findViewById(entry)) }

    @Test
    fun eachEntryOpensItsScreenBookmarksSharesShowsTheCreditsOrReturns() {
        // The phone layout is used because its menu shows every entry, including those a tablet
        // moves to the toolbar.
        val activity = startBrowser(tablet = false).get()
        for ((entry, screen) in listOf(
            R.id.optionsDialogTabsTextView to R.id.tabsFragment,
            R.id.optionsDialogBookmarksTextView to R.id.bookmarksFragment,
            R.id.optionsDialogHistoryTextView to R.id.historyFragment,
            R.id.optionsDialogDownloadsTextView to R.id.downloadsFragment
        )) {
            // Each screen entry closes the menu and navigates. Popping the back stack returns to
            // the browser screen before the next entry is tried.
            assertFalse(activity.choose(entry).isShowing)
            assertEquals(screen, activity.destination)
            activity.findNavController(R.id.mainFragmentContainerView).popBackStack()
            ShadowLooper.idleMainLooper()
        }

        assertFalse(activity.choose(R.id.optionsDialogMarkTextView).isShowing)
        // The bookmark is saved off the main thread, so the test waits for the confirmation dialog
        // before reading the bookmarks.
        waitFor { (ShadowDialog.getLatestDialog() as? BasicDialog2)?.isShowing == true }
        assertTrue(BookmarksManager.get(activity).any { it.url == Constants.Urls.HOME })

        assertFalse(activity.choose(R.id.optionsDialogSharePageTextView).isShowing)
        val share = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, share.action)
        // Share sends ACTION_SEND with the current page's URL as plain text.
        assertEquals(Constants.Urls.HOME, share.getStringExtra(Intent.EXTRA_TEXT))

        val credits = activity.choose(R.id.optionsDialogCreditsTextView)
        // Credits is the one entry checked here that keeps the menu open; it shows a toast, and
        // the return button closes the menu.
        assertTrue(credits.isShowing)
        assertEquals(activity.getString(R.string.browser_menu_credits_dialog_message), ShadowToast.getTextOfLatestToast())
        click(credits.findViewById(R.id.optionsDialogReturnButton))
        assertFalse(credits.isShowing)
    }

    @Test
    fun onATabletTheToolbarEntriesAreHiddenAndTheSwitchesWork() {
        val activity = startBrowser().get()
        val dialog = activity.options()
        for (entry in listOf(R.id.optionsDialogTabsTextView, R.id.optionsDialogMarkTextView,
                             R.id.optionsDialogBookmarksTextView, R.id.optionsDialogHistoryTextView)) {
            // Tabs, mark, bookmarks and history are tablet toolbar items, so the tablet menu hides
            // them; downloads has no toolbar item and stays visible.
            assertFalse(dialog.findViewById<View>(entry).isShown)
        }
        assertTrue(dialog.findViewById<View>(R.id.optionsDialogDownloadsTextView).isShown)

        assertFalse(dialog.findViewById<SwitchCompat>(R.id.optionsDialogDesktopSiteSwitch).isChecked)
        // Clicking the desktop switch closes the menu and puts the selected tab in desktop mode. A
        // menu opened again shows the switch checked.
        click(dialog.findViewById(R.id.optionsDialogDesktopSiteSwitch))
        assertFalse(dialog.isShowing)
        assertTrue(activity.tab.content.desktopMode)
        val again = activity.options()
        assertTrue(again.findViewById<SwitchCompat>(R.id.optionsDialogDesktopSiteSwitch).isChecked)

        // A long press on the search entry followed by nine long presses on credits leaves the
        // search engine unchanged. The tenth long press switches it from one search URL constant
        // to the other, and the menu stays open throughout.
        again.findViewById<View>(R.id.optionsDialogSearchTextView).performLongClick()
        val credits = again.findViewById<View>(R.id.optionsDialogCreditsTextView)
        repeat(9) { credits.performLongClick() }
        assertEquals(Constants.Urls.SEARCH_ENGINE_URL_ORDISSINAUTE, BrowserPreferences.getSearchEngineUrl(activity))
        credits.performLongClick()
        assertEquals(Constants.Urls.SEARCH_ENGINE_URL_GOOGLE, BrowserPreferences.getSearchEngineUrl(activity))
        assertTrue(again.isShowing)
    }
}
