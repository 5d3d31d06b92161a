/*
 * Checks the component library's shared screen parts under Robolectric. It covers a
 * BriledorFragment built only from a Config, which places its content, toolbar, menu and fake
 * status bar differently in portrait and landscape. It also covers the toolbar's title, items and
 * return item, and how back presses pass through the activity's listeners, plus the menu's actions
 * and the accessible font of the orange flavour. Screens are added to the activity's content view
 * with commitNow, and the looper is idled so that layout has run before positions are read. A new
 * activity is built after each qualifier change so the change takes effect.
 */
package com.briledor.android.library.components

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.briledor.android.library.R
import com.briledor.android.library.components.activities.BriledorActivity
import com.briledor.android.library.components.fragments.BriledorFragment
import com.briledor.android.library.components.menu.BriledorMenuView
import com.briledor.android.library.components.toolbar.BriledorToolbarView
import com.briledor.android.library.components.toolbar.ToolbarItemView
import com.briledor.android.module.docktablet.DockManager
import com.briledor.android.module.docktablet.Flavor
import io.github.inflationx.calligraphy3.TypefaceUtils
import io.github.inflationx.viewpump.ViewPump
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class BriledorScreensTest {

    /** A screen written as the app's screens are: a config and nothing else. */
    class Screen(override val config: BriledorFragment.Config) : BriledorFragment()

    /**
     * The theme is set between buildActivity and setup, so it is in place before setup inflates
     * anything.
     */
    private fun activity(): BriledorActivity = Robolectric.buildActivity(BriledorActivity::class.java)
        .also { it.get().setTheme(R.style.AppThemeLight) }.setup().get()

    private fun show(config: BriledorFragment.Config, activity: BriledorActivity = activity()) = Screen(config).also {
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun aScreenSitsAboveTheMenuInPortraitAndBesideItInLandscape() {
        val portrait = show(BriledorFragment.Config(R.layout.common_view_error, menu = true, toolbar = true,
                                                    fakeStatusBar = true, fakeStatusBarColorRes = R.color.redDark))
        // The container's first child is the layout named in the config.
        val content = portrait.containerView!!.getChildAt(0)
        assertEquals(R.id.rootBriledorFragView, portrait.requireView().id)
        assertTrue(content.findViewById<TextView>(R.id.errorTextView).isShown)
        assertTrue(portrait.briledorToolbarView!!.isShown)
        val menu = portrait.getBriledorMenuView()!!
        assertEquals(BriledorMenuView.LayoutMode.Horizontal, menu.layout)
        // In portrait the menu lies below the content, so its top is at or under the container's
        // bottom.
        assertTrue(menu.top >= portrait.containerView!!.bottom)
        val statusBar = portrait.requireView().findViewById<View>(R.id.fragMenuFakeStatusBarView)
        assertTrue(statusBar.isShown)
        assertEquals(ContextCompat.getColor(statusBar.context, R.color.redDark), (statusBar.background as ColorDrawable).color)

        // Adding land to the qualifiers switches the orientation for the activity that show builds
        // next. There the menu turns vertical and sits right of the content, while the toolbar and
        // fake status bar are not visible.
        RuntimeEnvironment.setQualifiers("+land")
        val landscape = show(BriledorFragment.Config(R.layout.common_view_error, menu = true))
        assertEquals(BriledorMenuView.LayoutMode.Vertical, landscape.getBriledorMenuView()!!.layout)
        assertTrue(landscape.getBriledorMenuView()!!.left >= landscape.containerView!!.right)
        assertFalse(landscape.briledorToolbarView!!.isVisible)
        assertFalse(landscape.requireView().findViewById<View>(R.id.fragMenuFakeStatusBarView).isVisible)
    }

    @Test
    fun theToolbarShowsTitleAndItemsAndItsReturnItemGoesBackThroughTheActivity() {
        val activity = activity()
        val toolbar = BriledorToolbarView(activity).also { activity.setContentView(it) }
        val clicks = mutableListOf<Int>()
        val listener = object : ToolbarItemView.Listener {
            // Records the id of each clicked item, in order.
            override fun onToolbarItemClick(toolbarItemView: ToolbarItemView, item: ToolbarItemView.Item) { clicks += item.id }
        }
        toolbar.setTitle(R.string.common_search)
        toolbar.addStartToolbarItem(ToolbarItemView.Item(1, label = "Tabs", iconRes = R.drawable.ic_cancel_dark_24, listener = listener))
        toolbar.addEndToolbarItem(ToolbarItemView.Item(2, labelRes = R.string.common_delete, listener = listener))
        // With autoReturn off, return item 3 reports to the same listener as the others, so the
        // three clicks record 1, 2 and 3.
        toolbar.addReturnToolbarItem(3, autoReturn = false, listener = listener)
        listOf(1, 2, 3).forEach { toolbar.findViewById<View>(it).performClick() }
        assertEquals(listOf(1, 2, 3), clicks)
        assertEquals("Search", toolbar.findViewById<TextView>(R.id.titleTextView).text)
        val endLabel = toolbar.findViewById<View>(2).findViewById<TextView>(R.id.labelToolbarItemTextView)
        assertEquals("Delete", endLabel.text)
        // In portrait an item's label stays hidden; the landscape check at the end shows it
        // visible.
        assertFalse(endLabel.isVisible)
        toolbar.removeEndToolbarItem(2)
        assertNull(toolbar.findViewById<View>(2))

        // Two back listeners are added: the first consumes the press while consumed is true, and
        // the second never does.
        var consumed = true
        activity.addBackPressedListener(object : BriledorActivity.OnBackPressedListener {
            override fun onBackPressed() = consumed
        })
        activity.addBackPressedListener(object : BriledorActivity.OnBackPressedListener {
            override fun onBackPressed() = false
        })
        // A return item with default settings goes back through the activity. While a listener
        // consumes the press the activity stays; once none does, the activity finishes.
        toolbar.addReturnToolbarItem(4)
        toolbar.findViewById<View>(4).performClick()
        assertFalse(activity.isFinishing)
        consumed = false
        toolbar.findViewById<View>(4).performClick()
        assertTrue(activity.isFinishing)

        // The title and subtitle attributes fill the matching text views when the toolbar is built
        // from an attribute set.
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.title, "Notes").addAttribute(R.attr.subtitle, "Today").build()
        val inflated = BriledorToolbarView(activity(), attrs)
        assertEquals(listOf("Notes", "Today"), listOf(R.id.titleTextView, R.id.subtitleTextView).map { inflated.findViewById<TextView>(it).text.toString() })

        RuntimeEnvironment.setQualifiers("+land")
        val landscapeItem = ToolbarItemView(activity()).apply { item = ToolbarItemView.Item(5, label = "Tabs") }
        assertTrue(landscapeItem.findViewById<TextView>(R.id.labelToolbarItemTextView).isVisible)
    }

    @Test
    fun theMenuShowsItsActionsAndReturnAction() {
        val screen = show(BriledorFragment.Config(R.layout.common_view_error, menu = true))
        val clicks = mutableListOf<Int>()
        val menu = screen.getBriledorMenuView()!!
        // Each action's click listener receives the clicked view, whose id is recorded.
        menu.addTopAction(BriledorMenuView.ActionData(11, BriledorMenuView.Style.Orange, text = "Call", onClickListener = { clicks += it.id }))
        screen.addReturnMenuAction(12) { clicks += it.id }
        ShadowLooper.idleMainLooper()
        val call = menu.findViewById<Button>(11)
        val back = menu.findViewById<Button>(12)
        assertEquals("Call", call.text)
        // The return action's label comes from resources and reads Back in the default language.
        assertEquals("Back", back.text)
        call.performClick()
        back.performClick()
        assertEquals(listOf(11, 12), clicks)
    }

    @Test
    fun theOrangeFlavourGivesEveryTextTheAccessibleFont() {
        // Inflates the error layout with a given activity's inflater and returns the typeface of
        // its text; each check passes a newly built activity.
        val font = { a: BriledorActivity -> a.layoutInflater.inflate(R.layout.common_view_error, null).findViewById<TextView>(R.id.errorTextView).typeface }
        // assertSame below compares by identity, so it relies on the loader returning the same
        // instance for the same font path.
        val accessible = TypefaceUtils.load(RuntimeEnvironment.getApplication().assets, "fonts/AccessibleDfA-.ttf")
        assertNotSame(accessible, font(activity()))
        // Initialising the dock with the orange flavour switches the font. finally restores the
        // briledor flavour and resets ViewPump so that later tests inflate as before.
        DockManager.initialize(RuntimeEnvironment.getApplication(), Flavor.ORANGE)
        try {
            assertSame(accessible, font(activity()))
        } finally {
            DockManager.initialize(RuntimeEnvironment.getApplication(), Flavor.BRILEDOR)
            ViewPump.init(null)
        }
    }
}
