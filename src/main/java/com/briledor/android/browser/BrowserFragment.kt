/*
 * Hosts the browser engine view and routes toolbar, find-bar and options-dialog events to the
 * browser store's tab and session use cases. onViewCreated binds the view and makes this fragment
 * the listener for the find bar and the toolbar helper. It also starts a collector that refreshes
 * the toolbar when the selected tab's URL, progress or security info changes. onStart then opens
 * or selects a tab from the fragment arguments. Moves to the tabs, bookmarks, history and
 * downloads screens all go through navigateFromBrowser, and back presses go to the base class
 * before a child tab is closed.
 */
package com.briledor.android.browser

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.briledor.android.browser.bookmarks.BookmarksManager
import com.briledor.android.browser.databinding.BriledorFragmentBrowserBinding
import com.briledor.android.browser.find.FindBarView
import com.briledor.android.browser.options.OptionsDialog
import com.briledor.android.browser.utils.BrowserAnalyticsManager
import com.briledor.android.browser.utils.BrowserPreferences
import com.briledor.android.browser.utils.Constants
import com.briledor.android.browser.utils.retrieveEngineSession
import com.briledor.android.browser.webtoolbar.ToolbarWebHelper
import com.briledor.android.library.ui.dialog.BasicDialog2
import com.briledor.android.library.utils.ComponentsUtils
import com.briledor.android.library.utils.extensions.hide
import com.briledor.android.library.utils.extensions.isUrlOrDomainOrIp
import com.briledor.android.library.utils.extensions.show
import com.briledor.android.module.docktablet.DockTabletBaseActivity
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.launch
import mozilla.components.browser.state.selector.selectedTab
import mozilla.components.lib.state.ext.flow
import org.mozilla.reference.browser.ext.requireComponents

