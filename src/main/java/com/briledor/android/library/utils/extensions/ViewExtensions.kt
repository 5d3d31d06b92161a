/*
 * Extensions on View that change padding, visibility and layout params, and read orientation and
 * device form from the view's resources and context. Each function acts only on its receiver and
 * keeps no state.
 */
package com.briledor.android.library.utils.extensions

import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import androidx.transition.Transition
import androidx.transition.TransitionManager

/**
 * Each side left null keeps the view's current padding, so setPadding(top = 8) changes only the
 * top.
 */
fun View.setPadding(
        left: Int? = null,
        top: Int? = null,
        right: Int? = null,
        bottom: Int? = null
) {
    setPadding(
            left ?: paddingLeft,
            top ?: paddingTop,
            right ?: paddingRight,
            bottom ?: paddingBottom
    )
}

fun <LAYOUT_PARAMS> View.layoutParams(): LAYOUT_PARAMS? {
    return layoutParams as? LAYOUT_PARAMS
}

fun View.hide(visibility: Int = View.GONE) {
    // The visibility is written only when it differs from the requested value, which defaults to
    // GONE.
    if (this.visibility != visibility) this.visibility = visibility
}

fun View.show(requestFocus: Boolean = false, transition: Transition? = null) {
    // The delayed transition starts on the parent before visibility changes, so the change is
    // animated. It is skipped when the view is already visible or has no ViewGroup parent.
    if (visibility != View.VISIBLE) {
        (parent as? ViewGroup)?.let { target ->
            if (transition != null) TransitionManager.beginDelayedTransition(target, transition)
        }
        visibility = View.VISIBLE
    }
    // Focus is requested even when the view was already visible.
    if (requestFocus) requestFocus()
}

fun View.newHorizontalLayoutParams(): ViewGroup.LayoutParams =
        ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

fun View.newVerticalLayoutParams(): ViewGroup.LayoutParams =
        ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

fun View.newLayoutParams(): ViewGroup.LayoutParams =
        ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

fun View.hideIfPortrait() {
    if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
       this.visibility = View.GONE
    }
}

fun View.isPortrait(): Boolean = resources.configuration.isPortrait

fun View.isLandscape(): Boolean = resources.configuration.isLandscape

/**
 * With no context, the view counts as a phone and not as a tablet.
 */
fun View.isPhone(): Boolean =
    context?.isPhone() ?: true

fun View.isTablet(): Boolean =
    context?.isTablet() ?: false
