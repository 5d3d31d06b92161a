/*
 * Drives the tablet dock inside the browser's MainActivity on a landscape 1280×800 dp
 * configuration. Each test builds the activity with host(), which waits until the dock has loaded
 * its items. The test then changes system state through Robolectric shadows (packages,
 * connectivity, audio, battery, notifications) and calls settle(), so the dock's off-thread reads
 * and main-thread updates finish before the views are checked. install() registers fake apps whose
 * intent filters decide where dock items resolve, and started() consumes the activities the
 * application was asked to start. A StatusBarManager shadow records whether the notification shade
 * was opened.
 */
package com.briledor.android.module.docktablet

import android.app.NotificationManager
import android.app.StatusBarManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.AudioManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.BatteryManager
import android.os.Process
import android.provider.AlarmClock
import android.provider.Settings
import android.service.notification.StatusBarNotification
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.briledor.android.browser.MainActivity
import com.briledor.android.library.R
import com.briledor.android.module.docktablet.DockViewModel.UiEvent
import com.briledor.android.module.docktablet.actions.ActionDockItemView
import com.briledor.android.module.docktablet.controls.ControlsDockItemView
import com.briledor.android.module.docktablet.deviceinfo.DeviceInfoViewData
import com.briledor.android.module.docktablet.notifications.DockNotificationListener
import com.briledor.android.module.docktablet.notifications.NotificationsManager
import com.briledor.android.module.docktablet.volume.VolumeDialog
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWifiManager

