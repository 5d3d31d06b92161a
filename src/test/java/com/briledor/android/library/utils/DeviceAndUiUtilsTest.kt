/*
 * Checks device detection, toast and LiveData helpers, keyboard control and a padding extension.
 * The device tests read the screen qualifiers and Build fields that Robolectric lets a test set.
 * The threading test calls the helpers from a worker thread and idles the main looper, since their
 * effects are posted there. The keyboard and padding tests act on real views and read back the
 * input-method shadow and the padding values.
 */
package com.briledor.android.library.utils

import android.app.Activity
import android.content.Context
import android.telephony.TelephonyManager
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import androidx.lifecycle.MutableLiveData
import com.briledor.android.library.R
import com.briledor.android.library.utils.extensions.isTablet
import com.briledor.android.library.utils.extensions.setPadding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DeviceAndUiUtilsTest {
    /**
     * Application context, enough for the helpers that need no activity.
     */
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun aPhoneScreenIsNoTabletAndUnknownModelsAreNoBriledorDevice() {
        // With the default qualifiers the screen counts as a phone, and the default Build model
        // matches no known device.
        assertTrue(DeviceUtils.isPhone(context))
        assertFalse(context.isTablet())
        assertFalse(DeviceUtils.isPixStarTouch())
        // The one IMEI set on slot 0 comes back as a one-element list.
        shadowOf(context.getSystemService(TelephonyManager::class.java)).setImei(0, "356938035643809")
        assertEquals(listOf("356938035643809"), DeviceUtils.getImeis(context))
    }

    @Test
    @Config(qualifiers = "sw800dp-w1280dp-h800dp-land")
    fun aWideScreenIsATabletAndTheModelNamesTheDevice() {
        assertTrue(DeviceUtils.isTablet(context))
        assertFalse(DeviceUtils.isPhone(context))
        // With these Build fields, only the matching model check returns true.
        ShadowBuild.setBrand("Briledor")
        ShadowBuild.setManufacturer("Briledor")
        ShadowBuild.setModel("PixStarTouch")
        assertTrue(DeviceUtils.isPixStarTouch())
        assertFalse(DeviceUtils.isBriledorCelia() || DeviceUtils.isBriledorNumero2())
    }

    @Test
    fun toastsShowFromAnyThreadAndLiveDataUpdatesOnTheMainThread() {
        UiUtils.showToast(context, messageId = R.string.common_share_with)
        assertEquals("Share with", ShadowToast.getTextOfLatestToast())

        val liveData = MutableLiveData<String>()
        // The worker posts both effects to the main thread; `join` makes sure they are queued, and
        // idling the looper runs them before the asserts.
        Thread {
            UiUtils.showToast(context, "from a worker")
            liveData.update("updated")
        }.apply { start(); join() }
        ShadowLooper.idleMainLooper()
        assertEquals("from a worker", ShadowToast.getTextOfLatestToast())
        assertEquals("updated", liveData.value)
    }

    @Test
    fun theKeyboardShowsForAFieldAndHidesForItsActivity() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val field = EditText(activity)
        activity.setContentView(field)
        val inputMethodManager = shadowOf(activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)

        // `showKeyboard` opens the keyboard for the field; hiding with a null activity does
        // nothing, and hiding for the activity closes it.
        ComponentsUtils.showKeyboard(activity, field)
        assertTrue(inputMethodManager.isSoftInputVisible)
        ComponentsUtils.hideKeyboard(null)
        assertTrue(inputMethodManager.isSoftInputVisible)
        ComponentsUtils.hideKeyboard(activity)
        assertFalse(inputMethodManager.isSoftInputVisible)
    }

    @Test
    fun viewHelpersChangeOnlyWhatTheyAreGiven() {
        val view = View(context).apply { setPadding(1, 2, 3, 4) }
        FrameLayout(context).addView(view)
        // Only the named side changes, so padding goes from 1, 2, 3, 4 to 1, 9, 3, 4.
        view.setPadding(top = 9)
        assertEquals(listOf(1, 9, 3, 4), listOf(view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom))
    }
}
