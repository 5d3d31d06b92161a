/*
 * Placeholder view whose class, passed to BaseAdapter2, turns off the header or footer slot. It
 * ignores its model and shrinks to one pixel once attached.
 */
package com.briledor.android.library.components.recycler_view.neww

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet

class DummyItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ItemView2<DummyItem, DummyItemView.Listener>(context, attrs, defStyleAttr) {

    interface Listener : ItemView2.Listener

    override var listener: Listener? = null

    init {
        setBackgroundColor(Color.RED)
    }

    override fun update(model: DummyItem) {

    }

    // Shrinks the placeholder view to a single pixel.
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val params = layoutParams
        params?.width = 1
        params?.height = 1
        // Reassigning the params requests a new layout, which applies the 1×1 size.
        layoutParams = params
    }
}
