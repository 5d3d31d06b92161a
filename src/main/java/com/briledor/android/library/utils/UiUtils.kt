/*
 * Groups stateless UI helpers: toasts that can be requested from any thread, fragment add and
 * remove transactions that tolerate state loss, immersive window flags, fade-based visibility
 * changes, orientation checks and rewriting of ConstraintLayout constraints. Toast requests are
 * routed to the main thread before they reach the private method that actually shows them. The
 * fragment helpers pair up through the tag, so a fragment added with a tag can later be removed by
 * that same tag. Exceptions inside the newer fragment transactions are logged and reported to
 * analytics rather than rethrown.
 */
package com.briledor.android.library.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.annotation.UiThread
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.briledor.android.library.utils.analytics.AnalyticsManager
import com.briledor.android.library.utils.extensions.layoutParams

import timber.log.Timber

class UiUtils {
    companion object {

        /**
         * Shows a toast, switching to the main thread when called from another thread
         */
        fun showToast(
            context: Context?,
            message: String? = null,
            @StringRes messageId: Int? = null,
            duration: Int = Toast.LENGTH_SHORT
        ) {
            // A null context makes the call a no-op.
            if (context == null) {
                return
            }
            // The caller is on the main thread when its thread is the thread of the context's main
            // looper; otherwise the toast is handed to launchMain.
            if (context.mainLooper.thread == Thread.currentThread()) {
                internalShowToast(context, message, messageId, duration)
            } else {
                launchMain {
                    internalShowToast(context, message, messageId, duration)
                }
            }
        }

        /**
         * Must be called from the main thread
         */
        @UiThread
        private fun internalShowToast(
            context: Context,
            message: String? = null,
            @StringRes messageId: Int? = null,
            duration: Int = Toast.LENGTH_SHORT
        ) {
            // A literal message wins over messageId when both are given; with neither, nothing is
            // shown or logged.
            if (message != null) {
                Timber.d("UiUtils internalShowToast: %s", message)
                Toast.makeText(context, message, duration).show()
            } else if (messageId != null) {
                Timber.d("UiUtils internalShowToast: %s", context.getString(messageId))
                Toast.makeText(context, messageId, duration).show()
            }
        }

        @Deprecated(message = "Use addFragment()")
        fun addFragmentTo(
            fragmentManager: FragmentManager,
            fragment: Fragment,
            @IdRes fragmentContainerId: Int,
        ) {
            val fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()
            val arguments = fragment.arguments
            // The fragment must already carry an arguments bundle: a null bundle throws here
            // before any transaction is added.
            arguments!!.putBoolean(
                "shouldYouCreateAChildFragment",
                true
            )
            fragment.arguments = arguments
            fragmentTransaction.add(fragmentContainerId, fragment)
            fragmentTransaction.commit()
        }

        fun addFragment(
            fragmentManager: FragmentManager,
            fragment: Fragment,
            @IdRes containerId: Int,
            tag: String = "fragmentTag",
        ) {
            try {
                val fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()
                val arguments = fragment.arguments
                // A null arguments bundle throws here, is caught below and leaves the fragment
                // unadded.
                arguments!!.putBoolean(
                    "shouldYouCreateAChildFragment",
                    true
                )
                fragment.arguments = arguments
                fragmentTransaction.setReorderingAllowed(true)
                // With the default tag every added fragment shares "fragmentTag", so each
                // removeFragment call with that tag finds only one of them.
                fragmentTransaction.add(containerId, fragment, tag)
                // Committing while allowing state loss avoids an exception when the host state is
                // already saved, at the cost that the change may not survive a restore.
                fragmentTransaction.commitAllowingStateLoss()
            } catch (e: Exception) {
                Timber.e("UiUtils - removeFragment: ", e)
                AnalyticsManager.logException(e)
            }
        }

        fun removeFragment(
            fragmentManager: FragmentManager,
            tag: String,
        ) {
            (fragmentManager.findFragmentByTag(tag))?.let {
                // Runs only when a fragment with the tag exists; an unknown tag does nothing.
                try {
                    val fragmentTransaction = fragmentManager.beginTransaction()
                    fragmentTransaction.remove(it)
                    fragmentTransaction.commitAllowingStateLoss()
                } catch (e: Exception) {
                    Timber.e("UiUtils - removeFragment: ", e)
                    AnalyticsManager.logException(e)
                }
            }
        }

        fun setImmersiveMode(activity: Activity) {
            // Content is laid out behind the status and navigation bars, both bars are hidden, and
            // sticky immersion lets a swipe reveal them briefly before they hide again.
            activity.window.decorView.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    )
        }

