/*
 * Builds a web toolbar on a BriledorToolbarView and keeps it in step with the selected tab of a
 * BrowserStore. createIn adds the navigation and menu items and a UrlBarView as content. updateUI
 * then reads the selected tab and refreshes the end icon, URL text, security icon and back/forward
 * enabled state. Item clicks and URL bar events arrive through the two listener interfaces the
 * class implements and are passed on to its own Listener, which does the actual navigation.
 * Nothing here observes the store, so the owner must set store and call updateUI again after every
 * tab change.
 */
package com.briledor.android.browser.webtoolbar

import android.view.Gravity
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import com.briledor.android.library.R
import com.briledor.android.library.components.toolbar.BriledorToolbarView
import com.briledor.android.library.components.toolbar.ToolbarItemView
import com.briledor.android.library.utils.extensions.isPhone
import com.briledor.android.library.utils.extensions.isTablet
import mozilla.components.browser.state.selector.selectedTab
import mozilla.components.browser.state.state.TabSessionState
import mozilla.components.browser.state.store.BrowserStore
import com.briledor.android.browser.R as BrowserR

/**
 * The listener receives every toolbar and URL bar action; while it is null those actions are
 * dropped.
 */
class ToolbarWebHelper(
    var listener: Listener? = null
) : ToolbarItemView.Listener, UrlBarView.Listener {

    // <editor-fold desc="Variables">

    var store: BrowserStore? = null

    /**
     * Read from the store on every access, so it reflects the latest state; it is null when no
     * store is set or no tab is selected.
     */
    private val selectedTab: TabSessionState? get() = store?.state?.selectedTab

    private var toolbarView: BriledorToolbarView? = null

    /**
     * Every item gets the same padding on both sides, and the listener defaults to this helper, so
     * clicks reach onToolbarItemClick.
     */
    private fun createToolbarItemViewItem(
        id: Int,
        labelRes: Int,
        iconRes: Int,
        iconTintRes: Int = R.color.tintDarkEnabled,
        listener: ToolbarItemView.Listener = this,
        isEnabled: Boolean = true,
        padding: Int? = null
    ): ToolbarItemView.Item {
        return ToolbarItemView.Item(
            id,
            labelRes = labelRes,
            iconRes = iconRes,
            iconTintRes = iconTintRes,
            listener = listener,
            isEnabled = isEnabled,
            paddingStart = padding,
            paddingEnd = padding
        )
    }

    /**
     * Stays null until createIn runs, so the update methods skip the URL bar before then.
     */
    private var urlBarView: UrlBarView? = null

    // </editor-fold">

    fun createIn(toolbarView: BriledorToolbarView) {
        this.toolbarView = toolbarView
        toolbarView?.let {
            // One horizontal padding value is reused for each navigation item; the menu item gets
            // none.
            val padding = it.context.resources.getDimensionPixelSize(R.dimen.margin_normal)
            it.addStartToolbarItem(
                createToolbarItemViewItem(
                    ToolbarWebHelper.TOOLBAR_ID_BACK,
                    BrowserR.string.browser_web_toolbar_precedent,
                    BrowserR.drawable.browser_ic_baseline_arrow_back_dark_24,
                    padding = padding
                )
            )
            it.addStartToolbarItem(
                createToolbarItemViewItem(
                    ToolbarWebHelper.TOOLBAR_ID_FORWARD,
                    BrowserR.string.browser_web_toolbar_next,
                    BrowserR.drawable.browser_ic_baseline_arrow_forward_dark_24,
                    padding = padding
                )
            )
            // The tabs, mark, bookmarks and history items are added only on tablets; on other
            // devices the toolbar holds just back, forward and menu.
            if (it.isTablet()) {
                it.addStartToolbarItem(
                    createToolbarItemViewItem(
                        ToolbarWebHelper.TOOLBAR_ID_TABS,
                        BrowserR.string.browser_web_toolbar_tabs,
                        BrowserR.drawable.browser_ic_baseline_tabs_dark_24,
                        padding = padding
                    )
                )
                it.addStartToolbarItem(
                    createToolbarItemViewItem(
                        ToolbarWebHelper.TOOLBAR_ID_MARK,
                        BrowserR.string.browser_web_toolbar_mark,
                        BrowserR.drawable.browser_ic_baseline_book_dark_24,
                        padding = padding
                    )
                )
                it.addStartToolbarItem(
                    createToolbarItemViewItem(
                        ToolbarWebHelper.TOOLBAR_ID_BOOKMARKS,
                        BrowserR.string.browser_web_toolbar_bookmarks,
                        BrowserR.drawable.browser_ic_baseline_bookmarks_dark_24,
                        padding = padding
                    )
                )
                it.addStartToolbarItem(
                    createToolbarItemViewItem(
                        ToolbarWebHelper.TOOLBAR_ID_HISTORY,
                        BrowserR.string.browser_web_toolbar_history,
                        BrowserR.drawable.browser_ic_baseline_history_dark_24,
                        padding = padding
                    )
                )
            }
            // The menu is the only end item; phones get the menu icon, other devices the settings
            // icon.
            it.addEndToolbarItem(
                createToolbarItemViewItem(
                    ToolbarWebHelper.TOOLBAR_ID_MENU,
                    BrowserR.string.browser_web_toolbar_menu,
                    if (it.isPhone()) BrowserR.drawable.browser_ic_toolbar_menu
                    else BrowserR.drawable.browser_ic_toolbar_settings
                )
            )
            val contentView = FrameLayout(it.context)
            // The dark UrlBar theme wraps the context, so styled attributes such as the bar's
            // textColor resolve against that theme.
            UrlBarView(
                ContextThemeWrapper(it.context, BrowserR.style.UrlBarTheme_Dark),
            ).also { urlBarView ->
                this.urlBarView = urlBarView
                // Sends end icon clicks and Enter submissions to onUrlBarEndIconClick and
                // onUrlBarUrlValidated below.
                urlBarView.listener = this
                val layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
                // The bar fills the width and is centred vertically inside the FrameLayout
                // content.
                layoutParams.gravity = Gravity.CENTER
                contentView.addView(urlBarView, layoutParams)
            }
            it.setContentView(contentView)
            // Applies the current tab state at once, so the new items and bar don't keep their
            // defaults until the owner's next update.
            updateUI()
        }
    }

    fun updateUI() {
        updateProgressBar()
        updateUrlText()
        updateSecurityIcon()
        updateNavigationButtons()
    }

    private fun updateProgressBar() {
        // A missing store, tab or progress counts as 0, so the cancel icon shows. Example: 100
        // gives REFRESH and 42 gives CANCEL.
        val progress = selectedTab?.content?.progress ?: 0
        urlBarView?.let {
            it.endIcon =
                if (progress >= 100) UrlBarView.EndIcon.REFRESH.icon
                else UrlBarView.EndIcon.CANCEL.icon
        }
    }

    private fun updateUrlText() {
        urlBarView?.let {
            // An empty string is used when no tab is selected; setting it replaces any text the
            // user was typing.
            val url = selectedTab?.content?.url ?: ""
            it.url = url
        }
    }

    private fun updateNavigationButtons() {
        toolbarView?.let {
            val padding = it.context.resources.getDimensionPixelSize(R.dimen.margin_normal)
            // The getter is read once, so all the values below come from the same state snapshot.
            val selectedTab = selectedTab
            val canGoBack = selectedTab?.content?.canGoBack ?: false
            val canGoForward = selectedTab?.content?.canGoForward ?: false
            // Back also stays enabled for a tab with a parentId and no history: canGoBack false
            // with a parentId set still gives an enabled back item.
            val leftEnabled = canGoBack || selectedTab?.parentId != null
            // Passes the same id, label, icon and padding as createIn, so only the tint and
            // enabled state change.
            it.updateStartToolbarItem(
                createToolbarItemViewItem(
                    ToolbarWebHelper.TOOLBAR_ID_BACK,
                    BrowserR.string.browser_web_toolbar_precedent,
                    BrowserR.drawable.browser_ic_baseline_arrow_back_dark_24,
                    if (leftEnabled) R.color.tintDarkEnabled
                    else R.color.tintDarkDisabled,
                    isEnabled = leftEnabled,
                    padding = padding
                )
            )
            it.updateStartToolbarItem(
                createToolbarItemViewItem(
                    ToolbarWebHelper.TOOLBAR_ID_FORWARD,
                    BrowserR.string.browser_web_toolbar_next,
                    BrowserR.drawable.browser_ic_baseline_arrow_forward_dark_24,
                    if (canGoForward) R.color.tintDarkEnabled
                    else R.color.tintDarkDisabled,
                    isEnabled = canGoForward,
                    padding = padding
                )
            )
        }
    }

    private fun updateSecurityIcon() {
        urlBarView?.let {
            // A missing tab or securityInfo counts as insecure and shows the red block icon.
            val isSecure = selectedTab?.content?.securityInfo?.secure ?: false
            val iconRes =
                if (isSecure) BrowserR.drawable.briledor_ic_lock_white_24dp
                else BrowserR.drawable.ic_block_red_24dp
            it.startIcon = iconRes
        }
    }

    // <editor-fold desc="ToolbarItemView.Listener">

    override fun onToolbarItemClick(
        toolbarItemView: ToolbarItemView,
        item: ToolbarItemView.Item
    ) {
        // Ids not listed here fall through and are ignored.
        when (item.id) {
            ToolbarWebHelper.TOOLBAR_ID_BACK -> {
                listener?.onToolbarWebBackClick(this)
            }
            ToolbarWebHelper.TOOLBAR_ID_FORWARD -> {
                listener?.onToolbarWebForwardClick(this)
            }
            ToolbarWebHelper.TOOLBAR_ID_TABS -> {
                listener?.onToolbarWebTabsClick(this)
            }
            ToolbarWebHelper.TOOLBAR_ID_MARK -> {
                listener?.onToolbarWebBookClick(this)
            }
            ToolbarWebHelper.TOOLBAR_ID_BOOKMARKS -> {
                listener?.onToolbarWebBookmarksClick(this)
            }
            ToolbarWebHelper.TOOLBAR_ID_HISTORY -> {
                listener?.onToolbarWebHistoryClick(this)
            }
            ToolbarWebHelper.TOOLBAR_ID_MENU -> {
                listener?.onToolbarWebMenuClick(this)
            }
        }
    }

    // </editor-fold>

    // <editor-fold desc="UrlBarView.Listener">

    override fun onUrlBarEndIconClick(urlBarView: UrlBarView) {
        // The interface default is empty, so this super call does nothing.
        super.onUrlBarEndIconClick(urlBarView)
        // Order matters: loading is checked first, so a click while loading cancels even if the
        // text was edited. Example: when not loading, text equal to the tab URL gives refresh,
        // while text edited to "cats" asks the listener to open "cats".
        when {
            selectedTab?.content?.loading == true -> {
                listener?.onToolbarWebCancelLoadingClick(this)
            }
            urlBarView.url == selectedTab?.content?.url -> {
                listener?.onToolbarWebRefreshClick(this)
            }
            else -> listener?.onToolbarWebTextRequested(this, urlBarView.url)
        }
        // If the field had focus, dropping it makes UrlBarView's focus listener reset the end
        // image to refresh.
        urlBarView.clearFocus()
    }

    override fun onUrlBarUrlValidated(urlBarView: UrlBarView, url: String) {
        super.onUrlBarUrlValidated(urlBarView, url)
        // The typed text is passed on as it is; no URL parsing happens here.
        listener?.onToolbarWebTextRequested(this, url)
        urlBarView.clearFocus()
    }

    // </editor-fold>

    interface Listener {

        fun onToolbarWebBackClick(toolbarWebHelper: ToolbarWebHelper)

        fun onToolbarWebForwardClick(toolbarWebHelper: ToolbarWebHelper)

        fun onToolbarWebTabsClick(toolbarWebHelper: ToolbarWebHelper)

        fun onToolbarWebBookClick(toolbarWebHelper: ToolbarWebHelper)

        fun onToolbarWebBookmarksClick(toolbarWebHelper: ToolbarWebHelper)

        fun onToolbarWebHistoryClick(toolbarWebHelper: ToolbarWebHelper)

        fun onToolbarWebMenuClick(toolbarWebHelper: ToolbarWebHelper)

        fun onToolbarWebRefreshClick(toolbarWebHelper: ToolbarWebHelper)

        fun onToolbarWebCancelLoadingClick(toolbarWebHelper: ToolbarWebHelper)

        fun onToolbarWebTextRequested(
            toolbarWebHelper: ToolbarWebHelper,
            text: String
        )
    }

    /**
     * These item ids are shared by createIn, updateNavigationButtons and onToolbarItemClick, so
     * each must stay unique and identical in all three.
     */
    companion object {
        private const val TOOLBAR_ID_BACK = 1
        private const val TOOLBAR_ID_FORWARD = 2
        private const val TOOLBAR_ID_TABS = 3
        private const val TOOLBAR_ID_MARK = 4
        private const val TOOLBAR_ID_BOOKMARKS = 5
        private const val TOOLBAR_ID_HISTORY = 6
        private const val TOOLBAR_ID_MENU = 7
    }
}