class BrowserFragment : BaseBrowserFragment(),
    ToolbarWebHelper.Listener,
    FindBarView.Listener,
    OptionsDialog.Listener {

    companion object {
        /**
         * Argument keys written by createBundle and read once in onStart, where a URL takes
         * precedence over a URI.
         */
        const val PARAM_URL = "paramUrl"
        const val PARAM_URI = "paramUri"

        /**
         * Either value may be null and is stored as is; onStart treats a null entry the same as a
         * missing one.
         */
        fun createBundle(url: String? = null, uri: Uri? = null): Bundle {
            val bundle = Bundle()
            bundle.putString(PARAM_URL, url)
            bundle.putParcelable(PARAM_URI, uri)
            return bundle
        }
    }

    /**
     * Getters rather than cached values, so each access reads the store's current state;
     * selectedTab is null when no tab is selected.
     */
    private val store get() = requireComponents.core.store
    private val selectedTab get() = store.state.selectedTab

    /**
     * Created at construction with this fragment as its listener, but its store is only assigned
     * in onViewCreated.
     */
    val toolbarWebHelper = ToolbarWebHelper(this)

    // region UI management

    private var _binding: BriledorFragmentBrowserBinding? = null
    /**
     * Valid only between onViewCreated and onDestroyView; reading it outside that window throws
     * through the !! operator.
     */
    private val binding get() = _binding!!

    @SuppressLint("RestrictedApi")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds to the first child of containerView when there is one, and otherwise to the
        // fragment's own root view.
        _binding = BriledorFragmentBrowserBinding.bind(containerView?.getChildAt(0) ?: view)

        // 'Find-bar'
        binding.browserFragFindBarView.listener = this

        // ToolbarWeb declaration
        toolbarWebHelper.store = store
        // If no toolbar view is found, createIn is skipped, but the observer below still calls
        // updateUI.
        getBriledorToolbarView()?.let { toolbarWebHelper.createIn(it) }

        // Observers
        viewLifecycleOwner.lifecycleScope.launch {
            // The collector runs in the view's lifecycle scope, so it stops with the view and
            // restarts with a new one.
            store.flow()
                .distinctUntilChangedBy {
                    // Only changes to this triple trigger a refresh. For example, progress going
                    // from 40 to 60 on the same URL updates the toolbar, while a change to the
                    // title alone does not.
                    Triple(it.selectedTab?.content?.url, it.selectedTab?.content?.progress, it.selectedTab?.content?.securityInfo)
                }
                .collect {
                    toolbarWebHelper.updateUI()
                }
        }
    }

    override fun onStart() {
        super.onStart()

        // Url or tab selection
        val paramUrl = arguments?.getString(PARAM_URL)
        val paramUri = arguments?.getParcelable<Uri>(PARAM_URI)
        val tabsUseCases = requireComponents.useCases.tabsUseCases
        // Priority is explicit URL, then URI, then the home page when no tabs exist, then
        // selecting the first tab when none is selected. If both a URL and a URI are passed, only
        // the URL opens. The arguments are cleared afterwards, so a later onStart does not add the
        // same tab again.
        if (paramUrl != null) {
            tabsUseCases.addTab(paramUrl, selectTab = true)
        } else if (paramUri != null) {
            tabsUseCases.addTab(paramUri.toString(), selectTab = true)
        } else if (store.state.tabs.isEmpty()) {
            tabsUseCases.addTab(Constants.Urls.HOME, selectTab = true)
        } else if (store.state.selectedTabId == null && store.state.tabs.isNotEmpty()) {
            tabsUseCases.selectTab(store.state.tabs.first().id)
        }

        // Clear arguments
        arguments?.clear()
    }

    // endregion

    // region ToolbarWebHelper.Listener implementation

    override fun onToolbarWebBackClick(toolbarWebHelper: ToolbarWebHelper) {
        // Steps back in history when possible. Otherwise, a tab opened from another tab is closed,
        // and the engine view is invalidated so it redraws for the tab selected next. A top-level
        // tab with no history is left as is.
        selectedTab?.let {
            when {
                it.content.canGoBack -> {
                    requireComponents.useCases.sessionUseCases.goBack(it.id)
                }
                it.parentId != null -> {
                    requireComponents.useCases.tabsUseCases.removeTab(it.id, true)
                    binding.browserFragEngineView.asView()?.invalidate()
                }
            }
        }
    }

    override fun onToolbarWebForwardClick(toolbarWebHelper: ToolbarWebHelper) {
        // Does nothing when no tab is selected.
        selectedTab?.let { requireComponents.useCases.sessionUseCases.goForward(it.id) }
    }

    override fun onToolbarWebTabsClick(toolbarWebHelper: ToolbarWebHelper) {
        navigateFromBrowser(R.id.action_browserFragment_to_tabsFragment)
    }

    override fun onToolbarWebBookClick(toolbarWebHelper: ToolbarWebHelper) {
        // The callback runs after the bookmark is saved, so the analytics event and the
        // confirmation dialog appear only on completion, and only if the fragment still has a
        // context.
        selectedTab?.let { tab ->
            context?.let { ctx ->
                BookmarksManager.addAsync(ctx, tab.content.title, tab.content.url) {
                    // The fragment may have been detached while the bookmark was being saved
                    context?.let { context ->
                        BrowserAnalyticsManager.logEvent(context, "bookmarks_set", tab.content.url)
                        BasicDialog2.show(
                            requireContext(),
                            titleIdRes = R.string.bookmarks_dialog_add_bookmark_title,
                            messageIdRes = R.string.bookmarks_dialog_add_bookmark_message,
                            yesIdRes = R.string.common_ok
                        )
                    }
                }
            }
        }
    }

    override fun onToolbarWebBookmarksClick(toolbarWebHelper: ToolbarWebHelper) {
        navigateFromBrowser(R.id.action_browserFragment_to_bookmarksFragment)
    }

    override fun onToolbarWebHistoryClick(toolbarWebHelper: ToolbarWebHelper) {
        navigateFromBrowser(R.id.action_browserFragment_to_historyFragment)
    }

    override fun onToolbarWebTextRequested(toolbarWebHelper: ToolbarWebHelper, text: String) {
        // The search prefix is read on every submission, so a changed preference applies to the
        // next query.
        val searchEngineUrl = BrowserPreferences.getSearchEngineUrl(requireContext())
        var input = text
        // Text that is not a URL, domain or IP is URL-encoded and appended to the configured search
        // prefix. For example, typing "cats & dogs" loads that prefix followed by "cats%20%26%20dogs".
        if (!input.isUrlOrDomainOrIp()) {
            input = searchEngineUrl + Uri.encode(input)
        }
        // Loads into the currently selected session, since no tab id is passed.
        requireComponents.useCases.sessionUseCases.loadUrl(input)
        ComponentsUtils.hideKeyboard(activity)
    }

    override fun onToolbarWebRefreshClick(toolbarWebHelper: ToolbarWebHelper) {
        requireComponents.useCases.sessionUseCases.reload()
    }

    override fun onToolbarWebCancelLoadingClick(toolbarWebHelper: ToolbarWebHelper) {
        requireComponents.useCases.sessionUseCases.stopLoading()
    }

    override fun onToolbarWebMenuClick(toolbarWebHelper: ToolbarWebHelper) {
        // The owner activity is set only when the host is a DockTabletBaseActivity; otherwise the
        // dialog keeps its default owner.
        val optionsDialog = OptionsDialog(requireContext(), R.style.MyDialog)
        optionsDialog.listener = this

        val activity = activity
        if (activity is DockTabletBaseActivity) {
            optionsDialog.ownerActivity = activity
        }
        optionsDialog.show()
    }

    // endregion

    // region FindBarView.Listener implementation

    override fun onFindBarTextChanged(findBarView: FindBarView, text: String) {
        // Each text change restarts the search, and empty text clears the highlights instead of
        // searching. Nothing happens when no tab is selected or no engine session is returned.
        selectedTab?.let {
            val session = it.retrieveEngineSession(requireComponents)
            if (text.isEmpty()) {
                session?.clearFindMatches()
            } else {
                session?.findAll(text)
            }
        }
    }

    override fun onFindBarPreviousClick(findBarView: FindBarView) {
        selectedTab?.let {
            val session = it.retrieveEngineSession(requireComponents)
            // false steps to the previous match; the next-click handler passes true to step
            // forward.
            session?.findNext(false)
        }
    }

    override fun onFindBarNextClick(findBarView: FindBarView) {
        selectedTab?.let {
            val session = it.retrieveEngineSession(requireComponents)
            session?.findNext(true)
        }
    }

    override fun onFindBarCloseClick(findBarView: FindBarView) {
        // Clears the highlights before hiding the keyboard and the bar, so no matches stay marked
        // on the page after the bar closes.
        selectedTab?.let {
            val session = it.retrieveEngineSession(requireComponents)
            session?.clearFindMatches()
        }
        activity?.let { ComponentsUtils.hideKeyboard(it) }
        binding.browserFragFindBarView.hide()
    }

    // endregion

    // region OptionsDialog.Listener implementation

    override fun onOptionsDialogTabsClick(optionsDialog: OptionsDialog) {
        navigateFromBrowser(R.id.action_browserFragment_to_tabsFragment)
    }

    override fun onOptionsDialogMarkClick(optionsDialog: OptionsDialog) {
        // Same flow as the toolbar bookmark action: the context is re-checked inside the callback
        // before logging and showing the confirmation.
        selectedTab?.let { tab ->
            context?.let { ctx ->
                BookmarksManager.addAsync(ctx, tab.content.title, tab.content.url) {
                    // The fragment may have been detached while the bookmark was being saved
                    context?.let { context ->
                        BrowserAnalyticsManager.logEvent(context, "bookmarks_set", tab.content.url)
                        BasicDialog2.show(
                            requireContext(),
                            titleIdRes = R.string.bookmarks_dialog_add_bookmark_title,
                            messageIdRes = R.string.bookmarks_dialog_add_bookmark_message,
                            yesIdRes = R.string.common_ok
                        )
                    }
                }
            }
        }
    }

    override fun onOptionsDialogBookmarksClick(optionsDialog: OptionsDialog) {
        navigateFromBrowser(R.id.action_browserFragment_to_bookmarksFragment)
    }

    override fun onOptionsDialogHistoryClick(optionsDialog: OptionsDialog) {
        navigateFromBrowser(R.id.action_browserFragment_to_historyFragment)
    }

    override fun onOptionsDialogFindOnPageClick(optionsDialog: OptionsDialog) {
        // The bar's text and button events come back to this fragment, which was set as its
        // listener in onViewCreated.
        binding.browserFragFindBarView.show(true)
    }

    override fun onOptionsDialogDownloadsClick(optionsDialog: OptionsDialog) {
        navigateFromBrowser(R.id.action_browserFragment_to_downloadsFragment)
    }

    // endregion

    override fun onBackPressed(): Boolean {
        // The base class gets the first chance. Only if it does not consume the press is a child
        // tab closed, and false is returned when neither applies, so the caller handles the press.
        var safeOnBackPressed = super.onBackPressed()

        if (!safeOnBackPressed) {
            selectedTab?.let {
                if (it.parentId != null) {
                    requireComponents.useCases.tabsUseCases.removeTab(it.id, true)
                    binding.browserFragEngineView.asView()?.invalidate()
                    safeOnBackPressed = true
                }
            }
        }
        return safeOnBackPressed
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so the binding does not keep the destroyed view alive; later binding
        // reads fail until the next onViewCreated.
        _binding = null
    }

    private fun navigateFromBrowser(actionId: Int) {
        val navController = findNavController()
        val currentDestination = navController.currentDestination
        // Navigates only while the browser is the current destination. A second tap after
        // navigation has already left it would otherwise use an action the new destination does
        // not define, which the Navigation component rejects with an exception.
        if (currentDestination != null && currentDestination.id == R.id.browserFragment) {
            navController.navigate(actionId)
        }
    }
}
