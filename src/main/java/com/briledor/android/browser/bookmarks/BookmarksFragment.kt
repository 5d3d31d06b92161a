/*
 * Shows the saved bookmarks as a list and lets the user open, edit or delete one, switching among
 * four scenes (list, editor, spinner and empty text) through SceneManager. Bookmarks are read with
 * BookmarksManager.getAsync, whose callback fills the adapter and then picks the list or the empty
 * scene. Save and delete both show the spinner and reload the list afterwards, whatever the
 * result. The toolbar carries delete and save items only while the editor is shown. The bookmark
 * being edited goes into the saved state and is put back into the editor instead of loading the
 * list.
 */
package com.briledor.android.browser.bookmarks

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
import com.briledor.android.browser.databinding.BriledorBrowserFragmentBookmarksBinding
import com.briledor.android.browser.utils.BrowserAnalyticsManager
import com.briledor.android.library.components.fragments.BriledorFragment
import com.briledor.android.library.components.recycler_view.neww.BaseAdapter2
import com.briledor.android.library.components.recycler_view.neww.DummyItem
import com.briledor.android.library.components.recycler_view.neww.DummyItemView
import com.briledor.android.library.components.toolbar.ToolbarItemView
import com.briledor.android.library.ui.dialog.BasicDialog2
import com.briledor.android.library.utils.UiUtils
import com.briledor.android.library.utils.extensions.hideKeyboard
import kotlinx.coroutines.Job
import org.mozilla.reference.browser.ext.requireComponents

