/*
 * Lets DiffUtil compare two ItemModel lists, using isItemSame for identity and isContentSame for
 * equal content; each check is made on the new item with the old item as argument.
 */
package com.briledor.android.library.components.recycler_view.neww

import androidx.recyclerview.widget.DiffUtil

import com.briledor.android.library.components.recycler_view.ItemModel

class DiffItemModelCallBack(
    val oldList: List<ItemModel>,
    val newList: List<ItemModel>
) : DiffUtil.Callback() {


    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean{
        return newList[newItemPosition].isItemSame(oldList[oldItemPosition])
    }


    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    /**
     * DiffUtil asks this only for pairs already judged the same item; false reports a change at
     * that position.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return newList[newItemPosition].isContentSame(oldList[oldItemPosition])
    }
}
