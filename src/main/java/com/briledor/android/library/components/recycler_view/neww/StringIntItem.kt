/*
 * Model holding a string and an int, whose content matches another StringIntItem only when both
 * fields are equal.
 */
package com.briledor.android.library.components.recycler_view.neww

import com.briledor.android.library.components.recycler_view.ItemModel
import com.briledor.android.library.utils.AndroidUtils

data class StringIntItem(val valueString: String, val valueInt: Int) : ItemModel{

    /**
     * The id is derived from both fields joined by a space, for example "a 1" for ("a", 1).
     */
    override var adapterItemId: Long = AndroidUtils.idFromString("$valueString $valueInt")

    override fun isItemSame(model: ItemModel): Boolean =
        super<ItemModel>.isItemSame(model)

    override fun isContentSame(item: ItemModel): Boolean
        =  (item is StringIntItem) && item.valueString==valueString && item.valueInt == valueInt

}
