/*
 * Answers device questions from the configuration, the telephony service and the Build fields.
 * Each device check compares Build against one Constants2.Devices entry.
 */
package com.briledor.android.library.utils

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager

/**
 * Device type (tablet or phone, from the smallest screen width) and the Briledor device models of
 * Constants2.Devices.
 */
class DeviceUtils {
    companion object {

        /**
         * The cut-off is a smallest width of 600dp: 600 or more is a tablet and 599 is a phone,
         * whatever the orientation.
         */
        fun isTablet(context: Context): Boolean = context.resources.configuration.smallestScreenWidthDp >= 600

        fun isPhone(context: Context): Boolean = !isTablet(context)

        /**
         * One IMEI per SIM slot; empty when the app may not read them.
         */
        @SuppressLint("MissingPermission", "HardwareIds")
        fun getImeis(context: Context): List<String> {
            val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager ?: return emptyList()
            // One lookup per slot, using getImei from Android O and getDeviceId before it. Null
            // results and blank strings are dropped, so two slots with one unreadable give a
            // one-item list.
            return (0 until telephonyManager.phoneCount).mapNotNull { slot ->
                safe { if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) telephonyManager.getImei(slot) else telephonyManager.getDeviceId(slot) }
            }.filter { it.isNotBlank() }
        }

        /**
         * All three comparisons ignore case, and brand, manufacturer and model must all match.
         */
        private fun isDevice(brand: String, manufacturer: String, model: String): Boolean =
            Build.BRAND.equals(brand, true) && Build.MANUFACTURER.equals(manufacturer, true) && Build.MODEL.equals(model, true)

        fun isPixStarTouch(): Boolean = Constants2.Devices.PixStarTouch.let { isDevice(it.BRAND, it.MANUFACTURER, it.MODEL) }

        fun isBriledorCelia(): Boolean = Constants2.Devices.BriledorCelia.let { isDevice(it.BRAND, it.MANUFACTURER, it.MODEL) }

        fun isBriledorNumero1(): Boolean = Constants2.Devices.BriledorNumero1.let { isDevice(it.BRAND, it.MANUFACTURER, it.MODEL) }

        fun isBriledorNumero1Mini(): Boolean = Constants2.Devices.BriledorNumero1Mini.let { isDevice(it.BRAND, it.MANUFACTURER, it.MODEL) }

        fun isBriledorNumero2(): Boolean = Constants2.Devices.BriledorNumero2.let { isDevice(it.BRAND, it.MANUFACTURER, it.MODEL) }

        fun isBriledorNumero2Mini(): Boolean = Constants2.Devices.BriledorNumero2Mini.let { isDevice(it.BRAND, it.MANUFACTURER, it.MODEL) }
    }
}
