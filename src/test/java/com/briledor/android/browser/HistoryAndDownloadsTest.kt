/*
 * Robolectric tests check the history and downloads screens against real data: visits written
 * straight into PlacesHistoryStorage, and a PDF served by a local JDK HttpServer. Every test
 * instance launches its own activity when it is built. The helpers look up views by their shown
 * text, climb to the clickable parent and tap it, then advance the main looper. Work that runs off
 * the main thread, such as history queries and downloads, is awaited by alternating looper time
 * with short real sleeps. The server holds back the second half of the file until a latch opens,
 * so a test can watch a download while it is still in progress.
 */
package com.briledor.android.browser

import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.text.format.DateFormat
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.briledor.android.browser.history.HistoryItemView
import com.sun.net.httpserver.HttpServer
import mozilla.components.browser.state.selector.selectedTab
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.mozilla.reference.browser.ext.components
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class HistoryAndDownloadsTest {
    /**
     * The components, history storage and store come from the application, so the test sees the
     * same objects the activity uses; the activity is launched as the instance is constructed.
     */
    private val components = RuntimeEnvironment.getApplication().components
    private val history = components.core.historyStorage
    private val store = components.core.store
    private val activity = startBrowser().get()
    private val home = "https://www.ordissinaute.com"
    /**
     * 20,000 bytes whose values repeat every 256 because toByte keeps the low 8 bits; index 300
     * holds 44. A byte-for-byte comparison therefore catches a shifted or truncated file.
     */
    private val pdf = ByteArray(20_000) { it.toByte() }
    /** The file's second half is served once this opens. */
    private val secondHalf = CountDownLatch(1)
    /**
     * Port 0 makes the system pick a free loopback port, read back later through
     * server.address.port.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/report.pdf") { exchange ->
            exchange.responseHeaders.add("Content-Type", "application/pdf")
            // The full length of 20,000 bytes is declared up front. The handler then sends the
            // first 10,000, flushes them and blocks for up to 10 seconds on the latch before
            // sending the remaining 10,000.
            exchange.sendResponseHeaders(200, pdf.size.toLong())
            exchange.responseBody.use {
                it.write(pdf, 0, pdf.size / 2)
                it.flush()
                secondHalf.await(10, TimeUnit.SECONDS)
                it.write(pdf, pdf.size / 2, pdf.size / 2)
            }
        }
        start()
    }

    /**
     * Stopping with a zero delay releases the port after every test.
     */
    @After
    fun stopServer() = server.stop(0)

    /** Runs the main thread for [millis] of its time, so that the screens' timers run too. */
    private fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Waits (boundedly) for the work done off the main thread, until [done]. */
    private fun await(done: () -> Boolean) {
        // This runs at most 500 rounds, each giving the main looper 200 ms of its time and then
        // sleeping 20 ms of real time, so a stuck condition fails after about 10 seconds of real
        // sleep.
        repeat(500) {
            idle(200)
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    /**
     * This is a depth-first search that returns the first matching view that is shown and has a
     * nonzero width, so views that were never laid out are ignored. Children are searched in
     * order, which makes the first row win when labels repeat.
     */
    private fun find(root: View, test: (View) -> Boolean): View? =
        if (test(root) && root.isShown && root.width > 0) root else (root as? ViewGroup)?.children?.firstNotNullOfOrNull { find(it, test) }

    private fun shown(text: String, root: View = activity.window.decorView) =
        find(root) { it is TextView && it.text.toString() == text } != null

    /** Taps the text as a user does: the tap goes to the clickable view around it. */
    private fun tap(text: String, root: View = activity.window.decorView) {
        // Labels are plain TextViews, so the search climbs parents until it reaches a view that
        // handles clicks.
        var view = find(root) { it is TextView && it.text.toString() == text } ?: throw AssertionError("no $text")
        while (!view.isClickable) view = view.parent as View
        view.performClick()
        idle()
    }

    /**
     * Searching from the latest dialog's decor view keeps a label inside the dialog from matching
     * the same text on the screen behind it; History, for instance, appears in both places.
     */
    private fun dialog(): View = ShadowDialog.getLatestDialog().window!!.decorView

    private fun browse(url: String) {
        val bar = activity.urlBar
        bar.setText(url)
        // Only the key-up of Enter is sent; these tests rely on it alone loading the address.
        bar.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
        idle()
    }

    /**
     * Pairs each row's URL with whether its date header is visible. Only rows the RecyclerView has
     * attached are listed, so later rows must be scrolled into view first.
     */
    private fun rows(): List<Pair<String, Boolean>> = activity.findViewById<RecyclerView>(R.id.historyListRecyclerView)
        .children.filterIsInstance<HistoryItemView>().map {
            it.findViewById<TextView>(R.id.historyItemUrlTextView).text.toString() to
                it.findViewById<View>(R.id.historyItemDateTextView).isShown
        }.toList()

    private fun openHistory() {
        tap("History")
        // History loads asynchronously, so the screen counts as open once it shows either rows or
        // the empty message.
        await { rows().isNotEmpty() || shown("Your history is empty") }
    }

    @Test
    fun visitedPagesShowNewestFirstWithTheDateOnEachNewDay() {
        // Two days back is now minus 172,800,000 ms, which puts that visit on an earlier day than
        // the visits made during the test.
        val twoDaysAgo = System.currentTimeMillis() - 2 * 24 * 3600_000L
        history.recordVisit("https://old.example/", null, twoDaysAgo)
        browse("https://www.example.com/")
        browse("https://www.example.org/")
        openHistory()
        // The list runs newest first. The date shows on the first row of each day: example.org
        // opens today and old.example opens its own day, while example.com and the launcher's home
        // visit share today's header.
        assertEquals(listOf("https://www.example.org/" to true, "https://www.example.com/" to false, home to false,
                            "https://old.example/" to true), rows())
        assertTrue(shown(DateFormat.format("EEEE d MMMM yyyy", twoDaysAgo).toString()))
    }

    @Test
    fun moreThanAPageShowsLoadMoreWhichLoadsTheRest() {
        val now = System.currentTimeMillis()
        // site0 is one second old and site249 is 250 seconds old, so site249 is the oldest of
        // these entries.
        repeat(250) { history.recordVisit("https://site$it.example/", null, now - 1000L * (it + 1)) }
        openHistory()
        val list = activity.findViewById<RecyclerView>(R.id.historyListRecyclerView)
        // The first page holds 200 visits, and one extra item carries Load more.
        assertEquals(200 + 1, list.adapter!!.itemCount)
        // Scrolling binds the last item so that Load more can be found and tapped.
        list.scrollToPosition(200)
        idle()
        tap("Load more")
        // The history now holds 251 visits, the 250 recorded here plus the launcher's home visit,
        // and the test expects one more item than that.
        await { list.adapter!!.itemCount == 251 + 1 }
        list.scrollToPosition(251)
        idle()
        assertEquals("https://site249.example/", rows().last().first)
        assertFalse(shown("Load more"))
    }

    @Test
    fun anEntryOpensInANewTabOnTheBrowserScreen() {
        browse("https://www.example.com/")
        openHistory()
        // Tapping an entry opens it in a second tab, selects that tab and returns to the browser
        // screen with the engine view showing.
        tap(home)
        assertEquals(2, store.state.tabs.size)
        assertEquals(home, store.state.selectedTab!!.content.url)
        assertTrue(activity.findViewById<View>(R.id.browserFragEngineView).isShown)
    }

    @Test
    fun anEntryIsDeleted() {
        browse("https://www.example.com/")
        openHistory()
        // The first Delete found belongs to the newest row, example.com. Home is left with its
        // date shown, since it now opens its day.
        tap("Delete")
        await { rows().size == 1 }
        assertEquals(listOf(home to true), rows())
        assertEquals(listOf(home), history.getVisitsPaginated(0, 10).map { it.url })
    }

    @Test
    fun deleteAllOffersToClearTheDataOrTheHistoryOrToCancel() {
        openHistory()
        tap("Delete all")
        // Cancel leaves the list unchanged, while the History choice empties the stored history.
        tap("Cancel", dialog())
        assertEquals(listOf(home to true), rows())
        tap("Delete all")
        tap("History", dialog())
        await { shown("Your history is empty") }
        assertEquals(0, history.getVisitsPaginated(0, 10).size)

        // Back leaves the history screen, which puts the URL bar on screen again for the next
        // browse.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        browse("https://www.example.com/")
        openHistory()
        tap("Delete all")
        tap("All data", dialog())
        await { shown("Your history is empty") }
        assertEquals(0, history.getVisitsPaginated(0, 10).size)
    }

    private fun openDownloads() {
        tap("Menu")
        tap("Downloads", dialog())
    }

    /**
     * Null until a download item has been laid out.
     */
    private fun status() = activity.findViewById<TextView>(R.id.statusDownloadItemTextView)?.text?.toString()

    /** Downloads the pdf from the browser and opens the downloads screen once it is complete. */
    private fun downloaded(): File {
        // FileProvider keeps the folders of the first test that used it; each test has its own.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // Opening the latch first lets the server send the whole file without pausing.
        secondHalf.countDown()
        browse("http://127.0.0.1:${server.address.port}/report.pdf")
        openDownloads()
        await { status() == "Completed" }
        // The test expects exactly one download in the store, and its filePath points at the saved
        // file.
        return File(store.state.downloads.values.single().filePath)
    }

    @Test
    fun aLinkToAFileIsDownloadedAndListed() {
        browse("http://127.0.0.1:${server.address.port}/report.pdf")
        openDownloads()
        // While the second half is held back, the item reads Downloading and shows the progress
        // bar.
        await { status()?.startsWith("Downloading") == true }
        assertTrue(activity.findViewById<View>(R.id.statusDownloadItemProgressBar).isShown)
        secondHalf.countDown()
        await { status() == "Completed" }
        assertFalse(activity.findViewById<View>(R.id.statusDownloadItemProgressBar).isShown)
        assertTrue(shown("report.pdf"))
        // The completed file is expected in the app's external Downloads folder, holding exactly
        // the served bytes.
        val file = File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "report.pdf")
        assertTrue(pdf.contentEquals(file.readBytes()))
        val date = activity.findViewById<TextView>(R.id.dateDownloadItemTextView).text.toString()
        // Expected layout: a two-digit day, the month as a word, a four-digit year, the time in
        // parentheses, then the size. 20,000 bytes / 1000 = 20, so the size reads 20 kB or 20.00
        // kB.
        assertTrue(date, date.matches(Regex("\\d\\d \\w+ \\d{4} \\(\\d\\d:\\d\\d:\\d\\d\\) - 20(\\.00)? kB")))
        // The icon view's tag carries the drawable id, which is how the PDF type icon is checked.
        assertEquals(R.drawable.browser_ic_download_type_pdf, activity.findViewById<ImageView>(R.id.iconDownloadItemImageView).tag)
    }

    @Test
    fun aCompletedFileOpens() {
        downloaded()
        tap("report.pdf")
        // Opening a completed file starts ACTION_VIEW with the PDF MIME type and a content URI,
        // not a file path.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("application/pdf", intent.type)
        assertEquals("content", intent.data!!.scheme)
    }

    @Test
    fun aCompletedFileIsShared() {
        downloaded()
        tap("Share")
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, intent.action)
        assertEquals("content", intent.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!.scheme)
    }

    @Test
    fun aCompletedFileIsDeletedAfterConfirmation() {
        val file = downloaded()
        // Delete asks for confirmation; after Yes, the file is gone from disk, the store holds no
        // downloads and the empty message shows.
        tap("Delete")
        tap("Yes", dialog())
        await { shown("No downloads yet") }
        assertFalse(file.exists())
        assertEquals(0, store.state.downloads.size)
    }
}