class BookmarksFragment : BriledorBrowserFragment(), BookMarkItemView.Listener, EditBookmarkView.Listener,
    ToolbarItemView.Listener {

    companion object {
        /**
         * Each scene id is bound to one view of the layout in onViewCreated and is chosen through
         * scene().
         */
        private const val SCENE_BOOKMARKS = 1
        private const val SCENE_EDITION = 2
        private const val SCENE_SPINNER = 3
        private const val SCENE_NO_BOOKMARKS = 4

        /**
         * Ids compared in onToolbarItemClick; scene() adds and removes the delete and save items.
         */
        private const val TOOLBAR_ID_DELETE = 10
        private const val TOOLBAR_ID_SAVE = 11
        private const val TOOLBAR_ID_RETURN = 12

        /**
         * Bundle key for the editor's bookmark, written only while the editor scene is current.
         */
        private const val SAVE_EDIT_BOOKMARK = "editBookmark"
    }

    /**
     * Set in onViewCreated and cleared in onDestroyView, so the fragment holds no binding while it
     * has no view.
     */
    private var _binding: BriledorBrowserFragmentBookmarksBinding? = null

    override val config: BriledorFragment.Config
        get() = BriledorFragment.Config(
            layoutRes = R.layout.briledor_browser_fragment_bookmarks,
            toolbar = true
        )

    /**
     * Throws outside the view's lifetime; callbacks that can run after the view is gone read
     * _binding instead.
     */
    private val binding: BriledorBrowserFragmentBookmarksBinding
        get() = _binding!!

    /**
     * A field of the fragment rather than of the view, so the same adapter is attached again when
     * the view is recreated. Row events come back to onBookmarkEditClick and onBookmarkClick.
     */
    private val bookmarksAdapter = BaseAdapter2<
            BookmarkItem,
            BookMarkItemView.Listener,
            BookMarkItemView,
            DummyItem,
            DummyItemView.Listener,
            DummyItemView,
            DummyItem,
            DummyItemView.Listener,
            DummyItemView
            >(
        BookMarkItemView::class.java,
        DummyItemView::class.java,
        DummyItemView::class.java,
        this@BookmarksFragment
    )

    override fun onStart() {
        super.onStart()
        BrowserAnalyticsManager.logEvent(context, "start_bookmarks")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment layout sits inside the container view when there is one
        val contentView = containerView?.getChildAt(0) ?: view
        _binding = BriledorBrowserFragmentBookmarksBinding.bind(contentView)
        // The spinner is shown first and stays until loadBookmarks picks the list or the empty
        // scene.
        val creator = SceneCreator.with(this@BookmarksFragment)
            .add(SCENE_BOOKMARKS, binding.bookmarksRecyclerView.id)
            .add(SCENE_EDITION, binding.bookmarksEditBookmarkView.id)
            .add(SCENE_SPINNER, binding.bookmarksProgressBar.id)
            .add(SCENE_NO_BOOKMARKS, binding.bookmarksEmptyTextView.id)
            .first(SCENE_SPINNER)
        SceneManager.create(creator)
        briledorToolbarView?.setTitle(R.string.browser_bookmarks_title)
        briledorToolbarView?.addReturnToolbarItem(TOOLBAR_ID_RETURN, autoReturn = false, listener = this@BookmarksFragment)
        binding.bookmarksEditBookmarkView.listener = this
        val bookmarksList = binding.bookmarksRecyclerView
        bookmarksList.layoutManager = LinearLayoutManager(bookmarksList.context)
        bookmarksList.addItemDecoration(DividerItemDecoration(bookmarksList.context, DividerItemDecoration.VERTICAL))
        bookmarksList.adapter = bookmarksAdapter
        // A saved bookmark reopens the editor without loading the list, which leaves the adapter
        // empty until the return item triggers a load.
        savedInstanceState?.getParcelable<Bookmark>(SAVE_EDIT_BOOKMARK)?.let { bookmark ->
            scene(SCENE_EDITION)
            binding.bookmarksEditBookmarkView.bookmark = bookmark
        } ?: kotlin.run {
            loadBookmarks()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only the editor's state is kept; the list is always fetched again.
        if (SceneManager.current(this) == SCENE_EDITION)
            outState.putParcelable(SAVE_EDIT_BOOKMARK, binding.bookmarksEditBookmarkView.bookmark)
    }

    /**
     * Returns null when there is no context. On failure only a toast is shown and the current
     * scene stays as it is. On success each Bookmark becomes one row: 0 bookmarks show the empty
     * text, 3 show a list of 3 rows.
     */
    private fun loadBookmarks(): Job? = context?.let { ctx ->
        BookmarksManager.getAsync(ctx) { result ->
            if (result.isFailure)
                UiUtils.showToast(ctx, messageId = R.string.browser_bookmarks_cannot_retrieve)
            if (result.isSuccess) {
                val bookmarks = result.getOrThrow()
                val items = mutableListOf<BookmarkItem>()
                bookmarks.forEach { bookmark ->
                    items.add(BookmarkItem(bookmark))
                }
                bookmarksAdapter.update(items)
                scene(if (bookmarks.isEmpty()) SCENE_NO_BOOKMARKS else SCENE_BOOKMARKS)
            }
        }
    }

    private fun saveBookmark() = context?.let {
        // The keyboard is hidden before the spinner replaces the editor.
        hideKeyboard()
        scene(SCENE_SPINNER)
        if (binding.bookmarksEditBookmarkView.bookmark != null && context != null) {
            // Reading the property copies the typed title and URL into the bookmark, so the update
            // sends the edited values.
            val bookmark = binding.bookmarksEditBookmarkView.bookmark!!
            BookmarksManager.updateAsync(it, bookmark) { result ->
                if (result.isFailure) UiUtils.showToast(context, messageId = R.string.browser_bookmarks_cannot_request_update)
                // Reloads after success or failure; the reload then leaves the spinner.
                loadBookmarks()
            }
        }
    }

    /**
     * Nothing is deleted until the positive button of the confirmation dialog is pressed. Returns
     * null without a context.
     */
    private fun deleteBookmark(): BasicDialog2? = context?.let { ctx ->
        BasicDialog2.show(
            context = ctx,
            titleIdRes = R.string.browser_bookmarks_dialog_delete_title,
            messageIdRes = R.string.browser_bookmarks_dialog_delete_message,
            yesIdRes = R.string.common_yes,
            noIdRes = R.string.common_cancel,
            onClickListener = { dialog, which ->
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    // The bookmark is read when the button is pressed, so it already holds any
                    // text typed in the editor.
                    val bookmark = binding.bookmarksEditBookmarkView.bookmark!!
                    BookmarksManager.deleteAsync(ctx, bookmark) { result ->
                        if (result.isFailure) UiUtils.showToast(context, messageId = R.string.browser_bookmarks_cannot_request_update)
                        if (result.isSuccess) {
                            // Read again when the callback runs, so the logged URL is whatever the
                            // editor holds at that moment; none once the screen's view is gone.
                            val editedBookmark = _binding?.bookmarksEditBookmarkView?.bookmark
                            BrowserAnalyticsManager.logEvent(context, "bookmarks_unset", editedBookmark?.url)
                        }
                        // Reloads after success or failure, which also moves the screen out of the
                        // editor.
                        loadBookmarks()
                    }
                }
                dialog.dismiss()
            }
        )
    }

    /**
     * Every scene change goes through here so that the toolbar matches the scene. The editor gets
     * its own title plus the delete and save items; any other scene restores the list title and
     * removes those two items.
     */
    private fun scene(scene: Int) {
        if (scene == SCENE_EDITION) {
            briledorToolbarView?.setTitle(R.string.browser_bookmarks_edit_bookmarks)
            briledorToolbarView?.addEndToolbarItem(
                ToolbarItemView.Item(
                    id = TOOLBAR_ID_DELETE,
                    labelRes = com.briledor.android.library.R.string.common_delete,
                    iconRes = R.drawable.briledor_ic_delete_forever_24dp,
                    listener = this@BookmarksFragment
                )
            )
            briledorToolbarView?.addEndToolbarItem(
                ToolbarItemView.Item(
                    id = TOOLBAR_ID_SAVE,
                    labelRes = com.briledor.android.library.R.string.common_save,
                    iconRes = R.drawable.ic_save_24dp,
                    listener = this@BookmarksFragment
                )
            )
        } else {
            briledorToolbarView?.setTitle(R.string.browser_bookmarks_title)
            briledorToolbarView?.removeEndToolbarItem(TOOLBAR_ID_DELETE)
            briledorToolbarView?.removeEndToolbarItem(TOOLBAR_ID_SAVE)
        }
        SceneManager.scene(this, scene)
    }

    override fun onToolbarItemClick(toolbarItemView: ToolbarItemView, item: ToolbarItemView.Item) {
        when (item.id) {
            TOOLBAR_ID_DELETE -> {
                deleteBookmark()
            }
            TOOLBAR_ID_SAVE -> {
                saveBookmark()
            }
            TOOLBAR_ID_RETURN -> {
                // In the editor, an empty adapter means the list was never loaded in this view,
                // for instance after the editor was restored from saved state. A load then picks
                // the list or the empty scene.
                if (SceneManager.current(this) == SCENE_EDITION) {
                    if (bookmarksAdapter.itemCount == 0) loadBookmarks() else scene(SCENE_BOOKMARKS)
                } else {
                    // Outside the editor, return leaves the screen.
                    findNavController().navigateUp()
                }
            }
        }
    }

    override fun onBookmarkEditClick(bookMarkItemView: BookMarkItemView, bookmark: BookmarkItem) {
        // The scene and toolbar switch first; the editor's fields are then filled from the chosen
        // row.
        scene(SCENE_EDITION)
        binding.bookmarksEditBookmarkView.bookmark = bookmark.bookmark
    }

    /**
     * Edits are sent only through the toolbar's save item, so this callback does nothing.
     */
    override fun onBookmarkEdited(bookmark: Bookmark) {}

    /**
     * Called when EditBookmarkView's dialog is confirmed. It deletes like deleteBookmark but logs
     * no analytics event, and reloads whatever the result.
     */
    override fun onBookmarkDeleted(bookmark: Bookmark) {
        scene(SCENE_SPINNER)
        context?.let { ctx ->
            BookmarksManager.deleteAsync(ctx, bookmark) { result ->
                if (result.isFailure) UiUtils.showToast(context, messageId = R.string.browser_bookmarks_cannot_request_update)
                loadBookmarks()
            }
        }
    }

    override fun onBookmarkClick(bookMarkItemView: BookMarkItemView, bookmark: BookmarkItem) {
        // Adds a tab for the bookmark's URL and then leaves the bookmarks screen.
        requireComponents.useCases.tabsUseCases.addTab(bookmark.bookmark.url, true)
        findNavController().navigateUp()
    }
}
