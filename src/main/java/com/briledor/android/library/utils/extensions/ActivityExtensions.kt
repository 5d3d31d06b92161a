/*
 * Judges whether the soft keyboard is open from the gap between the root view's height and the
 * bottom of the window's visible frame, compared with the navigation bar height. Both checks use
 * the same gap and threshold, so for one layout exactly one returns true.
 */
package com.briledor.android.library.utils.extensions

import android.graphics.Rect
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import android.app.Activity

fun AppCompatActivity.showActionBarHomeAsUp() {
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    supportActionBar?.setDisplayShowHomeEnabled(true)
}

fun Activity.isKeyboardUpMeasured(): Boolean {
    val activityRoot = window.decorView.findViewById<View>(android.R.id.content)

    val rect = Rect()
    activityRoot.getWindowVisibleDisplayFrame(rect)

    val diff = activityRoot.rootView.height - rect.bottom

    // Navigation bar height plus a 15% margin
    val navigationBarHeight = if (resources.navigationBarHeight > 0) resources.navigationBarHeight + resources.navigationBarHeight*15/100 else 0

    // A 700 px gap against a 144 px threshold counts as the keyboard being up.
    return diff > navigationBarHeight
}

fun Activity.isKeyboardDownMeasured(): Boolean {
    val activityRoot = window.decorView.findViewById<View>(android.R.id.content)

    val rect = Rect()
    activityRoot.getWindowVisibleDisplayFrame(rect)

    val diff = activityRoot.rootView.height - rect.bottom

    // Navigation bar height plus a 15% margin
    val navigationBarHeight = if (resources.navigationBarHeight > 0) resources.navigationBarHeight + resources.navigationBarHeight*15/100 else 0

    return diff == 0 || diff <= navigationBarHeight
}
