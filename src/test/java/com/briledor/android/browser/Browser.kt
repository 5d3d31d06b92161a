package com.briledor.android.browser

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.navigation.findNavController
import com.briledor.android.library.components.toolbar.ToolbarItemView
import mozilla.components.browser.state.selector.selectedTab
import org.mozilla.reference.browser.ext.components
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper

/** The browser as the launcher starts it, on a tablet or a phone. */
fun startBrowser(intent: Intent = Intent(Intent.ACTION_MAIN), tablet: Boolean = true): ActivityController<MainActivity> {
    RuntimeEnvironment.setQualifiers(if (tablet) "w1280dp-h800dp-land" else "w411dp-h891dp")
    val controller = Robolectric.buildActivity(MainActivity::class.java, intent)
    controller.setup()
    ShadowLooper.idleMainLooper()
    return controller
}

val MainActivity.store get() = components.core.store
val MainActivity.tab get() = store.state.selectedTab!!
val MainActivity.destination get() = findNavController(R.id.mainFragmentContainerView).currentDestination?.id
val MainActivity.urlBar: EditText get() = findViewById(R.id.urlBarUrlEditText)

/** The toolbar item labelled [labelRes], or null when the toolbar has none. */
fun MainActivity.toolbarItem(labelRes: Int): ToolbarItemView? = window.decorView.all()
    .filterIsInstance<ToolbarItemView>().firstOrNull { it.item?.labelRes == labelRes }

fun View.all(): List<View> = listOf(this) +
    ((this as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

/** Clicks [view] and lets the page loads and store updates it starts run. */
fun click(view: View) {
    view.performClick()
    ShadowLooper.idleMainLooper()
}

/** Lets background work (bookmarks are saved on an IO thread) finish and reach the main thread. */
fun waitFor(condition: () -> Boolean) {
    repeat(200) {
        ShadowLooper.idleMainLooper()
        if (condition()) return
        Thread.sleep(10)
    }
    throw AssertionError("Still waiting")
}
