/*
 * Wraps one browser tab session and a selection flag as a recycler row model, with an adapter id
 * computed from the tab's id string and a content check that decides when an existing row needs
 * rebinding.
 */
package com.briledor.android.browser.tabs

import com.briledor.android.library.components.recycler_view.ItemModel
import com.briledor.android.library.utils.AndroidUtils

import mozilla.components.browser.state.state.TabSessionState

data class TabItem(val tab: TabSessionState, var selected: Boolean = false) : ItemModel {

    /**
     * Computed once when the item is built, from the tab's id string rather than from the title or
     * URL.
     */
    override var adapterItemId: Long = AndroidUtils.idFromString(tab.id)

    override fun isItemSame(model: ItemModel): Boolean {
        return super.isItemSame(model)
    }

    /**
     * Compares tab id, the title and URL that the row shows, and selection.
     */
    override fun isContentSame(item: ItemModel): Boolean =
        item is TabItem &&
                item.tab.id == tab.id &&
                item.tab.content.title == tab.content.title &&
                item.tab.content.url == tab.content.url &&
                item.selected == selected

}