        fun setVisibility(
            visibility: Int,
            animate: Boolean,
            onAnimationEndListener: ((view: View) -> Unit)?,
            vararg views: View
        ) {
            Log.d("UiUtils", "animate=$animate")
            // Without animation the visibility is applied at once and the end listener is never
            // called; with animation each view fades over 300 ms.
            views.forEach { view ->
                if (!animate) {
                    view.visibility = visibility
                } else {
                    // Hiding sets the visibility only after the fade-out ends, so the view stays
                    // visible while its alpha drops to 0.
                    if (visibility == View.INVISIBLE || visibility == View.GONE) {
                        view.animate()
                            .alphaBy(1f)
                            .alpha(0f)
                            .setDuration(300L)
                            .setListener(object : AnimatorListenerAdapter() {
                                override fun onAnimationEnd(animation: Animator) {
                                    super.onAnimationEnd(animation)
                                    view.visibility = visibility
                                    onAnimationEndListener?.invoke(view)
                                }
                            })
                    } else {
                        // Any other value shows the view: it is made VISIBLE before fading in,
                        // because a view that is still GONE or INVISIBLE would not display the
                        // animation.
                        view.visibility = View.VISIBLE
                        view.animate()
                            .alphaBy(0f)
                            .alpha(1f)
                            .setDuration(300L)
                            .setListener(object : AnimatorListenerAdapter() {
                                override fun onAnimationEnd(animation: Animator) {
                                    super.onAnimationEnd(animation)
                                    onAnimationEndListener?.invoke(view)
                                }
                            })
                    }
                }
            }
        }

        fun invertVisibility(view: View, onAnimationEndListener: ((view: View) -> Unit)?) {
            // A VISIBLE view is faded out to GONE; an INVISIBLE or GONE view is faded in.
            setVisibility(
                visibility = if (view.visibility == View.VISIBLE) View.GONE else View.VISIBLE,
                animate = true,
                onAnimationEndListener,
                view
            )
        }

        fun isOrientationLandscape(context: Context): Boolean {
            // Only ORIENTATION_LANDSCAPE counts, so an undefined orientation is reported as
            // portrait by isOrientationPortrait.
            return when (context.resources.configuration.orientation) {
                Configuration.ORIENTATION_LANDSCAPE -> true
                else -> false
            }
        }

        fun isOrientationPortrait(context: Context): Boolean =
            !isOrientationLandscape(context)

        fun updateLayoutParamsOf(
            view: View,
            width: Int? = null,
            height: Int? = null,
            startToStart: Int = ConstraintLayout.LayoutParams.UNSET,
            startToEnd: Int = ConstraintLayout.LayoutParams.UNSET,
            endToEnd: Int = ConstraintLayout.LayoutParams.UNSET,
            endToStart: Int = ConstraintLayout.LayoutParams.UNSET,
            topToTop: Int = ConstraintLayout.LayoutParams.UNSET,
            topToBottom: Int = ConstraintLayout.LayoutParams.UNSET,
            bottomToBottom: Int = ConstraintLayout.LayoutParams.UNSET,
            bottomToTop: Int = ConstraintLayout.LayoutParams.UNSET,
        ) {
            // Width and height keep their current values when null, but every constraint not
            // passed is reset to UNSET, so callers must pass each constraint they want to keep;
            // for example, passing only topToTop = ConstraintLayout.LayoutParams.PARENT_ID clears
            // an existing bottomToBottom.
            val params = view.layoutParams<ConstraintLayout.LayoutParams>()
            if (params != null) {
                if (width != null) {
                    params.width = width
                }
                if (height != null) {
                    params.height = height
                }
                params.startToStart = startToStart
                params.startToEnd = startToEnd
                params.endToEnd = endToEnd
                params.endToStart = endToStart
                params.topToTop = topToTop
                params.topToBottom = topToBottom
                params.bottomToBottom = bottomToBottom
                params.bottomToTop = bottomToTop
                // Assigning the layout params back makes the view lay itself out again with the new
                // values. A view without layout params is left as it is.
                view.layoutParams = params
            }
        }
    }
}
