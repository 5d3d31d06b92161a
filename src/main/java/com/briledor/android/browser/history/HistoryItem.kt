/*
 * Wraps one history visit as a list item model whose adapter id is the visit time.
 */
package com.briledor.android.browser.history

import com.briledor.android.library.components.recycler_view.ItemModel
import mozilla.components.concept.storage.VisitInfo

data class HistoryItem(
    val visitInfo: VisitInfo,
    val showDate: Boolean = false
) : ItemModel {

    override fun isItemSame(item: ItemModel) = super.isItemSame(item)

    override var adapterItemId: Long = visitInfo.visitTime

    /**
     * Content is never reported as the same, so every content comparison counts as changed.
     */
    override fun isContentSame(item: ItemModel): Boolean = false
}
