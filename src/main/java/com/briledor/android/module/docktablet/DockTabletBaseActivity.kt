package com.briledor.android.module.docktablet

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewbinding.ViewBinding
import com.briledor.android.library.R
import com.briledor.android.library.components.activities.BriledorActivity
import com.briledor.android.library.databinding.DocTabletActivityBaseBinding
import com.briledor.android.library.utils.DeviceUtils
import com.briledor.android.library.utils.EdgeToEdgeHelper
import com.briledor.android.library.utils.extensions.hide
import com.briledor.android.library.utils.extensions.isTablet
import com.briledor.android.library.utils.extensions.show

/**
 * Base for dock screens. Subclass content goes into a frame above the dock. On non-tablets the
 * dock is hidden and no edge-to-edge or inset handling is set up.
 */
abstract class DockTabletBaseActivity : BriledorActivity(), BriledorActivity.KeyBoardLayoutListener {

    private lateinit var binding: DocTabletActivityBaseBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Initialize View Binding
        binding = DocTabletActivityBaseBinding.inflate(layoutInflater)
        // This must call super, because this class's own setContentView adds views into
        // baseMainContainerFrameLayout, which would try to put binding.root inside its own child.
        super.setContentView(binding.root)

        // Configure edge-to-edge display for tablets
        if (DeviceUtils.isTablet(this)) {
            EdgeToEdgeHelper.enableEdgeToEdge(this)
            applyFullscreenMode()
            setupWindowInsetsListener()
        } else {
            // Hide dock on non-tablet devices
            binding.baseDockFragment.hide()
        }
    }

    override fun onResume() {
        super.onResume()

        // Fullscreen is applied on every resume, not only at creation.
        if (DeviceUtils.isTablet(this)) {
            applyFullscreenMode()
        }

        // Registered here and removed in onPause, so the listener only exists while resumed. Both
        // callbacks are empty; the insets listener does the work.
        addKeyBoardLayoutListener(this)
    }

    override fun onPause() {
        removeKeyBoardLayoutListener(this)
        super.onPause()
    }

    // ==================== ContentView Setters ====================

    override fun setContentView(layoutResID: Int) {
        // Subclass layouts are inflated into the container, so the dock stays in place around
        // them.
        View.inflate(this, layoutResID, binding.baseMainContainerFrameLayout)
    }

    override fun setContentView(view: View) {
        binding.baseMainContainerFrameLayout.addView(view)
    }

    override fun setContentView(view: View, params: ViewGroup.LayoutParams) {
        binding.baseMainContainerFrameLayout.addView(view, params)
    }

    @Deprecated("Use setContentView(layout)")
    fun setContainerView(layout: Int) {
        View.inflate(this, layout, binding.baseMainContainerFrameLayout)
    }

    fun setContentView2(binding: ViewBinding) {
        setContentView(binding.root)
    }

    /**
     * Update dock item background color.
     */
    fun updateDockItemBackground(item: Int, color: Int) {
        // Back once DockFragment is in the build (the dock's issue):
        // (supportFragmentManager.fragments.firstOrNull { it is DockFragment } as? DockFragment)?.updateItemBackground(item, color)
    }

    // ==================== Edge-to-Edge Setup ====================

    /**
     * Setup listener to detect keyboard appearance and adjust layout accordingly.
     */
    private fun setupWindowInsetsListener() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, windowInsets ->
            val imeInsets = windowInsets.getInsets(WindowInsetsCompat.Type.ime())
            val systemBarInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())

            // IME insets include the system bar area, so that area is subtracted. For example, ime
            // 900 and bars 48 give a keyboard height of 852. With the keyboard hidden the IME
            // bottom is 0, the result is zero or negative, and the layout resets.
            val keyboardHeight = imeInsets.bottom - systemBarInsets.bottom

            if (keyboardHeight > 0) {
                // Keyboard is visible - adjust layout
                adjustLayoutForKeyboard(keyboardHeight, systemBarInsets.bottom)
            } else {
                // Keyboard is hidden - reset to full screen
                resetLayoutToFullscreen()
            }

            // The insets are returned unconsumed so child views still receive them.
            windowInsets
        }
    }

    /**
     * Adjust layout when keyboard is visible.
     */
    private fun adjustLayoutForKeyboard(keyboardHeight: Int, systemBarHeight: Int) {
        val layoutParams = binding.baseMainContainerFrameLayout.layoutParams as ConstraintLayout.LayoutParams
        // The container gets a fixed height that ends above the keyboard and system bar. For
        // example, 1600 - 852 - 48 = 700. The bottom constraint to the dock is dropped so this
        // height wins.
        layoutParams.height = binding.root.height - keyboardHeight - systemBarHeight
        layoutParams.bottomToTop = ConstraintLayout.LayoutParams.UNSET
        // Reassigning the params is what requests a new layout. Mutating them in place is not
        // enough.
        binding.baseMainContainerFrameLayout.layoutParams = layoutParams

        // Show system bars when keyboard is visible
        EdgeToEdgeHelper.showSystemBars(this, binding.root)
    }

    /**
     * Reset layout to full screen mode when keyboard is hidden.
     */
    private fun resetLayoutToFullscreen() {
        val layoutParams = binding.baseMainContainerFrameLayout.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.height = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
        // This restores the constraint so the content again ends at the top of the dock.
        layoutParams.bottomToTop = R.id.baseDockFragment
        binding.baseMainContainerFrameLayout.layoutParams = layoutParams

        // Fullscreen is reapplied here because adjustLayoutForKeyboard showed the system bars.
        applyFullscreenMode()
    }

    // ==================== Activity Lifecycle ====================

    override fun finish() {
        super.finish()
        // This comes after super.finish() so that the closing transition runs with no animation.
        overridePendingTransition(0, 0)
    }

    // ==================== Dock Controls ====================

    /**
     * Show the dock
     */
    fun showDock() {
        // As in onCreate, the dock is only shown on tablets. Hiding is allowed on any device.
        if (isTablet()) {
            binding.baseDockFragment.show()
        }
    }

    /**
     * Hide the dock
     */
    fun hideDock() {
        binding.baseDockFragment.hide()
    }

    /**
     * Display the volume controls of the dock
     */
    fun showVolume() {
        // Back once DockFragment is in the build (the dock's issue):
        // (supportFragmentManager.fragments.firstOrNull { it is DockFragment } as? DockFragment)?.onVolumeControlsDockClick()
    }

    // ==================== Full Screen Mode ====================

    /**
     * Apply full screen mode using modern EdgeToEdge API.
     */
    private fun applyFullscreenMode() {
        if (isTablet()) {
            EdgeToEdgeHelper.applyFullscreenMode(this, binding.root)
        }
    }

    /**
     * Set full screen mode.
     *
     * @deprecated Use applyFullscreenMode() instead
     */
    @Deprecated(message = "Use applyFullscreenMode() instead", replaceWith = ReplaceWith("applyFullscreenMode()"))
    fun setSystemUiVisibilityFullScreen() {
        applyFullscreenMode()
    }

    /**
     * Set system UI visibility for keyboard handling.
     *
     * @deprecated No longer needed with modern WindowInsetsCompat API
     */
    @Deprecated(message = "No longer needed with modern WindowInsetsCompat API", replaceWith = ReplaceWith(""))
    fun setSystemUiVisibilityKeyboard() {
        // Handled automatically by setupWindowInsetsListener()
    }

    /**
     * Update system UI visibility.
     *
     * @deprecated No longer needed with modern WindowInsetsCompat API
     */
    @Deprecated(message = "No longer needed with modern WindowInsetsCompat API", replaceWith = ReplaceWith(""))
    fun updateSystemUiVisibility() {
        // No longer needed
    }

    // ==================== Keyboard Listener ====================

    override fun onKeyboardDown() {
        // Keyboard state changed - handled by setupWindowInsetsListener()
    }

    override fun onKeyboardUp() {
        // Keyboard state changed - handled by setupWindowInsetsListener()
    }
}
