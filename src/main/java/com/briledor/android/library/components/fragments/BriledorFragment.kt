/*
 * Builds each screen's view by placing a subclass layout inside one of two shells, with the menu
 * either at the end or at the bottom, chosen from Config and, in Orientation mode, from the device
 * orientation. The same Config also sets the fake status bar and toolbar visibility in
 * onCreateView, and the action bar state in onViewCreated. Whichever binding was inflated is kept
 * until onDestroyView, and the accessors read whichever one exists. From onResume to onPause the
 * fragment is registered as a keyboard listener with a hosting BriledorActivity, and subclasses
 * react by overriding onKeyboardUp and onKeyboardDown.
 */
package com.briledor.android.library.components.fragments

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes
import androidx.annotation.MenuRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.briledor.android.library.R
import com.briledor.android.library.components.activities.BriledorActivity
import com.briledor.android.library.components.menu.BriledorMenuView
import com.briledor.android.library.databinding.CommonFragmentMenuBottomBinding
import com.briledor.android.library.databinding.CommonFragmentMenuEndBinding
import com.briledor.android.library.utils.extensions.isPortrait

import timber.log.Timber

/**
 * purpose of this class is to manage the display of menu bar and toolbar according to configuration.
 * Iff menu bar is set as vertical so it is placed at the end, iff menu bar is set as horizontal so it is placed at the bottom.
 */
@Suppress("unused")
abstract class BriledorFragment : Fragment(), BriledorActivity.KeyBoardLayoutListener {

    /**
     * Read from onCreateView onward, so a subclass must be able to supply it before the view is
     * inflated.
     */
    abstract val config: Config

    /**
     * At most one of the two bindings is set during a view's lifetime, depending on the resolved
     * layout mode; both are null before onCreateView and after onDestroyView.
     */
    private var bottomBinding: CommonFragmentMenuBottomBinding? = null
    private var endBinding: CommonFragmentMenuEndBinding? = null

