package org.mozilla.reference.browser

import android.content.Context
import com.sun.net.httpserver.HttpServer
import mozilla.components.browser.state.selector.selectedTab
import mozilla.components.browser.state.state.content.DownloadState.Status
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.mozilla.reference.browser.ext.components
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class ComponentsTest {
    private val components = (RuntimeEnvironment.getApplication() as Context).components
    private val store = components.core.store
    private val history = components.core.historyStorage

    @Test
    fun loadsReachTheTabStateAndTheHistory() {
        components.useCases.tabsUseCases.addTab("https://www.example.com/")
        assertTrue(store.state.selectedTab!!.content.loading)
        ShadowLooper.idleMainLooper()
        components.useCases.sessionUseCases.loadUrl("http://www.example.org/")
        ShadowLooper.idleMainLooper()
        with(store.state.selectedTab!!.content) {
            assertEquals("http://www.example.org/", url)
            assertEquals(100, progress)
            assertFalse(loading)
            assertTrue(canGoBack)
            assertFalse(securityInfo.secure)
        }
        components.useCases.sessionUseCases.goBack(store.state.selectedTabId!!)
        ShadowLooper.idleMainLooper()
        with(store.state.selectedTab!!.content) {
            assertEquals("https://www.example.com/", url)
            assertTrue(canGoForward)
            assertTrue(securityInfo.secure)
        }

        val visits = history.getVisitsPaginated(0, 10)
        assertEquals(listOf("https://www.example.com/", "http://www.example.org/", "https://www.example.com/"), visits.map { it.url })
        assertEquals(listOf(visits[1]), history.getVisitsPaginated(1, 1))
        history.deleteVisit(visits[1].url, visits[1].visitTime)
        assertEquals(listOf(visits[0], visits[2]), history.getVisitsPaginated(0, 10))
        history.deleteEverything()
        assertEquals(emptyList<Any>(), history.getVisitsPaginated(0, 10))
    }

    @Test
    fun aFileThatIsNotDisplayedIsDownloaded() {
        val bytes = ByteArray(20_000) { it.toByte() }
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/report.pdf") { exchange ->
            exchange.responseHeaders.add("Content-Type", "application/pdf")
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        try {
            components.core.downloadsFeature.start()
            components.useCases.tabsUseCases.addTab("http://127.0.0.1:${server.address.port}/report.pdf")
            val deadline = System.currentTimeMillis() + 10_000
            while (store.state.downloads.values.single().status !in setOf(Status.COMPLETED, Status.FAILED) &&
                System.currentTimeMillis() < deadline) Thread.sleep(20)
            with(store.state.downloads.values.single()) {
                assertEquals(Status.COMPLETED, status)
                assertEquals("report.pdf", fileName)
                assertEquals("application/pdf", contentType)
                assertEquals(bytes.size.toLong(), contentLength)
                assertEquals(bytes.size.toLong(), currentBytesCopied)
                assertArrayEquals(bytes, File(filePath).readBytes())
            }
            ShadowLooper.idleMainLooper()
            assertEquals(emptyList<Any>(), history.getVisitsPaginated(0, 10))
        } finally {
            server.stop(0)
        }
    }
}
