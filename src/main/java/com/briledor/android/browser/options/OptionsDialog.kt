/*
 * Shows the browser's full-screen options menu and turns each tap into a call on the host's
 * Listener, an action on the store's selected tab, or both. onCreate inflates the layout, syncs
 * the desktop-site switch with the selected tab and sends every click, long click and switch
 * change back to this dialog. show and dismiss wrap the platform calls to log an analytics event
 * and to keep the screen in immersive full-screen mode on non-phone devices. Two fields, used only
 * by onLongClick, track a hidden gesture that overwrites the search engine preference.
 */
package com.briledor.android.browser.options

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CompoundButton
import android.widget.Toast
import com.briledor.android.browser.R
import com.briledor.android.browser.databinding.BriledorDialogOptionsBinding
import com.briledor.android.browser.utils.BrowserAnalyticsManager
import com.briledor.android.browser.utils.BrowserPreferences
import com.briledor.android.library.utils.DeviceUtils
import com.briledor.android.library.utils.ShareUtils
import com.briledor.android.library.utils.analytics.AnalyticsManager
import com.briledor.android.library.utils.extensions.hide
import com.briledor.android.library.utils.extensions.toast
import com.briledor.android.module.docktablet.DockTabletBaseActivity
import mozilla.components.browser.state.selector.selectedTab
import org.mozilla.reference.browser.ext.components

@SuppressWarnings("MagicNumber")
class OptionsDialog : Dialog, View.OnClickListener, CompoundButton.OnCheckedChangeListener, View.OnLongClickListener {

    /**
     * Set by a long press on the search entry and never cleared, so it stays true for the rest of
     * this dialog instance's life.
     */
    private var hiddenGoogleSearchActivationFirstStep = false
    /**
     * Counts credits long presses that did not switch the engine; it is never reset, so presses
     * made before the search long press still count toward the nine.
     */
    private var hiddenGoogleSearchActivationSecondStepCount = 0

    private lateinit var binding: BriledorDialogOptionsBinding
    /**
     * Optional; when null, the entries that depend on it only dismiss the dialog.
     */
    var listener: Listener? = null

    interface Listener {
        fun onOptionsDialogTabsClick(optionsDialog: OptionsDialog)
        fun onOptionsDialogMarkClick(optionsDialog: OptionsDialog)
        fun onOptionsDialogBookmarksClick(optionsDialog: OptionsDialog)
        fun onOptionsDialogHistoryClick(optionsDialog: OptionsDialog)
        fun onOptionsDialogFindOnPageClick(optionsDialog: OptionsDialog)
        fun onOptionsDialogDownloadsClick(optionsDialog: OptionsDialog)
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, themeResId: Int) : super(context, themeResId)

    constructor(context: Context, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener?) : super(context, cancelable, cancelListener)

    @SuppressWarnings("ComplexMethod")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BriledorDialogOptionsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Stretches the window to the whole screen instead of the default wrapped dialog size.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        setCanceledOnTouchOutside(true)

        binding.optionsDialogBriledorToolbarView.setTitle(R.string.browser_menu_title)
        binding.optionsDialogBriledorToolbarView.setToolbarBackgroundColor(com.briledor.android.library.R.color.veryLittleBlue)

        // On tablets these four entries are hidden, so their Listener callbacks can only be
        // reached on other devices.
        if (DeviceUtils.isTablet(context)) {
            binding.optionsDialogTabsTextView.hide()
            binding.optionsDialogMarkTextView.hide()
            binding.optionsDialogBookmarksTextView.hide()
            binding.optionsDialogHistoryTextView.hide()
        }

        val optionsDialogDesktopSiteSwitch = binding.optionsDialogDesktopSiteSwitch

        // Reflect the selected tab's desktop mode in the switch
        val tab = context.components.core.store.state.selectedTab
        // The switch is set before its listeners are attached below, so this initial sync does not
        // fire onCheckedChanged and request a mode change; with no selected tab the switch keeps
        // its layout default.
        tab?.let {
            optionsDialogDesktopSiteSwitch.isChecked = tab.content.desktopMode
        }

        // Set up some listeners
        binding.optionsDialogTabsTextView.setOnClickListener(this)
        binding.optionsDialogMarkTextView.setOnClickListener(this)
        binding.optionsDialogBookmarksTextView.setOnClickListener(this)
        binding.optionsDialogHistoryTextView.setOnClickListener(this)
        binding.optionsDialogSearchTextView.setOnClickListener(this)
        binding.optionsDialogSharePageTextView.setOnClickListener(this)
        binding.optionsDialogDownloadsTextView.setOnClickListener(this)
        binding.optionsDialogCreditsTextView.setOnClickListener(this)
        binding.optionsDialogReturnButton.setOnClickListener(this)

