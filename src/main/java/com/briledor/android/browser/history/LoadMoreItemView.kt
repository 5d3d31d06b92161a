/*
 * Provides a list row that holds a single load-more button, together with the model that drives
 * it. update shows or hides the button from the model's isVisible flag. A tap on the button is
 * passed to the Listener along with this view. The model's id and its content check depend only on
 * that one flag.
 */
package com.briledor.android.browser.history

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.briledor.android.browser.databinding.BriledorViewItemLoadMoreBinding
import com.briledor.android.library.components.recycler_view.ItemModel
import com.briledor.android.library.components.recycler_view.neww.ItemView2
import com.briledor.android.library.utils.AndroidUtils
import com.briledor.android.library.utils.extensions.hide
import com.briledor.android.library.utils.extensions.newLayoutParams
import com.briledor.android.library.utils.extensions.show

class LoadMoreItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ItemView2<LoadMoreItemView.LoadMoreItem, LoadMoreItemView.Listener>(context, attrs, defStyleAttr) {

    interface Listener : ItemView2.Listener {
        fun onLoadMoreClick(loadMoreItemView: LoadMoreItemView)
    }

    data class LoadMoreItem(val isVisible: Boolean) : ItemModel {
        /**
         * Built from the text of the flag, so visible and hidden items get ids from two different
         * strings.
         */
        override var adapterItemId: Long = AndroidUtils.idFromString(isVisible.toString())

        override fun isContentSame(item: ItemModel): Boolean {
            // Content matches only another LoadMoreItem with the same flag; an ItemModel of any
            // other type never matches.
            return item is LoadMoreItem && isVisible == item.isVisible
        }
    }

    override var listener: Listener? = null
    private val binding: BriledorViewItemLoadMoreBinding

    init {
        binding = BriledorViewItemLoadMoreBinding.inflate(LayoutInflater.from(context), this)
        this.layoutParams = newLayoutParams()

        binding.loadMoreButton.setOnClickListener {
            // Reports every tap without checking the model; the button is only reachable while
            // update has it shown.
            listener?.onLoadMoreClick(this)
        }
    }

    override fun update(model: LoadMoreItem) {
        if (model.isVisible) {
            binding.loadMoreButton.show()
        } else {
            binding.loadMoreButton.hide()
        }
    }
}