/**
 * The qualifiers select the large landscape resources; shadows swaps in StatusBar below for
 * StatusBarManager.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h800dp-land", shadows = [DockTest.StatusBar::class])
class DockTest {

    /** The notification shade: records that it was pulled down. */
    @Implements(StatusBarManager::class)
    class StatusBar {
        /**
         * Replaces the system call: pulling down the shade only sets the flag.
         */
        @Implementation fun expandNotificationsPanel() { expanded = true }
        companion object { var expanded = false }
    }

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Dock item view ids in display order; index 5 is the sixth slot, which only some flavors
     * fill.
     */
    private val items = listOf(R.id.dockHomeActionDockItemView, R.id.dockSecondActionDockItemView, R.id.dockThirdDockItemView,
                               R.id.dockFourthDockItemView, R.id.dockFifthDockItemView, R.id.dockSixthDockItemView)

    /**
     * Builds the activity to the resumed state, then waits until the first item has an action,
     * which shows the item list has arrived.
     */
    private fun host(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        .also { a -> settle { a.item(0).dockAction != null } }

    private fun MainActivity.item(i: Int) = findViewById<ActionDockItemView>(items[i])
    private fun MainActivity.click(id: Int) = findViewById<View>(id).performClick()
    /**
     * The drawable resource id the image was loaded from, for comparison with R.drawable ids.
     */
    private fun MainActivity.icon(id: Int) = shadowOf(findViewById<ImageView>(id).drawable).createdFromResId
    private fun MainActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Runs the main looper until [done]: the dock reads its items on an IO thread. */
    private fun settle(done: () -> Boolean = { true }) {
        // Runs up to 300 rounds of idling the main looper and sleeping 10 ms, about three seconds
        // in all, and returns as soon as done holds. The default condition returns after the first
        // idle.
        repeat(300) { ShadowLooper.idleMainLooper(); if (done()) return; Thread.sleep(10) }
        throw AssertionError("not settled")
    }

    /**
     * Takes the next started activity and drops any others still queued, so each call sees only
     * the starts made since the previous one.
     */
    private fun started(): Intent = shadowOf(app).nextStartedActivity.also { shadowOf(app).clearNextStartedActivities() }

    /**
     * Registers an activity named pkg.Main whose filter matches the action, the category,
     * CATEGORY_DEFAULT and, when given, the scheme, so the package manager resolves such intents
     * to that package.
     */
    private fun install(pkg: String, action: String, category: String, scheme: String? = null) {
        val activity = ComponentName(pkg, "$pkg.Main")
        shadowOf(app.packageManager).addActivityIfNotPresent(activity)
        shadowOf(app.packageManager).addIntentFilterForActivity(activity, IntentFilter(action).apply {
            addCategory(category); addCategory(Intent.CATEGORY_DEFAULT); scheme?.let { addDataScheme(it) }; priority = 1
        })
    }

    /**
     * Announces a change on the system settings URI and lets the dock react; the tests call this
     * after changing audio or do-not-disturb state.
     */
    private fun settingsChanged() { app.contentResolver.notifyChange(Settings.System.CONTENT_URI, null); settle() }

    @Test
    fun theBriledorDockShowsItsFiveAppsMarksTheBrowserAndStartsEachOrGoesHome() {
        val a = host()
        // The default flavor fills five slots, in this order.
        assertEquals(listOf("Home", "Mail", "Internet", "Contacts", "Photos"), (0..4).map { a.item(it).dockAction!!.label })
        assertEquals(View.GONE, a.item(5).visibility)
        val white = ContextCompat.getColor(a, R.color.actionsDockSelectedTextAndTint)
        // Only the Internet item, index 2, has the selected text colour, which matches the browser
        // activity that hosts the dock.
        assertEquals(listOf(false, false, true, false, false),
                     (0..4).map { a.item(it).findViewById<TextView>(R.id.dockItemActionTextView).currentTextColor == white })

        a.item(3).performClick()
        // Contacts starts ACTION_MAIN restricted to the contacts package.
        started().let { assertEquals(Intent.ACTION_MAIN, it.action); assertEquals("com.briledor.android.contacts", it.`package`) }
        install("org.example.mail", Intent.ACTION_SENDTO, Intent.CATEGORY_DEFAULT, "mailto")
        install("org.example.mail", Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER)
        // Mail resolves the app that handles mailto SENDTO and starts that package's launcher
        // activity.
        a.item(1).performClick()
        assertEquals("org.example.mail", started().component!!.packageName)
        install("org.example.web", Intent.ACTION_VIEW, Intent.CATEGORY_BROWSABLE, "http")
        install("org.example.web", Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER)
        a.item(2).performClick()
        assertEquals("org.example.web", started().component!!.packageName)

        install("org.example.home", Intent.ACTION_MAIN, Intent.CATEGORY_HOME)
        // From here on, starting an intent that no activity resolves fails instead of being
        // recorded.
        shadowOf(app).checkActivities(true)
        // Photos has no installed app, so its start fails and a toast appears. The home intent,
        // which org.example.home resolves, is started instead.
        a.item(4).performClick()
        assertEquals(a.getString(R.string.dock_tablet_error_cannot_start_action), ShadowToast.getTextOfLatestToast())
        assertTrue(started().hasCategory(Intent.CATEGORY_HOME))
    }

    @Test
    fun theOrangeDockShowsSixItemsAndOpensTheLauncherScreens() {
        // Switches the dock to Flavor.ORANGE; the finally block switches it back so later tests
        // see the default flavor.
        DockManager.initialize(app, Flavor.ORANGE)
        try {
            // The launcher package these items start must be installed for them to resolve.
            install("com.briledor.android.tablet.launcher", Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER)
            val a = host()
            assertEquals(listOf("Photos", "Lien Visio", "Jeux", "Médias", "Services", "Paramètres"), (0..5).map { a.item(it).dockAction!!.label })
            assertTrue(a.item(5).isShown)
            // No item is marked selected in this flavor.
            assertEquals(listOf(false), (0..5).map { a.item(it).dockAction!!.selected }.distinct())
            // This flavor hides the volume control.
            assertFalse(a.findViewById<View>(R.id.dockControlsVolumeImageView).isShown)
            a.item(2).performClick()
            started().let {
                assertEquals("com.briledor.android.tablet.launcher", it.component!!.packageName)
                // Item 2, Jeux, opens the launcher with the GAMES screen named in its
                // ORANGE_SCREEN extra.
                assertEquals("GAMES", it.getStringExtra("ORANGE_SCREEN"))
            }
        } finally {
            DockManager.initialize(app, Flavor.BRILEDOR)
        }
    }

    @Test
    fun theClockOpensTheAlarmsAndHelpTheHelpPageOfTheLanguageInTheDefaultBrowser() {
        val a = host()
        a.click(R.id.dockControlsTextClock)
        assertEquals(AlarmClock.ACTION_SHOW_ALARMS, started().action)
        install("org.example.web", Intent.ACTION_VIEW, Intent.CATEGORY_BROWSABLE, "http")
        val locale = Locale.getDefault()
        // The help page follows the default locale at click time, so German is set only around the
        // click and restored in finally.
        Locale.setDefault(Locale.GERMAN)
        try { a.click(R.id.dockControlsHelpImageView) } finally { Locale.setDefault(locale) }
        started().let {
            // The help intent is targeted at the package of the default http browser.
            assertEquals("org.example.web", it.`package`)
            assertEquals("https://www.help-de.example/guide", it.dataString)
        }
    }

    @Test
    fun theWifiIconFollowsTheSignalAndOpensTheWifiSettings() {
        val a = host()
        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        val wifi = ShadowNetwork.newInstance(7)
        // A fake network whose capabilities report Wi-Fi transport.
        connectivity.setNetworkCapabilities(wifi, NetworkCapabilities.Builder().addTransportType(NetworkCapabilities.TRANSPORT_WIFI).build())
        ShadowWifiManager.setSignalLevelInPercent(0.5f)
        // Calls each registered callback, as the system would when the network connects.
        connectivity.networkCallbacks.forEach { it.onAvailable(wifi) }
        settle()
        // A 50% signal gives the two-bar icon.
        assertEquals(R.drawable.ic_signal_wifi_2_bar_white_48dp, a.icon(R.id.dockControlsWifiImageView))
        connectivity.networkCallbacks.forEach { it.onLost(wifi) }
        settle()
        // Losing the network switches the icon to Wi-Fi off.
        assertEquals(R.drawable.ic_signal_wifi_off_white_48dp, a.icon(R.id.dockControlsWifiImageView))
        a.click(R.id.dockControlsWifiImageView)
        assertEquals(Settings.ACTION_WIFI_SETTINGS, started().action)
    }

    @Test
    fun theVolumeIconFollowsTheMusicAndItsDialogSetsTheThreeVolumes() {
        val audio = app.getSystemService(AudioManager::class.java)
        // Every stream now has 10 steps, so each step is 10%.
        shadowOf(audio).setStreamMaxVolume(10)
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0)
        val a = host()
        // Music at 0 gives the muted icon.
        assertEquals(R.drawable.ic_volume_off_white_48dp, a.icon(R.id.dockControlsVolumeImageView))
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 8, 0)
        settingsChanged()
        // Music at 8 of 10 gives the loud icon.
        assertEquals(R.drawable.ic_volume_up_white_48dp, a.icon(R.id.dockControlsVolumeImageView))

        a.click(R.id.dockControlsVolumeImageView)
        val volume = (ShadowDialog.getLatestDialog() as VolumeDialog).also { assertTrue(it.isShowing) }.getVolumeView()
        val sliders = listOf(R.id.musicVolumeControlsSeekBar, R.id.alarmVolumeControlsSeekBar, R.id.notificationVolumeControlsSeekBar)
        // Feeds the listener as if the user had dragged the music, alarm and notification sliders
        // to 3, 4 and 5.
        sliders.forEachIndexed { i, id -> volume.onProgressChanged(volume.findViewById<SeekBar>(id), 3 + i, true) }
        assertEquals(listOf(3, 4, 5), listOf(AudioManager.STREAM_MUSIC, AudioManager.STREAM_ALARM, AudioManager.STREAM_NOTIFICATION).map { audio.getStreamVolume(it) })
        settingsChanged()
        // 3, 4 and 5 of 10 steps show as 30%, 40% and 50%.
        assertEquals(listOf("30%", "40%", "50%"), listOf(R.id.percentMusicVolumeControlsTextView, R.id.percentAlarmVolumeControlsTextView,
                                                         R.id.percentNotificationVolumeControlsTextView).map { volume.findViewById<TextView>(it).text.toString() })
        // Music at 3 of 10 gives the lower volume icon.
        assertEquals(R.drawable.ic_volume_down_white_48dp, a.icon(R.id.dockControlsVolumeImageView))

        val notifications = app.getSystemService(NotificationManager::class.java)
        // The shadow lets the interruption filter change only while policy access is granted;
        // access is revoked again right after.
        shadowOf(notifications).setNotificationPolicyAccessGranted(true)
        notifications.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_NONE)
        shadowOf(notifications).setNotificationPolicyAccessGranted(false)
        settingsChanged()
        // With do-not-disturb at INTERRUPTION_FILTER_NONE, the notification slider is disabled and
        // the explanation appears.
        assertFalse(volume.findViewById<SeekBar>(R.id.notificationVolumeControlsSeekBar).isEnabled)
        assertTrue(volume.findViewById<View>(R.id.doNotDisturbActivatedInfoVolumeControlsTextView).isShown)
        volume.findViewById<View>(R.id.doNotDisturbDeactivateVolumeControlsButton).performClick()
        // The deactivate button opens the system's do-not-disturb settings screen.
        assertEquals("com.android.settings.Settings\$ZenModeSettingsActivity", started().component!!.className)
    }

    @Test
    fun theVolumeIconWeighsTheMusicStepAgainstTheMusicMaximum() {
        val controls = host().findViewById<ControlsDockItemView>(R.id.dockControlsDockItemView)
        // update is given a DeviceInfoViewData directly, without going through AudioManager or the
        // settings observer.
        controls.update(DeviceInfoViewData(50, false, -1, 4, 0, 0, volumeMusicSteps = 15, volumeNotificationSteps = 7))
        assertEquals(R.drawable.ic_volume_down_white_48dp,
                     shadowOf(controls.findViewById<ImageView>(R.id.dockControlsVolumeImageView).drawable).createdFromResId)
    }

    @Test
    fun theBatteryShowsItsPercentAndChargeAndOpensTheBatterySettings() {
        val a = host()
        val battery = shadowOf(app.getSystemService(BatteryManager::class.java))
        battery.setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 42)
        // The charge level comes from the BatteryManager property, and the plugged state comes
        // from the sticky broadcast.
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB))
        settle()
        assertEquals("42%", a.text(R.id.textBatteryTextView))
        // 42% while charging shows the charging-50 icon.
        assertEquals(R.drawable.ic_battery_charging_50_white_48dp, a.icon(R.id.iconBatteryImageView))
        battery.setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 85)
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_PLUGGED, 0))
        settle()
        assertEquals("85%", a.text(R.id.textBatteryTextView))
        // 85% while unplugged shows the 90 icon.
        assertEquals(R.drawable.ic_battery_90_white_48dp, a.icon(R.id.iconBatteryImageView))
        a.click(R.id.dockControlsBatteryView)
        assertEquals(Intent.ACTION_POWER_USAGE_SUMMARY, started().action)
    }

    /**
     * A notification from pkg with the given id and post time, with its EXTRA_TYPE extra set to
     * type.
     */
    private fun notification(pkg: String, id: Int, type: String? = null, time: Long = 0) = StatusBarNotification(
        pkg, pkg, id, null, 0, 0, 0, android.app.Notification().apply { extras.putString("EXTRA_TYPE", type) },
        Process.myUserHandle(), time)

    @Test
    fun postedNotificationsLightTheIndicatorAndATapOpensTheShade() {
        val a = host()
        val listener = Robolectric.buildService(DockNotificationListener::class.java).create().get()
        val tint = { a.findViewById<ImageView>(R.id.dockControlsNotificationsImageView).imageTintList!!.defaultColor }
        val sbn = notification("org.example.chat", 1)
        val other = notification("org.example.news", 1)
        // The chat notification is posted twice and the news one once.
        listOf(sbn, sbn, other).forEach { listener.onNotificationPosted(it) }
        settle()
        // The duplicate post is kept only once.
        assertEquals(listOf(sbn), NotificationsManager.getNotifications("org.example.chat"))
        listener.onNotificationRemoved(other)
        settle()
        // While one notification is still held, the indicator stays in the accent colour.
        assertEquals(ContextCompat.getColor(a, R.color.colorAccent), tint())
        listener.onNotificationRemoved(sbn)
        settle()
        // With none left, the indicator returns to backgroundLight.
        assertEquals(ContextCompat.getColor(a, R.color.backgroundLight), tint())
        a.click(R.id.dockControlsNotificationsImageView)
        // The tap reached StatusBarManager.expandNotificationsPanel, which the shadow recorded.
        assertTrue(StatusBar.expanded)
    }

    @Test
    fun theLatestMailNotificationDecidesTheMailBadge() {
        val listener = Robolectric.buildService(DockNotificationListener::class.java).create().get()
        // A failed send at time 1 and a new mail at the later time 2.
        val mails = listOf(notification("com.briledor.android.email", 1, "TYPE_SENDING_FAILED", 1),
                           notification("com.briledor.android.email", 2, "TYPE_NEW_MAIL", 2))
        val model = DockViewModel(app)
        mails.forEach { listener.onNotificationPosted(it) }
        // The model is told of the later new-mail notification.
        model.onNotificationAdded(mails[1])
        settle()
        mails.forEach { listener.onNotificationRemoved(it) }
        // The new-mail notification yields the info badge, and the removals above leave this last
        // event unchanged.
        assertEquals(UiEvent.UpdateEmailNotificationBadge(R.drawable.dock_tablet_ic_notification_badge_info), model.uiEvent.value)
    }

    @Test
    fun theHostShowsAndHidesTheDockOpensTheVolumeAndHighlightsAnItem() {
        val a = host()
        val dock = a.findViewById<View>(R.id.baseDockFragment)
        // hideDock and showDock toggle whether the dock fragment's view is shown.
        a.hideDock()
        assertFalse(dock.isShown)
        a.showDock()
        assertTrue(dock.isShown)
        a.showVolume()
        assertTrue((ShadowDialog.getLatestDialog() as VolumeDialog).isShowing)
        a.updateDockItemBackground(1, Color.RED)
        settle()
        // Only item 1 takes the red background; the others keep white.
        assertEquals(listOf(Color.WHITE, Color.RED, Color.WHITE, Color.WHITE, Color.WHITE), (0..4).map { (a.item(it).background as ColorDrawable).color })
    }
}
