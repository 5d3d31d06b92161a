/*
 * Shows every open browser tab as a grid of rows, with toolbar actions to open a new tab or to
 * close all tabs. Each list is read from the browser store: loadTabs rebuilds the rows,
 * updateTitle writes the tab count into the toolbar title, and a delete refreshes both. Selecting
 * a tab, opening one, or confirming close-all changes the store through the tab use cases and then
 * navigates up. The adapter belongs to the fragment instance, while the view binding lives only
 * between onViewCreated and onDestroyView.
 */
package com.briledor.android.browser.tabs

import android.content.DialogInterface
import android.os.Bundle
import android.view.View

import androidx.navigation.fragment.findNavController

import com.briledor.android.browser.BriledorBrowserFragment
import com.briledor.android.browser.R
import com.briledor.android.browser.databinding.BriledorBrowserFragmentTabsBinding
import com.briledor.android.browser.utils.BrowserAnalyticsManager
import com.briledor.android.browser.utils.Constants
import com.briledor.android.library.components.fragments.BriledorFragment
import com.briledor.android.library.components.grid.BasicGridItemDecoration
import com.briledor.android.library.components.grid.BasicStaggeredGridLayoutManager
import com.briledor.android.library.components.recycler_view.neww.BaseAdapter2
import com.briledor.android.library.components.recycler_view.neww.DummyItemView
import com.briledor.android.library.components.toolbar.BriledorToolbarView
import com.briledor.android.library.components.toolbar.ToolbarItemView
import com.briledor.android.library.ui.dialog.BasicDialog2
import com.briledor.android.library.utils.analytics.AnalyticsManager

import org.mozilla.reference.browser.ext.requireComponents

