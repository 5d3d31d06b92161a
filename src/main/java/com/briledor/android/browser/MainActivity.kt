/*
 * Hosts the browser's navigation graph in mainFragmentContainerView and routes incoming intents to
 * its screens. onCreate starts the user-agent manager before inflating the layout and the
 * tracking-protection manager after intent handling, and onDestroy stops both, so they run for the
 * activity's lifetime. View intents open the browser screen with the intent's data, while two
 * custom actions open bookmarks or a fixed search page. Back presses walk the fragment tree
 * depth-first, offering each UserInteractionHandler the event before default handling.
 */
package com.briledor.android.browser

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import com.briledor.android.browser.utils.TrackingProtectionManager
import com.briledor.android.browser.utils.UserAgentManager
import com.briledor.android.library.utils.DeviceUtils
import com.briledor.android.module.docktablet.DockTabletBaseActivity
import mozilla.components.concept.engine.EngineView
import mozilla.components.support.base.feature.UserInteractionHandler
import mozilla.components.support.utils.SafeIntent
import org.mozilla.reference.browser.ext.components

/**
 * Activity that holds the [BrowserFragment].
 */
open class MainActivity : DockTabletBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context: Context = this
        UserAgentManager.start(context)
        setContentView(R.layout.browser_activity_main)

        applySystemBarInsets()

        // A recreated activity keeps its intent and its restored screens, so the intent is handled
        // only on the first creation.
        if (savedInstanceState == null) manageIntent()

        TrackingProtectionManager.start(context)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent must come first because manageIntent reads the activity's intent property,
        // which would otherwise still hold the launching intent.
        setIntent(intent)
        manageIntent()
    }

    override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? {
        // Layout inflation asks for views by class name; an EngineView tag is replaced by a view
        // built by the browser engine, so the layout can declare it without naming a concrete
        // class.
        return if (name == EngineView::class.java.name) {
            components.core.engine.createView(context, attrs).asView()
        } else {
            super.onCreateView(parent, name, context, attrs)
        }
    }

    /**
     * Returns true once any fragment in this subtree consumes back: the fragment itself first,
     * then its children in order, recursing into each; after one child handles it, the remaining
     * siblings are not asked.
     */
    private fun handleFragmentBackPressed(fragment: Fragment): Boolean {
        var handled = fragment is UserInteractionHandler && fragment.onBackPressed()
        if (!handled && fragment.childFragmentManager.fragments.isNotEmpty()) {
            for (f in fragment.childFragmentManager.fragments) {
                if ((!handled) && handleFragmentBackPressed(f)) {
                    handled = true
                }
            }
        }
        return handled
    }

    override fun onBackPressed() {
        // Top-level fragments are asked in order, and super runs only when none of them handles
        // back.
        for (fragment in supportFragmentManager.fragments) {
            if (handleFragmentBackPressed(fragment)) {
                return
            }
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        TrackingProtectionManager.stop()
        UserAgentManager.stop()
        super.onDestroy()
    }

    override fun onNavigateUp(): Boolean {
        // The nav controller returns false when already at the graph's start destination.
        return findNavController(R.id.mainFragmentContainerView).navigateUp()
    }

    private fun applySystemBarInsets() {
        // Tablets return here, so only phones get system bar and keyboard insets applied as
        // padding.
        if (DeviceUtils.isTablet(this)) return
        val container = findViewById<View?>(R.id.mainFragmentContainerView)
        if (container != null) {
            ViewCompat.setOnApplyWindowInsetsListener(container) { v, insets ->
                val bars = insets.getInsets(
                    WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime()
                )
                // The combined type gives the largest inset per side, e.g. a 48px navigation bar
                // and a 300px keyboard make the bottom padding 300.
                v.setPadding(bars.left, bars.top, bars.right, bars.bottom)
                // Insets are returned unconsumed so child views still receive them.
                insets
            }
        }
    }

    private fun manageIntent() {
        if (intent != null) {
            val safeIntent = SafeIntent(intent)
            if (safeIntent.action == Intent.ACTION_VIEW) {
                // Each route navigates only when the container view exists; otherwise the intent
                // is ignored.
                if (findViewById<View?>(R.id.mainFragmentContainerView) != null) {
                    findNavController(R.id.mainFragmentContainerView).navigate(
                        R.id.browserFragment,
                        BrowserFragment.createBundle(safeIntent.dataString, safeIntent.data)
                    )
                    return
                }
            } else if (safeIntent.action == "com.briledor.android.browser.START_BOOKMARKS") {
                if (findViewById<View?>(R.id.mainFragmentContainerView) != null) {
                    findNavController(R.id.mainFragmentContainerView).navigate(R.id.bookmarksFragment)
                    return
                }
            } else if (safeIntent.action == "com.briledor.android.browser.START_SEARCH") {
                if (findViewById<View?>(R.id.mainFragmentContainerView) != null) {
                    // Search opens the browser screen on a fixed URI with no data string.
                    findNavController(R.id.mainFragmentContainerView).navigate(
                        R.id.browserFragment,
                        BrowserFragment.createBundle(null, Uri.parse("https://www.search-portal.example/search_smartphone"))
                    )
                    return
                }
            }
        }
    }
}
