/*
 * Base for item views that can be dragged through an optional handle view. Subclasses provide the
 * handle and a selected flag, and isDraggable turns into the handle's visibility.
 */
package com.briledor.android.library.components.recycler_view.draggable2

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.briledor.android.library.components.recycler_view.ItemModel
import com.briledor.android.library.components.recycler_view.neww.ItemView2

/**
 * Base class for item views that can be dragged through a touch handle
 */
abstract class DraggableItemView<
    MODEL: ItemModel,
    LISTENER: ItemView2.Listener> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ItemView2<MODEL, LISTENER>(context, attrs, defStyleAttr) {

    abstract val draggableTouchView : View?
    abstract var isDraggableSelected : Boolean

    /**
     * With no handle, this reads false and assignments do nothing. GONE removes the handle from
     * the layout.
     */
    open var isDraggable : Boolean
        get() = draggableTouchView?.visibility == View.VISIBLE
        set(value) {
            draggableTouchView?.visibility = if(value) View.VISIBLE else View.GONE
        }
}
