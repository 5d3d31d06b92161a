/*
 * Shows the browser store's downloads as a newest-first list, switching through numbered scenes
 * between a loading view, an empty-state message and the list. onViewCreated binds the views and
 * registers the scenes. onResume starts a main-thread loop that rebuilds the list through
 * loadDownloads, and onPause stops it. Item callbacks open, share or delete the file at a
 * download's path. Deletion shows the spinner, removes the file and the store entry off the main
 * thread, waits, then reloads on the main thread.
 */
package com.briledor.android.browser.downloads

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.geronimostudios.coffeescene.SceneCreator
import com.geronimostudios.coffeescene.SceneManager
import com.briledor.android.browser.BriledorBrowserFragment
import com.briledor.android.browser.R
import com.briledor.android.browser.databinding.BriledorBrowserFragmentDownloadsBinding
import com.briledor.android.library.components.fragments.BriledorFragment
import com.briledor.android.library.components.recycler_view.neww.BaseAdapter2
import com.briledor.android.library.components.recycler_view.neww.DummyItem
import com.briledor.android.library.components.recycler_view.neww.DummyItemView
import com.briledor.android.library.ui.dialog.BasicDialog2
import com.briledor.android.library.ui.views.LoadingErrorView
import com.briledor.android.library.utils.launchIo
import com.briledor.android.library.utils.safe
import com.briledor.android.library.utils.withContextMain
import com.briledor.android.library.utils.ShareUtils
import java.io.File
import mozilla.components.browser.state.action.DownloadAction
import org.mozilla.reference.browser.ext.requireComponents

class DownloadsFragment : BriledorBrowserFragment(), DownloadItemView.Listener {

    override val config: BriledorFragment.Config
        get() = BriledorFragment.Config(
            layoutRes = R.layout.briledor_browser_fragment_downloads,
            titleRes = R.string.browser_downloads_title,
            toolbar = true,
        )

    private var _binding: BriledorBrowserFragmentDownloadsBinding? = null
    /**
     * Non-null view of _binding; it throws if read before onViewCreated sets it or after
     * onDestroyView clears it.
     */
    private val binding: BriledorBrowserFragmentDownloadsBinding
        get() = _binding!!

    /**
     * Created in onResume and cleared in onPause; the polling runnable reposts itself only through
     * this reference, so nulling it ends the loop.
     */
    private var mainHandler: Handler? = null

