package com.briledor.android.library.components.recycler_view.draggable2

/**
 * A view holder told by SimpleItemTouchHelperCallback when its item is picked up and dropped.
 */
interface ItemTouchHelperViewHolder {
    fun onItemSelected()

    fun onItemClear()
}
