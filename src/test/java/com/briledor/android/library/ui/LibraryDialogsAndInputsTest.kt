/*
 * Checks the password dialog, the confirmation dialog, the two search bars, the labelled text
 * views with their data-binding adapters, the notification bubble, the icon button and the
 * asset-font text views. Every view is built on one activity themed before setup, so inflated
 * layouts resolve the library's theme attributes. Inputs are driven through setText, editor
 * actions, clicks and raw touch events, and outcomes are read from child views, toasts, listener
 * logs and drawable resource ids. The binding tests call the adapters in the order generated
 * data-binding code does, then check that a null listener both stops callbacks and releases the
 * view.
 */
package com.briledor.android.library.ui

import android.app.Activity
import android.content.DialogInterface
import android.graphics.Typeface
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.InverseBindingListener
import com.briledor.android.library.R
import com.briledor.android.library.components.activities.BriledorActivity
import com.briledor.android.library.components.toolbar.BriledorToolbarView
import com.briledor.android.library.components.toolbar.SearchView
import com.briledor.android.library.components.toolbar.ToolbarItemView
import com.briledor.android.library.ui.dialog.PasswordDialog
import com.briledor.android.library.ui.views.CircularNotificationBubbleView
import com.briledor.android.library.ui.views.EditTextLabelView
import com.briledor.android.library.ui.views.EditTextLabelViewBindingAdapter
import com.briledor.android.library.ui.views.TextLabelView
import com.briledor.android.library.ui.views.TextLabelViewBindingAdapter
import com.briledor.android.library.ui.views.TypeFacedEditText
import com.briledor.android.library.ui.views.TypeFacedTextView
import java.lang.ref.WeakReference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LibraryDialogsAndInputsTest {
    /**
     * The theme must be set on the activity before `setup` inflates anything, which is why it
     * happens inside `also` on the unstarted controller.
     */
    private val activity = Robolectric.buildActivity(BriledorActivity::class.java)
        .also { it.get().setTheme(R.style.AppThemeLight) }.setup().get()

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun thePasswordDialogAcceptsOnlyTheRightPassword() {
        val answers = mutableListOf<Int>()
        // The second argument is the expected password; the listener logs each button constant it
        // receives.
        val dialog = PasswordDialog.show(activity, "1234", titleIdRes = R.string.common_search, message = "Code?",
                                         yesIdRes = R.string.common_ok, noIdRes = R.string.common_cancel,
                                         onClickListener = { _, which -> answers += which })
        val window = dialog.window!!.decorView
        assertEquals("Search", window.text(R.id.titleTextView))
        assertEquals("Code?", window.text(R.id.contentDialog2TextView))
        val password = window.findViewById<EditText>(R.id.passwordDialog2EditText)
        // A wrong password shows a toast and reports nothing, so `answers` ends up holding only
        // the positive click that follows the right password.
        password.setText("4321")
        window.findViewById<View>(R.id.yesDialog2Button).performClick()
        assertEquals("wrong password", ShadowToast.getTextOfLatestToast())
        password.setText("1234")
        window.findViewById<View>(R.id.yesDialog2Button).performClick()
        window.findViewById<View>(R.id.noDialog2Button).performClick()
        assertEquals(listOf(DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE), answers)
    }

    @Test
    fun theBriledorDialogAsksAndAnswersYes() {
        val answers = mutableListOf<Int>()
        // The trailing lambda is the click listener; yes both dismisses and reports
        // BUTTON_POSITIVE.
        val dialog = BriledorDialog.show(activity, titleRes = R.string.common_search, message = "Delete?") { _, which -> answers += which }
        val window = dialog.window!!.decorView
        assertEquals("Search", window.text(R.id.briledorDialogTitleTextView))
        assertEquals("Delete?", window.text(R.id.briledorDialogMessageTextView))
        window.findViewById<View>(R.id.briledorDialogYesButton).performClick()
        assertFalse(dialog.isShowing)
        assertEquals(listOf(DialogInterface.BUTTON_POSITIVE), answers)
    }

    @Test
    fun theContactSearchBarHandsOnTheTypedTextThenCancels() {
        val heard = mutableListOf<String>()
        val bar = ContactSearchBarView(activity).also { activity.setContentView(it) }
        bar.listener = object : ContactSearchBarView.Listener {
            override fun onSearchBarText(searchBarView: ContactSearchBarView, searchText: String) { heard += "text:$searchText" }
            override fun onSearchBarTextValidated(searchBarView: ContactSearchBarView, searchText: String) { heard += "search:$searchText" }
        }
        val field = bar.findViewById<EditText>(R.id.textSearchBarTextView)
        val button = bar.findViewById<IconButton>(R.id.searchBarSearchIconButton)
        // The typed text is reported with its accents stripped. The three entries must come in
        // this order: the typed text, its validation, then an empty text once the button clears
        // the field, which also leaves `searchText` empty.
        field.setText("Hélène")
        field.onEditorAction(EditorInfo.IME_ACTION_DONE)
        button.performClick()
        assertEquals(listOf("text:Helene", "search:Helene", "text:"), heard)
        assertEquals("", bar.searchText)
    }

    @Test
    fun theToolbarSearchReportsTheTextAndItsCancelClearsIt() {
        val heard = mutableListOf<String>()
        val toolbar = BriledorToolbarView(activity).also { activity.setContentView(it) }
        // `setSearchView` returns the search view it installs, and the toolbar title is no longer
        // shown while it is there.
        val search = toolbar.setSearchView(object : SearchView.Listener {
            override fun onSearchViewText(searchView: SearchView, searchText: String) { heard += searchText }
        }, R.drawable.ic_check_blue_48dp)
        assertFalse(toolbar.findViewById<View>(R.id.titleTextView).isShown)
        // Typing shows the cancel item; the text is reported with its accents stripped.
        search.findViewById<EditText>(R.id.searchToolbarSearchEditText).setText("Météo")
        val cancel = search.findViewById<ToolbarItemView>(99)
        assertTrue(cancel.isShown)
        cancel.performClick()
        // Cancel clears the field, which reports an empty text and hides the cancel item again.
        assertEquals(listOf("Meteo", ""), heard)
        assertFalse(cancel.isShown)
    }

    @Test
    fun theLabelledFieldShowsItsTextPlaceholderErrorAndLockAndBindsBothWays() {
        // The attribute set supplies the label and text as layout XML would.
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.label, "Name").addAttribute(R.attr.text, "Anne").build()
        val field = EditTextLabelView(activity, attrs)
        val edit = field.findViewById<EditText>(R.id.textEditTextLabelTextView)
        // Reads which drawable resource the field's current background was created from.
        val border = { shadowOf(edit.background).createdFromResId }
        assertEquals("Name", field.text(R.id.labelEditTextLabelTextView))
        assertEquals("Anne", field.displayedText)
        field.placeholder = "First name"
        field.isShowPlaceholder = true
        assertEquals("First name", field.displayedText)
        field.isShowPlaceholder = false
        // The error border set here must survive focus, so the error state wins over the focused
        // look.
        field.error = true
        assertEquals(R.drawable.bg_white_red_border, border())
        activity.setContentView(field)
        edit.requestFocus()
        assertTrue(edit.hasFocus())
        assertEquals(R.drawable.bg_white_red_border, border())
        val clicks = mutableListOf<String>()
        field.listener = object : EditTextLabelView.Listener {
            override fun onClick(editTextLabelView: EditTextLabelView) { clicks += "click" }
        }
        // Locking makes the field unfocusable, gives it the grey border and routes clicks to the
        // listener instead.
        field.locked = true
        assertFalse(edit.isFocusable)
        assertEquals(R.drawable.bg_white_grey_border_selectable_ordissinaute, border())
        edit.performClick()
        assertEquals(listOf("click"), clicks)

        // Two-way android:text, as generated data-binding code calls the adapter.
        EditTextLabelViewBindingAdapter.setText(field, "Bob")
        var changes = 0
        // The listener is attached after `setText`, so only the append below counts as a change;
        // after detaching with null, a later append leaves the count at 1.
        EditTextLabelViewBindingAdapter.setTextListener(field, InverseBindingListener { changes++ })
        edit.text.append("by")
        assertEquals(1, changes)
        assertEquals("Bobby", EditTextLabelViewBindingAdapter.getText(field))
        EditTextLabelViewBindingAdapter.setTextListener(field, null)
        edit.text.append("!")
        assertEquals(1, changes)
    }

    @Test
    fun theTextLabelShowsItsTextAndBindsBothWays() {
        val label = TextLabelView(activity)
        var changes = 0
        // Here the listener is attached first, so `setText` itself counts as one change; after
        // detaching, setting `text` is not counted.
        TextLabelViewBindingAdapter.setTextListener(label, InverseBindingListener { changes++ })
        TextLabelViewBindingAdapter.setText(label, "Lyon")
        assertEquals("Lyon", label.text(R.id.textEditTextLabelTextView))
        assertEquals(1, changes)
        assertEquals("Lyon", TextLabelViewBindingAdapter.getText(label))
        TextLabelViewBindingAdapter.setTextListener(label, null)
        label.text = "Paris"
        assertEquals(1, changes)
    }

    /** Binds [view] twice, as a rebound screen does, then detaches it. */
    private fun <V : View> boundTwiceThenDetached(view: V, bind: (V, InverseBindingListener?) -> Unit) = WeakReference(view).also {
        repeat(2) { bind(view, InverseBindingListener {}) }
        bind(view, null)
    }

    @Test
    fun aDetachedBindingLetsItsLabelledViewGo() {
        val views = listOf(boundTwiceThenDetached(EditTextLabelView(activity), EditTextLabelViewBindingAdapter::setTextListener),
                           boundTwiceThenDetached(TextLabelView(activity), TextLabelViewBindingAdapter::setTextListener))
        // Idles the looper so posted work runs, then asks for collection several times; both
        // references must be cleared, so neither adapter keeps the view after a null listener.
        ShadowLooper.idleMainLooper()
        repeat(3) { System.gc() }
        assertEquals(listOf(null, null), views.map { it.get() })
    }

    @Test
    fun theBubbleCountsToNinetyNineAndTheIconButtonShowsItsLabelAndRisesWhilePressed() {
        val bubble = CircularNotificationBubbleView(activity)
        bubble.setCount(7)
        assertEquals("7", bubble.text)
        // Counts above 99 are shown as "99".
        bubble.setCount(150)
        assertEquals("99", bubble.text)

        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.text, "Call").addAttribute(R.attr.icon, "@drawable/ic_check_blue_48dp").build()
        val button = IconButton(activity, attrs)
        assertEquals("Call", button.text)
        // The icon attribute's drawable reference resolves to that drawable resource.
        assertEquals(R.drawable.ic_check_blue_48dp, shadowOf(button.findViewById<ImageView>(R.id.iconButtonIconImageView).drawable).createdFromResId)
        val at = SystemClock.uptimeMillis()
        // Elevation must be higher while pressed than after the release.
        button.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        val pressed = button.elevation
        button.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_UP, 1f, 1f, 0))
        assertTrue(pressed > button.elevation)
    }

    @Test
    fun typeFacedTextsLoadTheirAssetFont() {
        // The typeface attribute names an asset font file; differing from both the default
        // typeface and a plain TextView's shows the font was loaded.
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.typeface, "AccessibleDfA-.ttf").build()
        listOf(TypeFacedTextView(activity, attrs), TypeFacedEditText(activity, attrs)).forEach {
            assertNotEquals(Typeface.DEFAULT, it.typeface)
            assertNotEquals(TextView(activity).typeface, it.typeface)
        }
    }
}
