/*
 * Tests the demo-video path. VideoViewActivity plays the file named in its videoPath extra and
 * closes on the first touch. DemoModeManager plays a fresh cached file at once, downloads a stale
 * one before playing it, and reports a failure when it is offline with no file. Each test begins
 * with the playing flag cleared, and the default ProxySelector is put back after each test so
 * later network use connects directly. The download test routes every connection through a local
 * HttpServer and runs AsyncTask work inline, so the whole download finishes inside the call.
 */
package com.briledor.android.library.utils.demo_mode

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.VideoView
import com.briledor.android.library.ui.VideoViewActivity
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowPausedAsyncTask

@RunWith(RobolectricTestRunner::class)
class DemoModeTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * The cached English video the manager is expected to use; its path is what the started player
     * must receive.
     */
    private val video = File(activity.externalCacheDir, "briledor-phone-demo-en.mp4")
    /**
     * Filled by the listener's failure callback; a success adds nothing.
     */
    private val failures = mutableListOf<String>()
    private val listener = object : DemoModeManager.DemoModeManagerListener {
        override fun onDemoModeCanBeStarted(videoPath: File) {}
        override fun onDemoModeFailedToLoad() { failures += "failed" }
    }

    @Before
    fun noVideoPlaying() = DemoModeManager.i(activity).setVideoPlaying(false)

    /**
     * Read when the test object is built, before any test swaps in the local proxy.
     */
    private val directConnections = ProxySelector.getDefault()

    @After
    fun connectDirectly() = ProxySelector.setDefault(directConnections)

    /**
     * Pops the next started activity, checks that it is the player, and returns its videoPath
     * extra; returns null when nothing was started.
     */
    private fun startedVideo(): String? = shadowOf(activity).nextStartedActivity?.let {
        assertEquals(VideoViewActivity::class.java.name, it.component!!.className)
        it.getStringExtra("videoPath")
    }

    @Test
    fun theVideoPlaysUntilItIsTouched() {
        val player = Robolectric.buildActivity(VideoViewActivity::class.java, Intent().putExtra("videoPath", video.path)).setup().get()
        // The VideoView is the first child of the first child of the content frame.
        val videoView = (player.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(0) as VideoView
        assertEquals(video.path, shadowOf(videoView).videoPath)
        val now = SystemClock.uptimeMillis()
        videoView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        // A single ACTION_DOWN is enough to finish the player.
        assertTrue(player.isFinishing)
    }

    @Test
    fun aFreshVideoStartsAtOnceAndAStaleOneIsDownloadedWholeFirstWithOrWithoutALength() {
        // Writing gives the file a current modification time, so it counts as fresh and no
        // download happens.
        video.writeText("fresh")
        DemoModeManager.i(activity).activateAndStart(listener, Locale.ENGLISH, true)
        assertEquals(video.path, startedVideo())

        // The video server, reached through a proxy on this machine; a length of 0 sends the video in chunks, with no length.
        var length = 10_000L
        // Port 0 lets the system pick a free port, which the proxy below reads back.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/documents/briledor-phone-demo-en.mp4") { exchange ->
                val body = ByteArray(10_000) { it.toByte() }
                exchange.sendResponseHeaders(200, length)
                exchange.responseBody.use { it.write(body) }
            }
            start()
        }
        ProxySelector.setDefault(object : ProxySelector() {
            // Every URI is sent to the local server as an HTTP proxy, so the download reaches it
            // whatever host it names.
            override fun select(uri: URI) = listOf(Proxy(Proxy.Type.HTTP, InetSocketAddress("127.0.0.1", server.address.port)))
            override fun connectFailed(uri: URI, sa: SocketAddress, ioe: java.io.IOException) {}
        })
        // AsyncTask work runs on the calling thread, so the download is done before the looper is
        // idled.
        ShadowPausedAsyncTask.overrideExecutor { it.run() }
        try {
            for (sent in listOf(10_000L, 0L)) {
                length = sent
                // Setting the file eight days back makes the manager treat it as stale and
                // download it again.
                video.setLastModified(System.currentTimeMillis() - 8 * 24 * 3600 * 1000L)
                DemoModeManager.i(activity).setVideoPlaying(false)
                DemoModeManager.i(activity).activateAndStart(listener, Locale.ENGLISH, true)
                ShadowLooper.idleMainLooper()
                assertEquals(video.path, startedVideo())
                // The 10 000-byte body has replaced the earlier five-byte file, in both the
                // fixed-length case and the chunked case.
                assertEquals(10_000L, video.length())
            }
        } finally {
            server.stop(0)
        }
        // Neither download reported a failure.
        assertEquals(emptyList<String>(), failures)
    }

    @Test
    fun offlineWithoutAVideoItReportsTheFailure() {
        video.delete()
        val connectivity = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network, the device looks offline.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        DemoModeManager.i(activity).activateAndStart(listener, Locale.ENGLISH, false)
        assertEquals(listOf("failed"), failures)
        assertNull(startedVideo())
        // Besides calling the listener, the failure shows an alert dialog.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing)
    }
}