        binding.optionsDialogSearchTextView.setOnLongClickListener(this)
        binding.optionsDialogCreditsTextView.setOnLongClickListener(this)

        optionsDialogDesktopSiteSwitch.setOnClickListener(this)
        optionsDialogDesktopSiteSwitch.setOnCheckedChangeListener(this)
    }

    override fun show() {
        // Logged once per show call, before the window appears, on every device type.
        AnalyticsManager.logEvent(context, "start_menu")
        if (DeviceUtils.isPhone(context)) {
            super.show()
        } else {
            // The window stays non-focusable while it is shown and the immersive flags are
            // applied, and becomes focusable only afterwards, so it cannot take focus before
            // immersive mode is in place, which can bring the system bars back.
            window?.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            )
            super.show()
            // Immersive sticky fullscreen, hiding status and navigation bars
            window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        }
    }

    override fun onClick(view: View?) {
        // Most entries dismiss first and then notify the listener; find on page notifies first and
        // then dismisses.
        view?.let { view->
            when (view.id) {
                R.id.optionsDialogTabsTextView -> {
                    dismiss()
                    listener?.onOptionsDialogTabsClick(this)
                }
                R.id.optionsDialogMarkTextView -> {
                    dismiss()
                    listener?.onOptionsDialogMarkClick(this)
                }
                R.id.optionsDialogBookmarksTextView -> {
                    dismiss()
                    listener?.onOptionsDialogBookmarksClick(this)
                }
                R.id.optionsDialogSearchTextView -> {
                    val tab = context.components.core.store.state.selectedTab
                    val url = tab?.content?.url
                    BrowserAnalyticsManager.logEvent(context, "menu_find_on_page", url)
                    listener?.onOptionsDialogFindOnPageClick(this)
                    dismiss()
                }
                R.id.optionsDialogSharePageTextView -> {
                    BrowserAnalyticsManager.logEvent(context, "menu_share_page")
                    val tab = context.components.core.store.state.selectedTab
                    // With no selected tab nothing is shared and the dialog stays open.
                    tab?.let {
                        ShareUtils.sendText(context, tab.content.title, tab.content.url)
                        dismiss()
                    }
                }
                R.id.optionsDialogHistoryTextView -> {
                    dismiss()
                    listener?.onOptionsDialogHistoryClick(this)
                }
                R.id.optionsDialogDownloadsTextView -> {
                    dismiss()
                    listener?.onOptionsDialogDownloadsClick(this)
                }
                R.id.optionsDialogCreditsTextView -> {
                    BrowserAnalyticsManager.logEvent(context, "menu_info")
                    // Credits only shows a long toast and leaves the dialog open, so the entry can
                    // be pressed again.
                    context.toast(null, R.string.browser_menu_credits_dialog_message, Toast.LENGTH_LONG)
                }
                R.id.optionsDialogReturnButton -> {
                    dismiss()
                }
            }
        }
    }

    // Hidden switch to Google search: long press on search, then ten long presses on credits
    override fun onLongClick(view: View?): Boolean {
        if (view?.id == R.id.optionsDialogSearchTextView) {
            hiddenGoogleSearchActivationFirstStep = true
            // Returning true consumes the long press, so the ordinary click on the same entry does
            // not also fire.
            return true
        } else if (view?.id == R.id.optionsDialogCreditsTextView) {
            // Example: a search long press, then nine credits long presses, raise the count from 0
            // to 9; the tenth sees 9 and writes the engine without incrementing, so each later
            // credits long press writes it again.
            if (hiddenGoogleSearchActivationFirstStep && hiddenGoogleSearchActivationSecondStepCount >= 9) {
                BrowserPreferences.setSearchEngine(context, "https://www.google.com/search?q=")
            } else {
                hiddenGoogleSearchActivationSecondStepCount++
            }
            return true
        }
        // Any other view is not handled here, and false lets its default long-click behaviour
        // continue.
        return false
    }

    override fun onCheckedChanged(view: CompoundButton, checked: Boolean) {
        val tab = context.components.core.store.state.selectedTab
        // Only turning desktop mode on is logged; turning it off still requests the change.
        if (checked) BrowserAnalyticsManager.logEvent(context, "menu_desktop_site", tab?.content?.url)
        // No tab id is passed, so the session use case applies the request to the store's selected
        // tab.
        view.context.components.useCases.sessionUseCases.requestDesktopSite(checked)
        dismiss()
    }

    override fun dismiss() {
        (ownerActivity as? DockTabletBaseActivity)?.setSystemUiVisibilityFullScreen()
        super.dismiss()
    }
}
