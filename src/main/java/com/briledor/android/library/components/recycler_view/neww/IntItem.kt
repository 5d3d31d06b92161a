/*
 * Integer model whose content matches another IntItem with an equal value.
 */
package com.briledor.android.library.components.recycler_view.neww

import com.briledor.android.library.components.recycler_view.ItemModel
import com.briledor.android.library.utils.AndroidUtils

/**
 * Data-class equality uses only value, because adapterItemId is declared in the class body.
 */
data class IntItem(val value: Int) : ItemModel {

    override var adapterItemId: Long = AndroidUtils.randomId()

    override fun isItemSame(model: ItemModel): Boolean =
        super<ItemModel>.isItemSame(model)

    override fun isContentSame(item: ItemModel): Boolean = (item is IntItem) && item.value == value

}