class TabsFragment : BriledorBrowserFragment(), ToolbarItemView.Listener,
    TabItemView.Listener {

    private var _binding: BriledorBrowserFragmentTabsBinding? = null
    /**
     * Throws if read before onViewCreated or after onDestroyView, because _binding is null outside
     * that window.
     */
    private val binding get() = _binding!!

    override val config: BriledorFragment.Config
        get() = BriledorFragment.Config(
            layoutRes = R.layout.briledor_browser_fragment_tabs,
            toolbar = true
        )

    override fun onStart() {
        super.onStart()
        BrowserAnalyticsManager.logEvent(context, "start_tabs")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binds to the first child of containerView when one exists; otherwise it binds to the
        // fragment's root view.
        _binding = BriledorBrowserFragmentTabsBinding.bind(containerView?.getChildAt(0) ?: view)

        // The toolbar items are added only when a toolbar view is present, and both end items
        // route their taps to onToolbarItemClick.
        getBriledorToolbarView()?.let {

            // Set Toolbar
            it.addReturnToolbarItem(TOOLBAR_ID_RETURN)
            it.addEndToolbarItem(
                ToolbarItemView.Item(
                    id = TOOLBAR_ID_CLOSE_ALL,
                    labelRes = R.string.browser_tabs_close_all,
                    iconRes = R.drawable.briledor_ic_delete_forever_24dp,
                    listener = this
                )
            )
            it.addEndToolbarItem(
                ToolbarItemView.Item(
                    id = TOOLBAR_ID_NEW_TAB,
                    labelRes = R.string.browser_tabs_new_tab,
                    iconRes = R.drawable.browser_ic_baseline_add_circle_dark_24,
                    listener = this
                )
            )

        }

        updateTitle()

        binding.tabsRecyclerView.layoutManager = BasicStaggeredGridLayoutManager(requireContext())
        binding.tabsRecyclerView.addItemDecoration(BasicGridItemDecoration())
        // The adapter was already built with the fragment, so a recreated view reattaches the same
        // adapter instance.
        binding.tabsRecyclerView.adapter = tabsAdapter

        // Load tabs
        loadTabs()

    }

    /**
     * Every item starts unselected, and the store order is reversed, so store tabs [A, B, C] show
     * as rows C, B, A.
     */
    private fun loadTabs() {

        val newTabItems = requireComponents.core.store.state.tabs
            .map { TabItem(it) }
            .reversed()

        // Set info Event
        AnalyticsManager.setUserProperty(
            requireContext(),
            "num_tabs",
            newTabItems.size.toString()
        )

        // Replaces the whole row list on every call, including after a single tab is closed.
        tabsAdapter.update(newTabItems)
    }

    override fun onTabItemClick(tabItemView: TabItemView, tabItem: TabItem) {
        // Makes the tapped tab the selected one in the store, then returns to the previous screen.
        requireComponents.useCases.tabsUseCases.selectTab(tabItem.tab.id)
        findNavController().navigateUp()
    }

    override fun onTabItemDeleteClick(tabItemView: TabItemView, tabItem: TabItem) {
        // The closed tab's URL is sent along with the event.
        BrowserAnalyticsManager.logEvent(
            context,
            "tabs_close_one",
            tabItem.tab.content.url
        )
        requireComponents.useCases.tabsUseCases.removeTab(tabItem.tab.id)
        // The rows and title are re-read from store state after the removal, not edited locally.
        loadTabs()
        updateTitle()
    }

    /**
     * Holds the open confirmation dialog so that repeated taps on close-all don't stack a second
     * one; the dialog's click listener resets it to null.
     */
    private var confirmAllCloseTabs: BasicDialog2? = null

    private fun updateTitle() {
        // The count is passed twice: once to choose the plural form and once as the format
        // argument. With 1 tab the "one" form is used; with 3 tabs the "other" form gets 3.
        val tabsCount = requireComponents.core.store.state.tabs.size
        getBriledorToolbarView()?.setTitle(
            resources.getQuantityString(
                R.plurals.browser_tabs_title,
                tabsCount,
                tabsCount
            )
        )
    }

    override fun onToolbarItemClick(toolbarItemView: ToolbarItemView, item: ToolbarItemView.Item) {
        // Items are told apart only by the ids in the companion object; any other id falls through
        // and does nothing.
        if (item.id == TOOLBAR_ID_NEW_TAB) {
            BrowserAnalyticsManager.logEvent(context, "tabs_open_new")
            // Opens the home URL in a new tab and selects it before going back to the browser.
            requireComponents.useCases.tabsUseCases.addTab(Constants.Urls.HOME, true)
            findNavController().navigateUp()
        }
        else if (item.id == TOOLBAR_ID_CLOSE_ALL) {
            if (confirmAllCloseTabs == null) {
                confirmAllCloseTabs = BasicDialog2.show(
                    requireContext(),
                    titleIdRes = R.string.browser_tabs_dialog_close_all_confirmation_title,
                    messageIdRes = R.string.browser_tabs_dialog_close_all_confirmation_message,
                    yesIdRes = R.string.common_confirm,
                    noIdRes = R.string.common_cancel,
                    onClickListener = { dialog, which ->
                        confirmAllCloseTabs = null
                        dialog.dismiss()
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            BrowserAnalyticsManager.logEvent(context, "tabs_close_all")
                            requireComponents.useCases.tabsUseCases.removeAllTabs()
                            findNavController().navigateUp()
                        }
                    }
                )
            }
        }
    }

    /**
     * A property initializer, so it is built when the fragment is constructed and is ready before
     * onViewCreated assigns it to the list; TabItemView taps reach this fragment through the final
     * argument.
     */
    private val tabsAdapter =
        BaseAdapter2(
            TabItemView::class.java, DummyItemView::class.java, DummyItemView::class.java,
            this
        )

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no views while it has none.
        _binding = null
    }

    companion object {
        /**
         * Must stay distinct from one another, because onToolbarItemClick uses them to tell the
         * toolbar items apart.
         */
        private const val TOOLBAR_ID_RETURN = 1
        private const val TOOLBAR_ID_NEW_TAB = 2
        private const val TOOLBAR_ID_CLOSE_ALL = 3
    }
}
