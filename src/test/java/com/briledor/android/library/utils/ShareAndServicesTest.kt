/*
 * Covers outgoing sharing and the two AIDL service clients. The Robolectric application records
 * started activities and, for each registered ComponentName, hands a stub Binder to bindService.
 * The main looper must be idled before onServiceConnected runs. The store test installs fake
 * packages with version codes, lets the stub report its update list, and then reads the pending
 * count that the check leaves behind.
 */
package com.briledor.android.library.utils

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import com.briledor.android.launcher.services.IBriledorLauncherSharingService
import com.briledor.android.library.utils.serviceconnection.BriledorLauncherSharingServiceConnection
import com.briledor.android.library.utils.serviceconnection.CheckUpdatesServiceConnection
import com.briledor.android.library.utils.serviceconnection.StoreUpdates
import com.briledor.android.store.services.ICheckUpdatesAidlInterface
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ShareAndServicesTest {
    /**
     * The Robolectric application, used both to start the share and to bind the services.
     */
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun sharedTextGoesOutAsPlainTextThroughTheChooser() {
        // chooserIntent = true wraps the ACTION_SEND intent in an ACTION_CHOOSER, which is
        // unpacked below.
        ShareUtils.sendText(context, "Page", "https://example.com", chooserIntent = true)
        val chooser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("Share with", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE))
        // The chooser is started from an application context, and such a start needs this flag.
        assertTrue(chooser.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        // The typed getParcelableExtra overload exists only from API 33, so the older, deprecated
        // one is used.
        @Suppress("DEPRECATION")
        val sent = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertEquals("text/plain", sent.type)
        assertEquals("Page", sent.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals("https://example.com", sent.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun theLauncherSharingServiceLearnsTheClientAidlVersion() {
        // Stays -1 unless the service's setClientAidlVersion is called.
        var versionReceived = -1
        val service = object : IBriledorLauncherSharingService.Stub() {
            override fun setClientAidlVersion(version: Int) { versionReceived = version }
        }
        // Any bindService call to this component now connects to the stub above.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
            ComponentName("com.briledor.android.tablet.launcher", "com.briledor.android.launcher.services.BriledorTabletLauncherSharingService"),
            service
        )
        var connected: IBriledorLauncherSharingService? = null
        val connection = BriledorLauncherSharingServiceConnection { connected = it }
        assertTrue(BriledorLauncherSharingServiceConnection.bind(context, connection))
        // Robolectric posts onServiceConnected to the main looper, so nothing is connected until
        // the looper is idled.
        ShadowLooper.idleMainLooper()
        assertTrue(connection.isConnected)
        assertNotNull(connected)
        // On connecting, the connection passes its own CLIENT_AIDL_VERSION to the service.
        assertEquals(BriledorLauncherSharingServiceConnection.CLIENT_AIDL_VERSION, versionReceived)
    }

    @Test
    fun theStoreListsItsUpdatesAndOnlyThoseNewerThanTheInstalledAppsArePending() {
        // Installed versions: store 130, contacts 4, dialer 3.
        mapOf("com.briledor.android.store" to 130L, "com.briledor.android.contacts" to 4L, "com.briledor.android.dialer" to 3L).forEach { (name, version) ->
            shadowOf(context.packageManager).installPackage(PackageInfo().apply { packageName = name; longVersionCode = version })
        }
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
            ComponentName("com.briledor.android.store", "com.briledor.android.store.checkupdates.CheckUpdatesService"),
            object : ICheckUpdatesAidlInterface.Stub() {
                override fun checkUpdates() = true
                // Entries read package:version. Contacts 5 is above the installed 4, so it counts
                // as pending. Dialer 3 equals the installed 3, so it does not, which gives the
                // count of 1 checked below.
                override fun checkUpdatesList() = arrayOf("com.briledor.android.contacts:5", "com.briledor.android.dialer:3")
            }
        )
        // A blocking queue hands the result over from whatever thread the callback runs on; poll
        // waits up to ten seconds.
        val done = LinkedBlockingQueue<Boolean>()
        StoreUpdates.check(context) { done.put(it) }
        ShadowLooper.idleMainLooper()
        assertEquals(true, done.poll(10, TimeUnit.SECONDS))
        assertEquals(1, StoreUpdates.pendingCount(context))
        // The finished check's connection is no longer held as connected: unbinding it again does nothing.
        val connection = shadowOf(RuntimeEnvironment.getApplication()).unboundServiceConnections.single() as CheckUpdatesServiceConnection
        CheckUpdatesServiceConnection.unbind(context, connection)
        // The list still holds only the earlier entry: the second unbind was not passed on to the
        // system.
        assertEquals(listOf(connection), shadowOf(RuntimeEnvironment.getApplication()).unboundServiceConnections)
    }
}
