/*
 * Exercises the tabs screen that the browser's toolbar opens. The tests cover its heading count,
 * the newest-first order of its rows, showing a tapped tab, closing one tab, opening a new tab,
 * and closing all tabs behind a yes or no dialog. tabs starts the browser on the home page and
 * adds each given URL as a new selected tab through the tab use cases. It then taps the toolbar
 * item and checks that the tabs destination is showing. Rows are read from the RecyclerView and
 * compared with the tab URLs in the browser store.
 */
package com.briledor.android.browser.tabs

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.briledor.android.browser.MainActivity
import com.briledor.android.browser.R
import com.briledor.android.browser.all
import com.briledor.android.browser.click
import com.briledor.android.browser.destination
import com.briledor.android.browser.startBrowser
import com.briledor.android.browser.store
import com.briledor.android.browser.tab
import com.briledor.android.browser.toolbarItem
import com.briledor.android.browser.urlBar
import com.briledor.android.browser.utils.Constants.Urls.Companion.HOME
import com.briledor.android.library.components.toolbar.ToolbarItemView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.mozilla.reference.browser.ext.components
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class TabsScreenTest {

    /** The browser on a landscape tablet with [urls] opened after the home page, on the tabs screen its toolbar opens. */
    private fun tabs(vararg urls: String) = startBrowser().get().also { activity ->
        urls.forEach { activity.components.useCases.tabsUseCases.addTab(it, selectTab = true) }
        click(activity.toolbarItem(R.string.browser_web_toolbar_tabs)!!)
        assertEquals(R.id.tabsFragment, activity.destination)
    }

    private val MainActivity.heading get() = findViewById<TextView>(R.id.titleTextView).text.toString()
    private val MainActivity.list get() = findViewById<RecyclerView>(R.id.tabsRecyclerView)
    /**
     * Every row must be laid out, because a position off screen would make
     * findViewHolderForAdapterPosition return null.
     */
    private val MainActivity.rows get() = (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
    private val MainActivity.urls get() = rows.map { it.findViewById<TextView>(R.id.tabLineItemUrlTextView).text.toString() }
    /**
     * Gives the URLs in store order, oldest first, which is the reverse of the list's rows.
     */
    private val MainActivity.openUrls get() = store.state.tabs.map { it.content.url }

    @Test
    fun theListShowsTheOpenTabsNewestFirstWithTheirCount() {
        val activity = tabs("https://a.example/", "https://b.example/")
        // The home tab plus two added tabs gives 3. The list reverses the store order, so the tab
        // added last shows first.
        assertEquals("3 tabs", activity.heading)
        assertEquals(listOf("https://b.example/", "https://a.example/", HOME), activity.urls)
    }

    @Test
    fun aTappedTabIsShownInTheBrowser() {
        val activity = tabs("https://a.example/", "https://b.example/")
        // In newest-first order, row 1 is a.example, the middle tab.
        click(activity.rows[1].findViewById(R.id.tabLineItemCardView))
        assertEquals(R.id.browserFragment, activity.destination)
        assertEquals("https://a.example/", activity.tab.content.url)
        // The engine view is read as a TextView, and it must show the same URL as the selected tab
        // and the URL bar.
        assertEquals("https://a.example/", activity.findViewById<TextView>(R.id.browserFragEngineView).text.toString())
        assertEquals("https://a.example/", activity.urlBar.text.toString())
    }

    @Test
    fun closingOneTabRemovesItsRowAndCountsAgain() {
        val activity = tabs("https://a.example/")
        // The home tab loads another page while the list is shown.
        activity.store.state.tabs[0].engineState.engineSession!!.loadUrl("https://c.example/")
        // Row 0 is the newest tab, a.example. Closing it leaves the home tab, whose row and store
        // entry must both show the URL it loaded rather than HOME.
        click(activity.rows[0].all().filterIsInstance<ToolbarItemView>().single())
        assertEquals("1 tab", activity.heading)
        assertEquals(listOf("https://c.example/"), activity.urls)
        assertEquals(listOf("https://c.example/"), activity.openUrls)
    }

    @Test
    fun aNewTabOpensTheHomePageInTheBrowser() {
        val activity = tabs("https://a.example/")
        // The new tab is appended at the end of the store with HOME and becomes the selected tab.
        click(activity.toolbarItem(R.string.browser_tabs_new_tab)!!)
        assertEquals(R.id.browserFragment, activity.destination)
        assertEquals(listOf(HOME, "https://a.example/", HOME), activity.openUrls)
        assertEquals(activity.store.state.tabs.last().id, activity.tab.id)
    }

    @Test
    fun closingAllAsksFirstAndCancelKeepsTheTabs() {
        val activity = tabs("https://a.example/")
        fun answer(button: Int) {
            click(activity.toolbarItem(R.string.browser_tabs_close_all)!!)
            val dialog = ShadowDialog.getLatestDialog()
            click(dialog.findViewById<View>(button))
            // Either answer must dismiss the dialog.
            assertFalse(dialog.isShowing)
        }
        // Answering No stays on the tabs screen and keeps both tabs.
        answer(R.id.noDialog2Button)
        assertEquals(R.id.tabsFragment, activity.destination)
        assertEquals(listOf(HOME, "https://a.example/"), activity.openUrls)

        // Answering Yes closes every tab and switches to the browser.
        answer(R.id.yesDialog2Button)
        assertEquals(R.id.browserFragment, activity.destination)
        // With no tab left, the browser opens the home page again.
        assertEquals(listOf(HOME), activity.openUrls)
    }
}
