/*
 * Shows browsing history in a RecyclerView and switches between progress, list and empty scenes
 * through SceneManager. HistoryManager is given historyItems on every load or delete, and its
 * callback replaces that list in place before pushing it to the adapter. Loads are paged by
 * ITEMS_BY_LOAD, and a load-more footer item triggers the next page. The toolbar's delete-all item
 * opens a dialog that can clear all data or delete history, and both paths share one result
 * handler. Tapping an entry opens it in a new selected tab and navigates up.
 */
package com.briledor.android.browser.history

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.geronimostudios.coffeescene.SceneCreator
import com.geronimostudios.coffeescene.SceneManager
import com.briledor.android.browser.BriledorBrowserFragment
import com.briledor.android.browser.R
import com.briledor.android.browser.databinding.BriledorBrowserFragmentHistoryBinding
import com.briledor.android.browser.utils.BrowserAnalyticsManager
import com.briledor.android.library.components.fragments.BriledorFragment
import com.briledor.android.library.components.recycler_view.neww.BaseAdapter2
import com.briledor.android.library.components.recycler_view.neww.DummyItem
import com.briledor.android.library.components.recycler_view.neww.DummyItemView
import com.briledor.android.library.components.toolbar.ToolbarItemView
import com.briledor.android.library.ui.dialog.BasicDialog2
import com.briledor.android.library.utils.UiUtils
import org.mozilla.reference.browser.ext.requireComponents
import timber.log.Timber

