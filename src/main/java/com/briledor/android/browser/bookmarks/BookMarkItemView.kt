/*
 * A list row that shows one bookmark's title, URL and favicon and reports taps to a listener.
 * Construction inflates the binding, sets padding, a selectable background and full-width layout,
 * and wires two click handlers. update stores the bound item, so the handlers report whichever
 * bookmark was bound last, and taps before the first update report nothing.
 */
package com.briledor.android.browser.bookmarks

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.briledor.android.browser.R
import com.briledor.android.browser.databinding.BriledorViewItemBookmarkBinding
import com.briledor.android.browser.ui.FaviconView
import com.briledor.android.library.components.recycler_view.neww.ItemView2
import com.briledor.android.library.components.toolbar.ToolbarItemView
import com.briledor.android.library.utils.extensions.dimen

class BookMarkItemView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ItemView2<BookmarkItem, BookMarkItemView.Listener>(context, attrs, defStyleAttr) {
    interface Listener : ItemView2.Listener {
        fun onBookmarkClick(bookMarkItemView: BookMarkItemView, bookmark: BookmarkItem)
        fun onBookmarkEditClick(bookMarkItemView: BookMarkItemView, bookmark: BookmarkItem)
    }

    override var listener: Listener? = null
    private val binding: BriledorViewItemBookmarkBinding
    /**
     * Null until update runs; the click handlers read it at tap time rather than capturing it at
     * construction.
     */
    private var bookmarkItem: BookmarkItem? = null

    init {
        binding = BriledorViewItemBookmarkBinding.inflate(LayoutInflater.from(context), this)

        setPadding(0, context.dimen(R.dimen.listItemPaddingTop), 0, context.dimen(R.dimen.listItemPaddingBottom))
        setBackground(ContextCompat.getDrawable(context, com.briledor.android.library.R.drawable.selectable_item_background))
        setLayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        // The edit button is a toolbar item with id 0; its own click handler takes the tap, so
        // tapping it reports an edit instead of a row click.
        binding.bookmarkItemEditImageView.item =
                ToolbarItemView.Item(
                        0,
                        labelRes = com.briledor.android.library.R.string.common_edit,
                        iconRes = com.briledor.android.browser.R.drawable.briledor_ic_edit_48dp,
                        iconTintRes = com.briledor.android.browser.R.color.briledor_text_high_emphasis_available
                )
        binding.bookmarkItemEditImageView.setOnClickListener {
            bookmarkItem?.let { listener?.onBookmarkEditClick(this, it) }
        }
        setOnClickListener {
            bookmarkItem?.let { listener?.onBookmarkClick(this, it) }
        }
    }

    override fun update(model: BookmarkItem) {
        bookmarkItem = model
        binding.bookmarkItemUrlTextView.text = model.bookmark.url
        binding.bookmarkItemTitleTextView.text = model.bookmark.title
        // Any exception from parsing becomes a null Uri, so the favicon view receives null instead
        // of the bind failing.
        binding.bookmarkItemFaviconView.update(uri = runCatching { Uri.parse(model.bookmark.url) }.getOrNull())
    }
}