    /**
     * Tries the bottom shell first, then the end shell, so it returns null whenever no view
     * exists.
     */
    fun getBriledorMenuView() = bottomBinding?.fragMenuBriledorMenuView
            ?: endBinding?.fragMenuBriledorMenuView
    fun getContainerView(): ViewGroup? = bottomBinding?.fragMenuContainerFrameLayout
            ?: endBinding?.fragMenuContainerFrameLayout
    fun getBriledorToolbarView() = bottomBinding?.fragMenuBriledorToolbarView
            ?: endBinding?.fragMenuBriledorToolbarView
    // The same two accessors in the property form that the screens read.
    @get:JvmName("containerView") val containerView get() = getContainerView()
    @get:JvmName("briledorToolbarView") val briledorToolbarView get() = getBriledorToolbarView()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        Timber.d("BriledorFragment onCreateView: menuLayoutMode=${config.menuLayoutMode}")
        // Orientation is resolved here: portrait gives Horizontal (bottom shell), landscape gives
        // Vertical (end shell); any other configured mode is used as is.
        val menuLayoutMode = if (config.menuLayoutMode == BriledorMenuView.LayoutMode.Orientation) {
            if (requireContext().resources.configuration.isPortrait) BriledorMenuView.LayoutMode.Horizontal
            else BriledorMenuView.LayoutMode.Vertical
        } else {
            config.menuLayoutMode
        }
        // Only Vertical selects the end shell; every other resolved mode falls through to the
        // bottom shell.
        return if (menuLayoutMode == BriledorMenuView.LayoutMode.Vertical) {
            endBinding = CommonFragmentMenuEndBinding.inflate(inflater, container, false)
            endBinding?.let { binding ->
                binding.root.apply {
                    // Inflated with the container as parent but not attached, so it gets that
                    // parent's layout params before addView attaches it once.
                    inflater.inflate(config.layoutRes, binding.fragMenuContainerFrameLayout, false).also { contentView ->
                        id = R.id.rootBriledorFragView
                        binding.fragMenuContainerFrameLayout.addView(contentView)
                        // The layout mode is pushed to the menu view only when the menu is shown,
                        // so a hidden menu keeps its default layout.
                        binding.fragMenuBriledorMenuView.visibility = if (config.menu) View.VISIBLE else View.GONE
                        if (binding.fragMenuBriledorMenuView.visibility == View.VISIBLE) {
                            binding.fragMenuBriledorMenuView.layout = menuLayoutMode
                        }
                        // The layout flags let content draw under the system status bar, and the
                        // fake bar view takes its place.
                        if (config.fakeStatusBar) {
                            activity?.window?.decorView?.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                            binding.fragMenuFakeStatusBarView.visibility = View.VISIBLE
                            // The system bar is made transparent only when a color is given, so
                            // the colored fake view shows through; with no color the system bar
                            // keeps its current color.
                            if (config.fakeStatusBarColor != null || config.fakeStatusBarColorRes != null) {
                                setSystemStatusBarColor(Color.TRANSPARENT)
                                setFakeStatusBarColor(
                                    binding.fragMenuFakeStatusBarView,
                                    config.fakeStatusBarColor,
                                    config.fakeStatusBarColorRes
                                )
                            }
                        }
                        binding.fragMenuBriledorToolbarView.visibility = if (config.toolbar) View.VISIBLE else View.GONE
                    }
                }
            }
        } else {
            // Mirrors the end-shell branch step for step, using the bottom shell's views.
            bottomBinding = CommonFragmentMenuBottomBinding.inflate(inflater, container, false)
            bottomBinding?.let { binding ->
                binding.root.apply {
                    inflater.inflate(config.layoutRes, binding.fragMenuContainerFrameLayout, false).also { contentView ->
                        id = R.id.rootBriledorFragView
                        binding.fragMenuContainerFrameLayout.addView(contentView)
                        binding.fragMenuBriledorMenuView.visibility = if (config.menu) View.VISIBLE else View.GONE
                        if (binding.fragMenuBriledorMenuView.visibility == View.VISIBLE) {
                            binding.fragMenuBriledorMenuView.layout = menuLayoutMode
                        }
                        if (config.fakeStatusBar) {
                            activity?.window?.decorView?.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                            binding.fragMenuFakeStatusBarView.visibility = View.VISIBLE
                            if (config.fakeStatusBarColor != null || config.fakeStatusBarColorRes != null) {
                                setSystemStatusBarColor(Color.TRANSPARENT)
                                setFakeStatusBarColor(
                                    binding.fragMenuFakeStatusBarView,
                                    config.fakeStatusBarColor,
                                    config.fakeStatusBarColorRes
                                )
                            }
                        }
                        binding.fragMenuBriledorToolbarView.visibility = if (config.toolbar) View.VISIBLE else View.GONE
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the view exists, so action bar changes apply each time the view is recreated.
        updateActionBar()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing both bindings means the menu, container and toolbar accessors return null once
        // the view is gone.
        bottomBinding = null
        endBinding = null
    }

    override fun onResume() {
        super.onResume()
        // Keyboard callbacks are received only between onResume and onPause, and only under an
        // BriledorActivity.
        getBriledorActivity()?.addKeyBoardLayoutListener(this)
    }

    override fun onPause() {
        // Removed before super.onPause, mirroring the registration made after super.onResume.
        getBriledorActivity()?.removeKeyBoardLayoutListener(this)
        super.onPause()
    }

    override fun onKeyboardUp() {
        // override in children
    }

    override fun onKeyboardDown() {
        // override in children
    }

    /**
     * Does nothing when there is no current view, because the menu view lookup returns null.
     */
    fun addReturnMenuAction(@MenuRes id: Int, clickListener: View.OnClickListener? = null) {
        getBriledorMenuView()?.addReturnAction(id, clickListener)
    }

    private fun updateActionBar() {
        // A null value leaves the action bar as the activity had it, and nothing happens unless
        // the host is an AppCompatActivity.
        config.actionBar?.let {
            if (it) {
                (activity as? AppCompatActivity)?.supportActionBar?.show()
            } else {
                (activity as? AppCompatActivity)?.supportActionBar?.hide()
            }
        }
        // The up arrow and home display are always switched together to the same value.
        config.actionbarUp?.let { actionbarUp ->
            (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(actionbarUp)
            (activity as? AppCompatActivity)?.supportActionBar?.setDisplayShowHomeEnabled(actionbarUp)
        }
    }

    /**
     * A direct color wins over a resource. For example, color = Color.RED with colorRes set uses
     * red and never resolves the resource. With no view passed, the bar from the current binding
     * is used.
     */
    fun setFakeStatusBarColor(fakeStatusBarView: View? = null, color: Int? = null, colorRes: Int? = null) {
        if (color != null || colorRes != null) {
            val statusBar = fakeStatusBarView ?: bottomBinding?.fragMenuFakeStatusBarView ?: endBinding?.fragMenuFakeStatusBarView
            // The colorRes!! branch is reached only when color is null, which here means colorRes
            // is not null.
            statusBar?.setBackgroundColor(color ?: ContextCompat.getColor(requireContext(), colorRes!!))
        }
    }

    private fun setSystemStatusBarColor(@ColorInt color: Int) {
        // Without FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS the window does not draw the color assigned on
        // the next line.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        activity?.window?.statusBarColor = color
    }

    /**
     * Returns null when the fragment is detached or its host is not a BriledorActivity, which
     * turns the keyboard listener calls into no-ops.
     */
    fun getBriledorActivity(): BriledorActivity? {
        return if (activity is BriledorActivity) {
            activity as BriledorActivity
        } else {
            null
        }
    }

    /**
     * Returns null when no activity is attached, so calling it after detach finishes nothing.
     */
    fun finishActivity() = activity?.let {
        it.finish()
    }

    /**
     * data structure for fragment configuration.
     * it's requires a layout resource identifier when creating an instance.
     * others features are optional and sets to handle activity display and behavior.
     */
    data class Config(
        @LayoutRes val layoutRes: Int,
        @StringRes val titleRes: Int? = null,
        var askPermissions: Boolean = true,
        val menu: Boolean = false,
        val menuLayoutMode: BriledorMenuView.LayoutMode = BriledorMenuView.LayoutMode.Orientation,
        var actionBar: Boolean? = null,
        var actionbarUp: Boolean? = null,
        var fakeStatusBar: Boolean = false,
        var fakeStatusBarColor: Int? = null,
        var fakeStatusBarColorRes: Int? = null,
        var manualAdjustResize: Boolean = false,
        var toolbar: Boolean = false,
    )
}
