/*
 * Wraps a Bookmark as a list model whose adapter id is derived from URL plus title.
 */
package com.briledor.android.browser.bookmarks

import com.briledor.android.library.components.recycler_view.ItemModel
import com.briledor.android.library.utils.AndroidUtils

data class BookmarkItem(
        val bookmark: Bookmark
) : ItemModel {
    /**
     * Computed once at construction, so later edits to the bookmark's title or url leave it
     * unchanged.
     */
    override var adapterItemId: Long = AndroidUtils.idFromString(bookmark.url + bookmark.title)

    override fun isItemSame(model: ItemModel): Boolean {
        return super.isItemSame(model)
    }

    override fun isContentSame(item: ItemModel): Boolean {
        return item is BookmarkItem && item.bookmark == bookmark
    }
}
