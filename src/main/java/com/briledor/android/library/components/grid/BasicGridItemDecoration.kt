package com.briledor.android.library.components.grid

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.briledor.android.library.R

/**
 * Spaces the cells of a grid evenly: half the default padding on every side of each item, so two
 * neighbours are one default padding apart.
 */
class BasicGridItemDecoration : RecyclerView.ItemDecoration() {

	override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
		val space = parent.resources.getDimensionPixelSize(R.dimen.default_padding_x0_5)
		outRect.set(space, space, space, space)
	}
}
