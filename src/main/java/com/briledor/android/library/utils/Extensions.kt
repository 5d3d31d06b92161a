/*
 * Small independent extension helpers for LiveData, lists, EditText text and cursor, and views,
 * with no shared state; update hands the LiveData assignment to launchMain instead of setting it
 * directly.
 */
package com.briledor.android.library.utils

import android.content.res.Configuration
import android.view.View
import android.widget.EditText

import androidx.lifecycle.MutableLiveData

/**
 *
 * Define useful android method in order to develop android app.
 *
 * */
/**
 * @suppress
 */
fun <T> MutableLiveData<T>.update(value: T) = launchMain { this@update.value = value }

/**
 * @suppress
 */
fun <T> MutableLiveData<T>.isNull() = value == null

/**
 * @suppress
 */
fun <T> MutableLiveData<T>.isNotNull() = value != null

/**
 * @suppress
 */
infix fun  <T> List<T>.same(list: List<T>) : Boolean {
    // Comparing sizes first keeps list[index] in range below, so [1,2] same [1,2,3] returns false
    // before the loop.
    if (this.size != list.size) return false
    forEachIndexed { index, item ->
        if (item != list[index]) {
            // Returns from the whole function at the first unequal pair.
            return false
        }
    }
    return true
}

/**
 * @suppress
 */
fun EditText.setTextAndSelection(value: CharSequence?, selection: Int? = null) {
    // A null value clears the field and ignores selection.
    if (value == null) {
        setText("")
        return
    }
    setText(value)
    // The range includes the end, so for "abc" positions 0 to 3 are applied and 4 or -1 is
    // skipped.
    if (selection != null && selection in 0..value.length) {
        setSelection(selection)
    }
}

/**
 * @suppress
 */
fun EditText.setTextAndSelectionEnd(value: CharSequence?) = setTextAndSelection(value, value?.length ?: 0)

/**
 * @suppress
 */
@Deprecated(message = "File changed", replaceWith = ReplaceWith("ViewExtensions.hideIfPortrait()"))
fun View.hideIfPortrait() {
    // Only portrait hides the view, and nothing here makes it visible again.
    if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
        visibility = View.GONE
    }
}

/**
 * @suppress
 */
fun isNotNull(vararg args: Any?) = args.none { it == null }
