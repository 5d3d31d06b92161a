package com.briledor.android.library.components.recycler_view.draggable2

/**
 * What an adapter does when SimpleItemTouchHelperCallback reports a drag or a swipe.
 */
interface ItemTouchHelperAdapter {
    /** An item was dragged over another: returns true when the item took the new position. */
    fun onItemMove(fromPosition: Int, toPosition: Int): Boolean

    /** An item was swiped away. */
    fun onItemDismiss(position: Int)
}
