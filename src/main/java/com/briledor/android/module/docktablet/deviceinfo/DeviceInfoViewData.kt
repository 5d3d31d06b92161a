/*
 * Immutable snapshot of battery, charging, Wi‑Fi and per-stream volume state; the maximum-step
 * fields stay null until they are read.
 */
package com.briledor.android.module.docktablet.deviceinfo

data class DeviceInfoViewData(
    val batteryPercent: Int,

    val isCharging: Boolean,

    val wifiStep: Int,

    val volumeMusicStep: Int,
    val volumeAlarmStep: Int,
    val volumeNotificationStep: Int,

    val volumeMusicSteps: Int? = null,
    val volumeAlarmSteps: Int? = null,
    val volumeNotificationSteps: Int? = null
)
