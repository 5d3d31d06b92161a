/*
 * Checks the three-button dialog, the progress dialog and two error views against the texts,
 * visibilities and callbacks they expose. Each test builds its view or dialog on one shared
 * activity, reads child views by resource id, and clicks buttons to collect what the listeners
 * receive. A small `text` helper reads a child's text, and a `visibility` helper maps several ids
 * to their visibility flags in the order given.
 */
package com.briledor.android.library.ui

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.briledor.android.library.R
import com.briledor.android.library.ui.dialog.BasicDialog2
import com.briledor.android.library.ui.views.ErrorView
import com.briledor.android.library.ui.views.LoadingErrorView
import com.briledor.android.library.utils.ErrorData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DialogsAndViewsTest {
    /**
     * One activity per test instance hosts the dialogs and views.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun View.visibility(vararg ids: Int) = ids.map { findViewById<View>(it).visibility }

    @Test
    fun aDialogShowsItsTextsAndMapsItsThreeButtons() {
        val clicks = mutableListOf<Int>()
        // Title given as a string and message as a resource, with all three buttons labelled from
        // resources.
        val dialog = BasicDialog2.show(activity, title = "History", messageIdRes = R.string.common_error,
                                       yesIdRes = R.string.common_yes, otherIdRes = R.string.common_edit, noIdRes = R.string.common_cancel,
                                       onClickListener = { _, which -> clicks += which })
        val window = dialog.window!!.decorView
        assertTrue(dialog.isShowing)
        assertEquals("History", window.text(R.id.titleTextView))
        // `common_error` resolves to this text in the default locale, as the views below also rely
        // on.
        assertEquals("An error occurred", window.text(R.id.contentDialog2TextView))
        assertEquals(listOf(View.GONE), window.visibility(R.id.progressDialog2ProgressBar))
        // Clicked in this order, the buttons map to positive, neutral and negative, which is the
        // order the list must end with.
        listOf(R.id.yesDialog2Button to "Yes", R.id.otherDialog2Button to "Edit", R.id.noDialog2Button to "Cancel").forEach { (id, label) ->
            assertEquals(label, window.text(id))
            window.findViewById<Button>(id).performClick()
        }
        assertEquals(listOf(DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_NEGATIVE), clicks)
        // `updateMessage` changes the text of a dialog that is already showing.
        dialog.updateMessage("Deleted")
        assertEquals("Deleted", window.text(R.id.contentDialog2TextView))
    }

    @Test
    fun withoutAListenerAButtonDismissesAndAProgressDialogHasNoButtons() {
        // With no title and only a yes label, the toolbar and the other two buttons are gone; with
        // no listener, yes just dismisses.
        val dialog = BasicDialog2.show(activity, message = "Delete all?", yes = "Yes")
        val window = dialog.window!!.decorView
        assertEquals(listOf(View.GONE, View.GONE, View.GONE), window.visibility(R.id.dialog2BriledorToolbarView, R.id.otherDialog2Button, R.id.noDialog2Button))
        window.findViewById<Button>(R.id.yesDialog2Button).performClick()
        assertFalse(dialog.isShowing)

        // A progress dialog shows its spinner and hides all three buttons.
        val progress = BasicDialog2.showProgress(activity, titleIdRes = R.string.common_search, message = "Loading")
        val progressWindow = progress.window!!.decorView
        assertEquals("Search", progressWindow.text(R.id.titleTextView))
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE, View.GONE), progressWindow.visibility(
            R.id.progressDialog2ProgressBar, R.id.yesDialog2Button, R.id.otherDialog2Button, R.id.noDialog2Button))
    }

    @Test
    fun theLoadingErrorViewSwitchesFromTheSpinnerToAnErrorWithRetry() {
        val view = LoadingErrorView(activity)
        // In LOADING mode, the spinner and the text show while the button is INVISIBLE, which
        // keeps its layout space, unlike GONE.
        view.data = LoadingErrorView.Data(LoadingErrorView.Mode.LOADING, messageRes = R.string.common_search)
        assertEquals("Search", view.message)
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.INVISIBLE), view.visibility(
            R.id.loadingLoadingErrorProgressBar, R.id.throwableLoadingErrorTextView, R.id.buttonLoadingErrorButton))

        var retried: LoadingErrorView.Data? = null
        // The listener receives the Data shown at click time; `assertSame` checks that it is the
        // very instance set.
        view.buttonOnClickListener = { retried = it }
        val error = LoadingErrorView.Data(LoadingErrorView.Mode.ERROR, messageRes = R.string.common_error,
                                          buttonRes = R.string.common_retry, isButtonVisible = true)
        view.data = error
        assertEquals(LoadingErrorView.Mode.ERROR, view.mode)
        assertEquals("An error occurred", view.message)
        assertEquals("Retry", view.button)
        assertEquals(listOf(View.INVISIBLE, View.VISIBLE), view.visibility(R.id.loadingLoadingErrorProgressBar, R.id.buttonLoadingErrorButton))
        // `loadingErrorButtonOnClickListener` is the button view itself, clicked directly.
        view.loadingErrorButtonOnClickListener.performClick()
        assertSame(error, retried)
    }

    @Test
    fun theErrorViewOffersRetry() {
        val errorView = ErrorView(activity)
        var retried = -1
        errorView.setOnErrorViewClickListener { retried = it }
        // The first ErrorData argument is the value the click listener receives back.
        errorView.update(ErrorData(7, text = "No network", buttonTextId = R.string.common_retry))
        val retry = errorView.findViewById<IconButton>(R.id.retryButton)
        assertEquals("No network", errorView.text(R.id.errorTextView))
        assertEquals("Retry", retry.text)
        retry.performClick()
        assertEquals(7, retried)
        // The text now comes from a resource id, and with `isButtonVisible` false the retry button
        // is GONE.
        errorView.update(ErrorData(8, textId = R.string.common_error, isButtonVisible = false))
        assertEquals("An error occurred", errorView.text(R.id.errorTextView))
        assertEquals(View.GONE, retry.visibility)
    }
}
