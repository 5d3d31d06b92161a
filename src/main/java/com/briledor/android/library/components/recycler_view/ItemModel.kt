/*
 * Items count as the same when adapterItemId matches; content comparison is left to implementers.
 */
package com.briledor.android.library.components.recycler_view

interface ItemModel{
  var adapterItemId: Long

  fun isItemSame(item: ItemModel): Boolean {
    return adapterItemId == item.adapterItemId
  }

  fun isContentSame(item: ItemModel): Boolean
}