class HistoryFragment : BriledorBrowserFragment(),
    HistoryItemView.Listener,
    LoadMoreItemView.Listener,
    ToolbarItemView.Listener {

    override val config get() = BriledorFragment.Config(
        layoutRes = R.layout.briledor_browser_fragment_history,
        toolbar = true,
    )

    /**
     * This throws if read before onViewCreated or after onDestroyView, since _binding is null
     * outside that span.
     */
    private val binding: BriledorBrowserFragmentHistoryBinding get() = _binding!!
    private var _binding: BriledorBrowserFragmentHistoryBinding? = null
    /**
     * This is the single list of loaded entries shared with HistoryManager and the adapter; it is
     * mutated in place and never reassigned.
     */
    private val historyItems = mutableListOf<HistoryItem>()
    /**
     * The type parameters pair each item model with its listener and view for history rows, dummy
     * rows and the load-more footer.
     */
    private val adapter = BaseAdapter2<
            HistoryItem, HistoryItemView.Listener, HistoryItemView,
            DummyItem, DummyItemView.Listener, DummyItemView,
            LoadMoreItemView.LoadMoreItem, LoadMoreItemView.Listener, LoadMoreItemView
            >(
        HistoryItemView::class.java,
        DummyItemView::class.java,
        LoadMoreItemView::class.java,
        this,
        null,
        this
    )
    /**
     * This is non-null while the confirm dialog is showing, which keeps repeated toolbar taps from
     * stacking dialogs; the dialog's click listener resets it.
     */
    private var confirmClearHistory: BasicDialog2? = null

    override fun onStart() {
        super.onStart()
        BrowserAnalyticsManager.logEvent(context, "start_history")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds to the container's first child when the base fragment wraps the layout, otherwise
        // to the view itself. The scene set below starts on the progress bar until a load picks
        // the list or empty scene.
        _binding = BriledorBrowserFragmentHistoryBinding.bind(containerView?.getChildAt(0) ?: view)
        // Scenes: 1056 = history list, 1059 = empty text, 1057 = progress bar
        SceneManager.create(
            SceneCreator.with(this)
                .add(1056, binding.historyListRecyclerView.id)
                .add(1059, binding.historyEmptyTextView.id)
                .add(1057, binding.historyProgressBar.id)
                .first(1057)
        )
        briledorToolbarView?.apply {
            setTitle(R.string.browser_history_title)
            addReturnToolbarItem(TOOLBAR_ID_RETURN)
            // Taps on this item reach onToolbarItemClick through the listener set here.
            addEndToolbarItem(ToolbarItemView.Item(
                id = TOOLBAR_ID_DELETE_ALL,
                labelRes = R.string.browser_history_delete_all,
                iconRes = R.drawable.briledor_ic_delete_forever_24dp,
                listener = this@HistoryFragment
            ))
        }
        with(binding.historyListRecyclerView) {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
            adapter = this@HistoryFragment.adapter
        }
        // On first creation historyItems is empty, so this requests from offset 0.
        loadHistory()
    }

    /**
     * Both branches of the offset expression give the current list size, for example 0 at first
     * and 200 after one full page.
     */
    private fun loadHistory() = context?.let { context ->
        HistoryManager.getAsync(
            context,
            if (historyItems.isEmpty()) 0L else historyItems.size.toLong(),
            ITEMS_BY_LOAD,
            historyItems
        ) result@ {
            // A failed result changes nothing, so a failed first load leaves the progress scene
            // showing.
            if (it.isSuccess) {
                val data = it.getOrThrow()
                // The returned list replaces the contents rather than being appended, because
                // data.first is taken as the full list to display.
                historyItems.clear()
                historyItems.addAll(data.first)
                // The footer's flag is the negation of data.second.
                adapter.update(historyItems, footer = LoadMoreItemView.LoadMoreItem(!data.second))
                SceneManager.scene(
                    this,
                    if (historyItems.size == 0) 1059 else 1056
                )
            }
        }
    }

    override fun onHistoryItemClick(historyItemView: HistoryItemView, historyItem: HistoryItem) {
        requireComponents.useCases.tabsUseCases.addTab(historyItem.visitInfo.url, selectTab = true)
        findNavController().navigateUp()
    }

    override fun onHistoryItemDeleteClick(historyItemView: HistoryItemView, historyItem: HistoryItem) {
        // This runs the interface's own implementation of the callback before the deletion.
        super<HistoryItemView.Listener>.onHistoryItemDeleteClick(historyItemView, historyItem)
        context?.let { context ->
            HistoryManager.removeAsync(context, historyItem, historyItems) result@ { result ->
                if (result.isSuccess) {
                    // A successful result with a null list skips the update, scene change and
                    // analytics event.
                    result.getOrNull()?.let {
                        historyItems.clear()
                        historyItems.addAll(it)
                        // Reusing the current footer leaves the load-more state unchanged by a
                        // single deletion.
                        adapter.update(historyItems, footer = adapter.footer)
                        BrowserAnalyticsManager.logEvent(
                            this@HistoryFragment.context,
                            "history_delete_one",
                            historyItem.visitInfo.url
                        )
                        SceneManager.scene(
                            this,
                            if (historyItems.size == 0) 1059 else 1056
                        )
                    }
                }
                // This check is separate from the success branch, so only a failure shows the
                // toast.
                if (result.exceptionOrNull() != null)
                    UiUtils.showToast(this@HistoryFragment.context, messageId = R.string.browser_history_error_remove_item)
            }
        }
    }

    override fun onLoadMoreClick(loadMoreItemView: LoadMoreItemView) {
        loadHistory()
    }

    /**
     * The result lambda is shared by both the clear-data and delete-history actions.
     */
    private fun openDeleteAllDialog() = context?.let { context ->
        val result = { result: Result<Unit> ->
            if (result.isSuccess) {
                historyItems.clear()
                // This uses the same footer value that loadHistory produces when data.second is
                // true.
                adapter.update(historyItems, footer = LoadMoreItemView.LoadMoreItem(false))
                SceneManager.scene(this, 1059)
            }
            result.exceptionOrNull()?.let { error ->
                Timber.e(error, "openDeleteAllDialog: ")
                // The positive action had switched to the progress scene, so on error the scene is
                // restored from the list that is still held.
                SceneManager.scene(this, if (historyItems.size == 0) 1059 else 1056)
                UiUtils.showToast(this@HistoryFragment.context, messageId = R.string.browser_history_error_clear_history)
            }
        }
        if (confirmClearHistory == null) {
            confirmClearHistory = BasicDialog2.show(
                context,
                titleIdRes = R.string.browser_history_delete_all_dialog_title,
                messageIdRes = R.string.browser_history_delete_all_dialog_message,
                yesIdRes = R.string.browser_history_delete_all_dialog_clear_data,
                noIdRes = R.string.common_cancel,
                otherIdRes = R.string.browser_history_delete_all_dialog_delete_history,
                onClickListener = DialogInterface.OnClickListener { dialog, which ->
                    confirmClearHistory = null
                    // Positive shows progress and then runs clearDataAsync, and neutral runs
                    // deleteAllAsync without a progress scene. Any other button only dismisses the
                    // dialog.
                    when (which) {
                        DialogInterface.BUTTON_POSITIVE -> {
                            SceneManager.scene(this, 1057)
                            BrowserAnalyticsManager.logEvent(this@HistoryFragment.context, "history_clear_all_data")
                            HistoryManager.clearDataAsync(context, result)
                        }
                        DialogInterface.BUTTON_NEUTRAL -> {
                            BrowserAnalyticsManager.logEvent(this@HistoryFragment.context, "history_delete_all")
                            HistoryManager.deleteAllAsync(context, result)
                        }
                    }
                    dialog.dismiss()
                },
            )
        }
    }

    override fun onToolbarItemClick(toolbarItemView: ToolbarItemView, item: ToolbarItemView.Item) {
        // Only the delete-all id is handled here.
        when (item.id) {
            TOOLBAR_ID_DELETE_ALL -> openDeleteAllDialog()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view references so binding is not used after the view is gone.
        _binding = null
    }

    companion object {
        /**
         * This is the page size passed to each HistoryManager.getAsync call.
         */
        private const val ITEMS_BY_LOAD = 200L
        private const val TOOLBAR_ID_RETURN = 1
        private const val TOOLBAR_ID_DELETE_ALL = 2
    }
}
