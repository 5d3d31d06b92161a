/*
 * Placeholder model paired with DummyItemView. It matches in content only another DummyItem that
 * has the same adapterItemId.
 */
package com.briledor.android.library.components.recycler_view.neww

import com.briledor.android.library.components.recycler_view.ItemModel
import com.briledor.android.library.utils.AndroidUtils

class DummyItem : ItemModel {

    override var adapterItemId: Long = AndroidUtils.randomId()

    override fun isItemSame(model: ItemModel): Boolean = super<ItemModel>.isItemSame(model)

    override fun isContentSame(item: ItemModel): Boolean = (item is DummyItem) && item.adapterItemId==adapterItemId

}
