/*
 * Base view for adapter rows: a ConstraintLayout that keeps the last bound model and a listener,
 * both set by BaseAdapter2.
 */
package com.briledor.android.library.components.recycler_view.neww

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

import com.briledor.android.library.components.recycler_view.ItemModel

abstract class ItemView2<MODEL : ItemModel, LISTENER : ItemView2.Listener> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    interface Listener

    open var model : MODEL? = null

    open var listener: LISTENER? = null

    /**
     * Subclasses that override this must call super for model to be kept.
     */
    open fun update(model : MODEL){
        this.model= model
    }
}
