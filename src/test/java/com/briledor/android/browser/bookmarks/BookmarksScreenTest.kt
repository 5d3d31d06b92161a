/*
 * Exercises the browser's bookmarks screen through its views on a landscape tablet. The tests
 * cover opening it from the toolbar or from an intent, opening a bookmark in a new tab, editing,
 * deleting behind a confirmation dialog, leaving while a delete runs, going back, and surviving
 * activity recreation. Each test starts the browser with startBrowser and reaches the list through
 * open or bookmarks. It then drives the screen with click and waitFor, comparing what the rows
 * show (listed) with what BookmarksManager holds (stored). The expected starting content is the
 * two default pairs.
 */
package com.briledor.android.browser.bookmarks

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.navigation.findNavController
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
import com.briledor.android.browser.waitFor
import com.briledor.android.library.components.toolbar.ToolbarItemView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class BookmarksScreenTest {

    /**
     * The title and URL pairs the list starts with, in order. Tests compare listed and stored
     * against this list, or against it with the first pair dropped.
     */
    private val defaults = listOf("Example Home" to "home.example", "Wikipedia" to "wikipedia.org")

    /** The bookmarks screen that the browser's toolbar opens on a landscape tablet, once its list is read. */
    private fun open() = startBrowser().also { controller ->
        val activity = controller.get()
        // The toolbar item is found by its label resource, and the test then waits until the
        // RecyclerView is visible rather than assuming the click shows it at once.
        click(activity.toolbarItem(R.string.browser_web_toolbar_bookmarks)!!)
        waitFor { activity.shows(R.id.bookmarksRecyclerView) }
    }
    /**
     * Returns the activity only; open keeps the controller so that a test can recreate the
     * activity.
     */
    private fun bookmarks() = open().get()

    private fun MainActivity.shows(id: Int) = findViewById<View>(id).isVisible
    private val MainActivity.heading get() = findViewById<TextView>(R.id.titleTextView).text.toString()
    /**
     * Collects each row's item view by adapter position. findViewHolderForAdapterPosition returns
     * null for a position that is not laid out, so every bookmark must fit on screen.
     */
    private val MainActivity.rows get() = findViewById<RecyclerView>(R.id.bookmarksRecyclerView)
        .let { list -> (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView } }
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    private val MainActivity.listed get() = rows.map { it.text(R.id.bookmarkItemTitleTextView) to it.text(R.id.bookmarkItemUrlTextView) }
    /**
     * Reads the bookmarks from BookmarksManager, so a test can check that a change reached storage
     * and not only the list.
     */
    private val MainActivity.stored get() = BookmarksManager.get(this).map { it.title to it.url }
    private fun MainActivity.field(id: Int) = findViewById<EditText>(id)

    /**
     * Each row holds exactly one ToolbarItemView, which is its edit button; single fails if there
     * are none or several. The editor must be showing right after the click.
     */
    private fun MainActivity.edit(row: Int) {
        click(rows[row].all().filterIsInstance<ToolbarItemView>().single())
        assertTrue(shows(R.id.bookmarksEditBookmarkView))
    }

    @Test
    fun theIntentOpensTheListWithTheLanguagesDefaultBookmarks() {
        // The action alone, without any tap on the toolbar, must land on the list.
        val activity = startBrowser(Intent("com.briledor.android.browser.START_BOOKMARKS")).get()
        waitFor { activity.shows(R.id.bookmarksRecyclerView) }
        assertEquals("Bookmarks", activity.heading)
        assertEquals(defaults, activity.listed)
    }

    @Test
    fun aTappedBookmarkOpensInANewTabInTheBrowser() {
        val activity = bookmarks()
        // Row 1 is the Wikipedia bookmark, and the home tab plus the new one make two tabs.
        click(activity.rows[1])
        assertEquals(R.id.browserFragment, activity.destination)
        assertEquals(2, activity.store.state.tabs.size)
        assertEquals("wikipedia.org", activity.tab.content.url)
    }

    @Test
    fun anEditedDefaultBookmarkIsSavedAndListed() {
        val activity = bookmarks()
        activity.edit(0)
        assertEquals("Edit bookmark", activity.heading)
        assertEquals(defaults[0], activity.field(R.id.editBookmarkTitleTextView).text.toString() to
                activity.field(R.id.editBookmarkUrlTextView).text.toString())
        activity.field(R.id.editBookmarkTitleTextView).setText("News")
        activity.field(R.id.editBookmarkUrlTextView).setText("news.example")
        // Saving closes the editor back to the list. The edited pair replaces the first default in
        // place and keeps the order, both in the rows and in storage.
        click(activity.toolbarItem(R.string.common_save)!!)
        waitFor { activity.shows(R.id.bookmarksRecyclerView) }
        val edited = listOf("News" to "news.example", defaults[1])
        assertEquals(edited, activity.listed)
        assertEquals(edited, activity.stored)
    }

    @Test
    fun deletingFromTheEditorAsksFirstAndTheEmptyMessageShowsWhenNoneIsLeft() {
        val activity = bookmarks()
        // Opens the confirmation dialog from the editor's delete item and answers it with the
        // given button.
        fun delete(button: Int) {
            click(activity.toolbarItem(R.string.common_delete)!!)
            click(ShadowDialog.getLatestDialog().findViewById(button))
        }
        activity.edit(0)
        // Answering No keeps both bookmarks stored and leaves the editor open, so the next delete
        // is asked from it again.
        delete(R.id.noDialog2Button)
        assertEquals(defaults, activity.stored)
        delete(R.id.yesDialog2Button)
        waitFor { !activity.shows(R.id.bookmarksEditBookmarkView) }
        assertEquals(defaults.drop(1), activity.listed)
        // Deleting the last remaining bookmark hides the list and shows the empty message instead.
        activity.edit(0)
        delete(R.id.yesDialog2Button)
        waitFor { activity.shows(R.id.bookmarksEmptyTextView) }
        assertEquals(emptyList<Any>(), activity.stored)
        assertFalse(activity.shows(R.id.bookmarksRecyclerView))
    }

    @Test
    fun leavingTheScreenWhileABookmarkIsDeletedKeepsTheAppRunning() {
        val activity = bookmarks()
        val errors = mutableListOf<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        // Exceptions from any thread are collected instead of ending the run, and the previous
        // handler is restored in finally so later tests keep the usual behaviour.
        Thread.setDefaultUncaughtExceptionHandler { _, error -> errors += error }
        try {
            activity.edit(0)
            click(activity.toolbarItem(R.string.common_delete)!!)
            // Uses performClick and then navigates up straight away, so the screen is left while
            // the delete may still be running.
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.yesDialog2Button).performClick()
            activity.findNavController(R.id.mainFragmentContainerView).navigateUp()
            // Runs the nav host's pending fragment transactions so that the bookmarks fragment is
            // really gone before the delete finishes.
            activity.supportFragmentManager.findFragmentById(R.id.mainFragmentContainerView)!!.childFragmentManager.executePendingTransactions()
            waitFor { activity.stored == defaults.drop(1) }
            // Gives late callbacks twenty looper passes and about 200 ms to run, and to fail if
            // they would, before the test checks that no error reached the handler.
            repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(10) }
            assertEquals(emptyList<Throwable>(), errors)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
    }

    @Test
    fun returnLeavesTheEditorForTheListThenTheListForTheBrowser() {
        val activity = bookmarks()
        activity.edit(1)
        // The first return closes only the editor, and the second leaves the bookmarks destination
        // for the browser.
        click(activity.toolbarItem(R.string.common_return)!!)
        assertTrue(activity.shows(R.id.bookmarksRecyclerView) && !activity.shows(R.id.bookmarksEditBookmarkView))
        assertEquals("Bookmarks", activity.heading)
        click(activity.toolbarItem(R.string.common_return)!!)
        assertEquals(R.id.browserFragment, activity.destination)
    }

    @Test
    fun theEditorReopensAfterTheActivityIsRecreated() {
        val controller = open()
        controller.get().edit(1)
        // Recreation rebuilds the activity. The editor must come back with the second bookmark's
        // URL and without the progress bar.
        controller.recreate()
        ShadowLooper.idleMainLooper()
        val activity = controller.get()
        assertEquals(R.id.bookmarksFragment, activity.destination)
        assertTrue(activity.shows(R.id.bookmarksEditBookmarkView) && !activity.shows(R.id.bookmarksProgressBar))
        assertEquals("wikipedia.org", activity.field(R.id.editBookmarkUrlTextView).text.toString())
    }
}
