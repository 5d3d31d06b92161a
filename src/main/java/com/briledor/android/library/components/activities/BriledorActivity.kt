/*
 * Base activity that sets up analytics, optional font substitution and two listener registries.
 * Subclasses call setupKeyboardListener to turn window-inset changes into keyboard up and down
 * callbacks. They register KeyBoardLayoutListener or OnBackPressedListener objects through the add
 * and remove methods, which ignore duplicate adds and unknown removes. A back press goes to every
 * registered listener first and reaches the default handling only when none of them consumes it.
 * attachBaseContext wraps every base context with ViewPumpContextWrapper, while the Calligraphy
 * interceptor is installed in onCreate only when DockManager.isOrangeFlavor is true.
 */
package com.briledor.android.library.components.activities

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.briledor.android.library.utils.analytics.AnalyticsManager
import com.briledor.android.module.docktablet.DockManager
import io.github.inflationx.calligraphy3.CalligraphyConfig
import io.github.inflationx.calligraphy3.CalligraphyInterceptor
import io.github.inflationx.viewpump.ViewPump
import io.github.inflationx.viewpump.ViewPumpContextWrapper

open class BriledorActivity : AppCompatActivity() {

    private val keyboardLayoutListeners = ArrayList<KeyBoardLayoutListener>()
    /**
     * Starts false and changes only inside the insets listener, so it stays false until
     * setupKeyboardListener has been called.
     */
    var isKeyboardUp = false
        private set
    val isKeyboardDown: Boolean
        get() = !isKeyboardUp

    protected val backPressedListeners = ArrayList<OnBackPressedListener>()

    private var inDemoMode = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AnalyticsManager.initialize(application)

        // Gestion du modèle Orange pour la DockTabletApp
        if (DockManager.isOrangeFlavor) {
            ViewPump.init(ViewPump.builder()
                                  .addInterceptor(CalligraphyInterceptor(CalligraphyConfig.Builder()
                                                                                 .setDefaultFontPath("fonts/AccessibleDfA-.ttf")
                                                                                 .build()))
                                  .build())
        }
    }

    /**
     * Callbacks fire only when IME visibility changes, not on every insets pass: two passes in a
     * row that both report the keyboard visible give a single onKeyboardUp.
     */
    protected fun setupKeyboardListener() {
        ViewCompat.setOnApplyWindowInsetsListener(window.decorView.findViewById(android.R.id.content)) { v, insets ->
            val keyboardIsUp = insets.isVisible(WindowInsetsCompat.Type.ime())
            if (keyboardIsUp != isKeyboardUp) {
                isKeyboardUp = keyboardIsUp
                if (keyboardIsUp) {
                    keyboardLayoutListeners.forEach(KeyBoardLayoutListener::onKeyboardUp)
                } else {
                    keyboardLayoutListeners.forEach(KeyBoardLayoutListener::onKeyboardDown)
                }
            }
            // Returning the default handling keeps the content view applying the insets as it
            // would without this listener.
            ViewCompat.onApplyWindowInsets(v, insets)
        }
    }

    override fun attachBaseContext(newBase: Context) {
        // Runs before onCreate, and wraps the context for every flavor, even when onCreate skips
        // ViewPump.init.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    fun addKeyBoardLayoutListener(keyBoardLayoutListener: KeyBoardLayoutListener) {
        if (!keyboardLayoutListeners.contains(keyBoardLayoutListener)) {
            keyboardLayoutListeners.add(keyBoardLayoutListener)
        }
    }

    fun removeKeyBoardLayoutListener(keyBoardLayoutListener: KeyBoardLayoutListener) {
        if (keyboardLayoutListeners.contains(keyBoardLayoutListener)) {
            keyboardLayoutListeners.remove(keyBoardLayoutListener)
        }
    }

    fun addBackPressedListener(backPressedListener: OnBackPressedListener) {
        if (!backPressedListeners.contains(backPressedListener)) {
            backPressedListeners.add(backPressedListener)
        }
    }

    fun removeBackPressedListener(backPressedListener: OnBackPressedListener) {
        if (backPressedListeners.contains(backPressedListener)) {
            backPressedListeners.remove(backPressedListener)
        }
    }

    override fun onBackPressed() {
        var consumed = false
        backPressedListeners.forEach { backPressedListener ->
            consumed = backPressedListener.onBackPressed() || consumed
        }

        if (!consumed) {
            super.onBackPressed()
        }
    }

    interface KeyBoardLayoutListener {
        fun onKeyboardUp()
        fun onKeyboardDown()
    }

    interface OnBackPressedListener {
        fun onBackPressed(): Boolean
    }
}