    /**
     * The first view type renders DownloadItem rows and reports clicks to this fragment as
     * listener; the other two slots use DummyItem types.
     */
    private val downloadsAdapter = BaseAdapter2<
            DownloadItem,
            DownloadItemView.Listener,
            DownloadItemView,
            DummyItem,
            DummyItemView.Listener,
            DummyItemView,
            DummyItem,
            DummyItemView.Listener,
            DummyItemView>(DownloadItemView::class.java, DummyItemView::class.java, DummyItemView::class.java, this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binds to the first child of containerView when one exists, otherwise to the fragment's
        // root view.
        val binder = containerView?.getChildAt(0) ?: view
        _binding = BriledorBrowserFragmentDownloadsBinding.bind(binder)

        // Scenes 1057 and 1059 both show the loading/error view and 1056 shows the list; the
        // screen starts on 1057 with the loading mode set just below.
        SceneManager.create(SceneCreator.with(this)
                                .add(1057, R.id.downloadsLoadingErrorView)
                                .add(1059, R.id.downloadsLoadingErrorView)
                                .add(1056, R.id.downloadsRecyclerView)
                                .first(1057)
        )
        binding.downloadsLoadingErrorView.data = LoadingErrorView.Data(LoadingErrorView.Mode.LOADING)

        briledorToolbarView?.apply {
            setTitle(R.string.browser_downloads_title)
            addReturnToolbarItem(0)
        }

        binding.downloadsRecyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
            // With no item animator, the repeated updates replace rows without animating them.
            itemAnimator = null
            adapter = downloadsAdapter
        }
    }

    override fun onResume() {
        super.onResume()

        // Reloads the download list every second while the fragment stays added.
        mainHandler = Handler(Looper.getMainLooper())
        mainHandler?.post(object : Runnable {

            override fun run() {
                // Rescheduling stops once the fragment is no longer added or is detached.
                if (this@DownloadsFragment.isAdded && !this@DownloadsFragment.isDetached) {
                    loadDownloads()
                    mainHandler?.postDelayed(this, 1000)
                }
            }
        })
    }

    override fun onPause() {

        // Passing null drops every pending runnable and message on this handler, including the
        // next scheduled reload.
        mainHandler?.removeCallbacksAndMessages(null)
        mainHandler = null
        super.onPause()
    }

    private fun showSpinner() {
        binding.downloadsLoadingErrorView.data = LoadingErrorView.Data(LoadingErrorView.Mode.LOADING)
        SceneManager.scene(this, 1057)
    }

    private fun showPlaceholder() {

        binding.downloadsLoadingErrorView.data =
            LoadingErrorView.Data(LoadingErrorView.Mode.ERROR, messageRes = R.string.browser_downloads_error_no_download)

        SceneManager.scene(this, 1059)
    }

    /**
     * Rebuilds the whole list from a fresh snapshot of the store's download map and picks the
     * scene from the result; called by the polling loop and after a deletion.
     */
    fun loadDownloads() {

        val downloadItems = (requireComponents.core.store.state.downloads.values.mapTo(ArrayList()) { downloadState ->
            DownloadItem(downloadState)
        })

        // Sorting by negated createdTime puts the newest first: times 100 and 200 give keys -100
        // and -200, so the item with 200 comes first.
        downloadItems.sortBy { downloadItem ->
            -downloadItem.downloadState.createdTime
        }

        downloadsAdapter.update(downloadItems)

        // An empty store shows the no-downloads message instead of an empty list.
        if (downloadItems.isEmpty()) {
            showPlaceholder()
        } else {
            SceneManager.scene(this, 1056)
        }
    }

    override fun onDownloadItemClick(downloadItem: DownloadItem) {
        val file = File(downloadItem.downloadState.filePath)
        // Nothing happens if no file exists at the recorded path.
        if (file.exists()) {
            ShareUtils.openExternalFile(requireActivity(), file)
        }
    }

    override fun onDownloadItemShareClick(downloadItem: DownloadItem) {
        val file = File(downloadItem.downloadState.filePath)
        if (file.exists()) {
            ShareUtils.shareExternalFile(requireActivity(), file)
        }
    }

    /**
     * Every button dismisses the dialog, and only the positive one starts deletion.
     */
    override fun onDownloadItemDeleteClick(downloadItem: DownloadItem) {

        BasicDialog2.show(
            context = requireContext(),
            titleIdRes = R.string.browser_downloads_dialog_delete_title,
            messageIdRes = R.string.browser_downloads_dialog_delete_message,
            yesIdRes = R.string.common_yes,
            noIdRes = R.string.common_cancel,
            onClickListener = { dialog, which ->

                dialog.dismiss()

                if (which == DialogInterface.BUTTON_POSITIVE) {

                    showSpinner()

                    launchIo {

                        safe {
                            // The file goes first, then the store entry is removed by id, so the
                            // entry leaves later loads even when the file was already gone.
                            val file = File(downloadItem.downloadState.filePath)
                            if (file.exists()) {
                                file.delete()
                            }
                        }

                        requireComponents.core.store.dispatch(DownloadAction.RemoveDownloadAction(downloadItem.downloadState.id))

                        // Blocks this worker for 2000 ms while the spinner stays visible, before
                        // the list is reloaded.
                        SystemClock.sleep(2000)

                        // loadDownloads updates the adapter and views, so it runs back on the main
                        // thread.
                        withContextMain {
                            loadDownloads()
                        }
                    }
                }
            })
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // After this, binding must not be read, as the view it referred to is destroyed.
        _binding = null
    }
}
