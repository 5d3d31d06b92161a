/*
 * Drives the web-view activity and the image-picker activity as a caller would, then reads back
 * what each loaded or returned. `webPage` starts the web screen through its static starter, pops
 * the recorded intent from the application and builds the activity from it. `picker` opens the
 * picker from a plain caller activity, presses one button and captures the intent that button
 * launched. `answer` feeds a result back into the picker and pumps the main looper until the
 * picker finishes. The camera and gallery tests share one 200 x 100 PNG, registered on the content
 * resolver under each URI the picker reads.
 */
package com.briledor.android.library.components

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.webkit.WebView
import android.widget.Button
import com.briledor.android.library.R
import com.briledor.android.library.components.activities.ImagePickerActivity
import com.briledor.android.library.components.activities.WebViewActivity
import com.briledor.android.library.utils.ApplicationsUtils2
import com.briledor.android.library.utils.WebUtils
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class LibraryActivitiesTest {
    /**
     * Application context shared by all tests; activities started from it are recorded on its
     * shadow and popped one at a time.
     */
    private val app = RuntimeEnvironment.getApplication()

    private fun webPage(url: String): WebView {
        WebViewActivity.start(app, url)
        // `start` only records the launch intent, so popping it and building the activity from it
        // delivers the same extras a real launch would; `setup` runs create through resume, so the
        // URL is loaded before the view is returned.
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        return activity.findViewById(R.id.webView)
    }

    @Test
    fun aWebPageShowsItsUrlWithTheAppUserAgentOnlyOnTheCompanyDomains() {
        // This URL passes the domain check, so JavaScript is on and the default agent gets a space
        // plus the generated suffix appended.
        val company = webPage("https://www.ordissinaute.fr/aide")
        assertEquals("https://www.ordissinaute.fr/aide", shadowOf(company).lastLoadedUrl)
        assertTrue(company.settings.javaScriptEnabled)
        assertTrue(company.settings.userAgentString.endsWith(" " + WebUtils.generateUserAgent(company.context)))
        // This host fails the domain check: the page still loads, but the suffix's token must be
        // absent from the agent.
        val other = webPage("https://www.example.org/")
        assertEquals("https://www.example.org/", shadowOf(other).lastLoadedUrl)
        assertFalse(other.settings.userAgentString.contains("android-briledor"))
    }

    /** A 200 x 100 PNG, as a camera or the gallery hands it over. */
    private val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()

    /**
     * Opens the picker from a caller as ApplicationsUtils2 does, and clicks one of its buttons;
     * [recreated] rebuilds the picker from its saved state, as after its process was killed.
     */
    private fun picker(button: Int, recreated: Boolean = false): Pair<ImagePickerActivity, Intent?> {
        // A bare Activity as caller, so the request code and intent its shadow records come only
        // from `startImagePicker`.
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        ApplicationsUtils2.startImagePicker(caller, requestCode = 7, title = "Photo")
        val request = shadowOf(caller).nextStartedActivityForResult
        assertEquals(7, request.requestCode)
        // Built from the recorded request intent, so the title extra reaches the picker, as the
        // next assert confirms.
        val controller = Robolectric.buildActivity(ImagePickerActivity::class.java, request.intent).setup()
        assertEquals("Photo", controller.get().title)
        controller.get().findViewById<Button>(button).performClick()
        // The camera or gallery intent the button launched, or null when the button launches
        // nothing, as cancel does.
        val started = shadowOf(controller.get()).nextStartedActivity
        // `recreate` runs a save and restore cycle, so the returned picker must still know the
        // camera output URI it chose before being rebuilt.
        return (if (recreated) controller.recreate().get() else controller.get()) to started
    }

    /** Hands [data] back to the picker and waits for it to answer its caller. */
    private fun answer(picker: ImagePickerActivity, request: Intent, data: Intent?): Intent {
        // Delivers the result as if the launched app had answered the picker's request.
        shadowOf(picker).receiveResult(request, Activity.RESULT_OK, data)
        // The picker may finish only after work it posts back, so the loop idles the main looper
        // every 20 ms until it finishes or 10 s pass; a picker that never answers then fails on
        // the resultCode assert.
        val end = System.currentTimeMillis() + 10_000
        while (!picker.isFinishing && System.currentTimeMillis() < end) ShadowLooper.idleMainLooper().also { Thread.sleep(20) }
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        return shadowOf(picker).resultIntent
    }

    /**
     * The picker returns its downscaled image under "imageBitmap"; `!!` fails the test at once if
     * it is absent.
     */
    @Suppress("DEPRECATION")
    private val Intent.bitmap get() = getParcelableExtra<Bitmap>("imageBitmap")!!

    @Test
    fun theCallerGetsATakenPhotoDownscaledWithItsUriEvenWhenThePickerWasRecreated() {
        // Each pass builds a fresh picker; the recreated pass checks that the output URI survives
        // the rebuild.
        for (recreated in listOf(false, true)) {
            val (picker, camera) = picker(R.id.takePictureImagePickerButton, recreated)
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera!!.action)
            @Suppress("DEPRECATION")
            val photo = camera.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
            shadowOf(app.contentResolver).registerInputStreamSupplier(photo) { ByteArrayInputStream(png) }
            // The camera answers with no data intent, so the picker must locate the photo through
            // the URI it kept.
            val result = answer(picker, camera, null)
            @Suppress("DEPRECATION")
            assertEquals(photo, result.getParcelableExtra<Uri>("imageUri"))
            // The 200 px wide source comes back 50 px wide, a quarter of its width.
            assertEquals(50, result.bitmap.width)
        }
    }

    @Test
    fun theCallerGetsAPickedImageCopiedIntoTheAppAndACancelReturnsNothing() {
        val (picker, gallery) = picker(R.id.selectPictureImagePickerButton)
        assertEquals(Intent.ACTION_PICK, gallery!!.action)
        val picked = Uri.parse("content://media/external/images/media/42")
        shadowOf(app.contentResolver).registerInputStreamSupplier(picked) { ByteArrayInputStream(png) }
        // A gallery answers with the chosen image's URI as the data of the result intent.
        val result = answer(picker, gallery, Intent().setData(picked))
        @Suppress("DEPRECATION")
        val copy = result.getParcelableExtra<Uri>("imageUri")!!
        // The returned URI is a file directly in filesDir holding the same bytes as the source,
        // not the gallery's content URI.
        assertEquals(app.filesDir.path, java.io.File(copy.path!!).parent)
        assertTrue(png.contentEquals(java.io.File(copy.path!!).readBytes()))
        assertEquals(50, result.bitmap.width)

        // Cancel launches nothing, so the second element is ignored; the picker finishes with
        // RESULT_CANCELED and no result intent.
        val (cancelled, _) = picker(R.id.cancelImagePickerButton)
        assertTrue(cancelled.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).resultCode)
        assertNull(shadowOf(cancelled).resultIntent)
    }
}
