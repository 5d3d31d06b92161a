/*
 * Wraps a string as a list item model whose adapter id is derived from that string, and which
 * counts as having the same content only as another StringItem with an equal string.
 */
package com.briledor.android.library.components.recycler_view.neww

import com.briledor.android.library.components.recycler_view.ItemModel
import com.briledor.android.library.utils.AndroidUtils

data class StringItem (val string : String) : ItemModel {
    override var adapterItemId: Long

    init {
        adapterItemId = AndroidUtils.idFromString(string)
    }

    override fun isItemSame(model: ItemModel): Boolean {
        return super.isItemSame(model)
    }

    override fun isContentSame(item: ItemModel): Boolean {
        return item is StringItem && item.string == string
    }
}
