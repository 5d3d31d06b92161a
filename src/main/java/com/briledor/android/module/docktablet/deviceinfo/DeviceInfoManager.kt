/*
 * Collects battery, charging, Wi‑Fi and volume state into a DeviceInfoViewData, and keeps the
 * latest copy in one field shared by every update path. initializeReceivers starts three sources:
 * a battery broadcast receiver that rebuilds the whole snapshot, a settings observer that only
 * signals the listener, and WifiInfoManager, whose step changes are merged into the stored
 * snapshot. getDeviceInfoViewData reads fresh battery and volume values but keeps the last Wi‑Fi
 * step, and the setters change stream volumes. releaseReceivers needs the same Context that was
 * used for initializeReceivers.
 */
package com.briledor.android.module.docktablet.deviceinfo

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.ContentObserver
import android.media.AudioManager
import android.os.BatteryManager
import android.os.Handler
import android.provider.Settings
import timber.log.Timber

class DeviceInfoManager {

    private val batteryChangedReceiver = BatteryChangedReceiver()

    private val settingsContentObserver = SettingsContentObserver()

    /**
     * Starting snapshot. wifiStep is -1 until WifiInfoManager reports, and every max-step field
     * stays null until getDeviceInfoViewData fills it.
     */
    private var deviceInfoViewData: DeviceInfoViewData = DeviceInfoViewData(
        0,
        false,
        -1,
        0,
        0,
        0,
        null
    )

    /**
     * Set to true on start and to false on release; nothing in this class reads it.
     */
    var isInitialized = false
        private set

    //<editor-fold desc="Listener">
    var listener: Listener? = null

    interface Listener {
        fun onDeviceInfoUpdated(deviceInfoViewData: DeviceInfoViewData)
        fun onDeviceInfoCanBeUpdated()
    }

    //</editor-fold>

    private inner class WifiInfoManagerListener : WifiInfoManager.Listener {
        /**
         * Only wifiStep changes here; the other fields keep whatever the last full read stored.
         */
        override fun onWifiStepChanged(step: Int) {
            deviceInfoViewData =
                deviceInfoViewData.copy(wifiStep = step)
            listener?.onDeviceInfoUpdated(deviceInfoViewData)
        }
    }

