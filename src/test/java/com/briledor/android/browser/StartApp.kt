package com.briledor.android.browser

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.widget.EditText
import android.widget.TextView
import com.briledor.android.library.components.toolbar.BriledorToolbarView
import com.briledor.android.library.components.toolbar.ToolbarItemView
import mozilla.components.browser.state.selector.selectedTab
import org.junit.Test
import org.junit.runner.RunWith
import org.mozilla.reference.browser.ext.components
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * Starts the app under Robolectric (README, "Start the app"): launches MainActivity, prints what the
 * screen shows and writes a screenshot under target/. Not a test: the test command leaves it out.
 *
 *     mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false \
 *         [-Dstart.device=tablet|phone] [-Dstart.url=https://…] [-Dstart.action=START_SEARCH|START_BOOKMARKS]
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val device = System.getProperty("start.device")?.takeIf { it.isNotBlank() } ?: "tablet"
        RuntimeEnvironment.setQualifiers(if (device == "phone") "w411dp-h891dp" else "w1280dp-h800dp-land")
        val url = System.getProperty("start.url")?.takeIf { it.isNotBlank() }
        val action = System.getProperty("start.action")?.takeIf { it.isNotBlank() }
        val intent = when {
            action != null -> Intent(if ('.' in action) action else "com.briledor.android.browser.$action")
            url != null -> Intent(Intent.ACTION_VIEW, Uri.parse(url))
            else -> Intent(Intent.ACTION_MAIN)
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()

        val root = activity.window.decorView
        println("Device: $device, intent: ${intent.action} ${intent.dataString ?: ""}")
        val toolbar = root.all().filterIsInstance<BriledorToolbarView>().firstOrNull { it.isShown }
        val items = toolbar?.all().orEmpty().filterIsInstance<ToolbarItemView>().filter { it.isShown }
        println("Toolbar: " + items.joinToString(" | ") { item -> item.item?.labelRes?.let(activity::getString) ?: "?" })
        root.findViewById<EditText>(R.id.urlBarUrlEditText)?.let { println("URL bar: ${it.text}") }
        println("Selected tab: ${activity.components.core.store.state.selectedTab?.content?.url}")
        val toolbarViews = toolbar?.all().orEmpty().toSet()
        root.all().filterIsInstance<TextView>().filter { it.isShown && it !is EditText && it !in toolbarViews && it.text.isNotBlank() }
            .forEach { println("Screen text: ${it.text}") }

        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screenshot-$device.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
    }
}
