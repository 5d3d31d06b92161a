package com.briledor.android.library.utils

import android.app.Activity
import android.view.View
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * Edge-to-edge and fullscreen through the AndroidX window insets API (the successor of
 * UiUtils.setImmersiveMode).
 */
class EdgeToEdgeHelper {
    companion object {

        /**
         * The content is laid out behind the system bars.
         */
        fun enableEdgeToEdge(activity: Activity) {
            WindowCompat.setDecorFitsSystemWindows(activity.window, false)
        }

        /**
         * Hides the status and navigation bars; a swipe shows them for a moment.
         */
        fun applyFullscreenMode(activity: Activity, view: View) {
            WindowCompat.getInsetsController(activity.window, view).apply {
                systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                hide(WindowInsetsCompat.Type.systemBars())
            }
        }

        fun showSystemBars(activity: Activity, view: View) {
            WindowCompat.getInsetsController(activity.window, view).show(WindowInsetsCompat.Type.systemBars())
        }
    }
}