    /**
     * Handler() binds to the Looper of the thread that constructs DeviceInfoManager. The manager
     * must therefore be created on a thread that has a Looper, and onChange runs on that thread.
     */
    private inner class SettingsContentObserver : ContentObserver(Handler()) {
        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)
            // No values are read here; the listener decides whether to fetch new data.
            listener?.onDeviceInfoCanBeUpdated()
        }
    }

    private inner class BatteryChangedReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Builds a full snapshot on each broadcast; a null context skips the update.
            context?.let {
                listener?.onDeviceInfoUpdated(this@DeviceInfoManager.getDeviceInfoViewData(context))
            }
        }
    }

    init {
        Timber.d("DeviceInfoManager: NEW INSTANCE")
    }

    fun initializeReceivers(context: Context) {
        isInitialized = true
        // ACTION_BATTERY_CHANGED is sticky, so this registration delivers the current battery
        // state right away. The listener therefore gets a first update without waiting for a
        // change.
        context.registerReceiver(
            batteryChangedReceiver,
            IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        )
        // Because descendants are included, any change under system settings, such as a volume
        // change, triggers the observer.
        context.contentResolver.registerContentObserver(
            Settings.System.CONTENT_URI,
            true,
            settingsContentObserver
        )
        WifiInfoManager.start(context, WifiInfoManagerListener())
    }

    fun releaseReceivers(context: Context) {
        // Failures are swallowed, so a second release, or a release with no earlier initialize
        // (which makes unregisterReceiver throw), is ignored. When one step fails, the steps after
        // it are skipped.
        runCatching {
            isInitialized = false
            context.contentResolver.unregisterContentObserver(settingsContentObserver)
            context.unregisterReceiver(batteryChangedReceiver)
            WifiInfoManager.stop()
        }
    }

    fun getBatteryCurrentPercent(context: Context): Int {
        val batteryManager = context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager

        return batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
    }

    private fun isBatteryCharging(context: Context): Boolean {
        // A null receiver returns the current sticky battery intent without registering anything.
        // If there is none, -1 is used, which matches no plug type and yields false.
        val plugged = context.registerReceiver(
            null,
            IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        )?.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1) ?: -1

        return plugged == BatteryManager.BATTERY_PLUGGED_AC ||
            plugged == BatteryManager.BATTERY_PLUGGED_USB ||
            plugged == BatteryManager.BATTERY_PLUGGED_WIRELESS
    }

    /**
     * Entries in the result follow the order of streamTypes.
     */
    private fun getVolumeSteps(context: Context, vararg streamTypes: Int): IntArray {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val volumeSteps = IntArray(streamTypes.size)

        var index = 0
        for (streamType in streamTypes) {
            volumeSteps[index++] = audioManager.getStreamVolume(streamType)
        }
        return volumeSteps
    }

    private fun getMaxVolumeSteps(context: Context, vararg streamTypes: Int): IntArray {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val volumeSteps = IntArray(streamTypes.size)

        var index = 0
        for (streamType in streamTypes) {
            volumeSteps[index++] = audioManager.getStreamMaxVolume(streamType)
        }
        return volumeSteps
    }

    private fun setVolumeStep(context: Context, streamType: Int, step: Int) {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

        // While Do Not Disturb is filtering interruptions, the filter is reset to allow all before
        // the notification volume changes, but only when notification policy access is granted.
        // Otherwise the volume is set without touching the filter.
        if (streamType == AudioManager.STREAM_NOTIFICATION) {
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (notificationManager.currentInterruptionFilter != NotificationManager.INTERRUPTION_FILTER_ALL) {
                if (notificationManager.isNotificationPolicyAccessGranted) {
                    notificationManager.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_ALL)
                }
            }
        }
        // step is passed as a stream volume index, from 0 to getStreamMaxVolume.
        audioManager.setStreamVolume(streamType, step, AudioManager.FLAG_PLAY_SOUND)
    }

    fun setVolumeMusicStep(context: Context, step: Int) =
        setVolumeStep(context, AudioManager.STREAM_MUSIC, step)

    fun setVolumeAlarmStep(context: Context, step: Int) =
        setVolumeStep(context, AudioManager.STREAM_ALARM, step)

    fun setVolumeNotificationStep(context: Context, step: Int) =
        setVolumeStep(context, AudioManager.STREAM_NOTIFICATION, step)

    /**
     * Indexes 0, 1 and 2 below match the alarm, music and notification order passed to both reads,
     * so reordering the streams means reordering the copy too. The result is also stored, and
     * later Wi‑Fi updates build on it.
     */
    fun getDeviceInfoViewData(context: Context): DeviceInfoViewData {
        val volumeSteps =
            getVolumeSteps(
                context,
                AudioManager.STREAM_ALARM,
                AudioManager.STREAM_MUSIC,
                AudioManager.STREAM_NOTIFICATION
            )
        val maxVolumeSteps =
            getMaxVolumeSteps(
                context,
                AudioManager.STREAM_ALARM,
                AudioManager.STREAM_MUSIC,
                AudioManager.STREAM_NOTIFICATION
            )

        deviceInfoViewData = deviceInfoViewData.copy(
            batteryPercent = getBatteryCurrentPercent(context),
            isCharging = isBatteryCharging(context),
            volumeAlarmStep = volumeSteps[0],
            volumeMusicStep = volumeSteps[1],
            volumeNotificationStep = volumeSteps[2],
            volumeAlarmSteps = maxVolumeSteps[0],
            volumeMusicSteps = maxVolumeSteps[1],
            volumeNotificationSteps = maxVolumeSteps[2]
        )

        return deviceInfoViewData
    }
}
