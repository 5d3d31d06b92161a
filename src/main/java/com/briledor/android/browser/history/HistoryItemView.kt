/*
 * Shows one browsing-history entry as a list row with a favicon, a title, the URL, an optional
 * date line and a delete button. The init block inflates the layout and wires the click handlers
 * once. After that, each update stores the current HistoryItem and refreshes the row. Both
 * handlers read that stored item when they report clicks to the Listener, so a row tap is reported
 * only after update has stored an item.
 */
package com.briledor.android.browser.history

import android.content.Context
import android.text.format.DateFormat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.briledor.android.browser.R
import com.briledor.android.browser.databinding.BriledorViewHistoryItemBinding
import com.briledor.android.browser.ui.FaviconView
import com.briledor.android.library.components.recycler_view.neww.ItemView2
import com.briledor.android.library.components.toolbar.ToolbarItemView
import com.briledor.android.library.utils.extensions.dimen
import java.util.Date

class HistoryItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ItemView2<HistoryItem, HistoryItemView.Listener>(context, attrs, defStyleAttr) {

    /**
     * Callbacks to the host; the delete callback has an empty default body, so implementers need
     * to override only the row click.
     */
    interface Listener : ItemView2.Listener {
        fun onHistoryItemClick(historyItemView: HistoryItemView, historyItem: HistoryItem)
        fun onHistoryItemDeleteClick(historyItemView: HistoryItemView, historyItem: HistoryItem) {
        }
    }

    override var listener: Listener? = null
    private val binding: BriledorViewHistoryItemBinding

    /**
     * Set by update and read by both click handlers; it is null until the first update.
     */
    private var historyItem: HistoryItem? = null

    init {
        // Inflates the row layout with this view as the parent, so the child views live inside
        // this ItemView2.
        binding = BriledorViewHistoryItemBinding.inflate(LayoutInflater.from(context), this)
        // The row fills the parent's width, and its height follows the content.
        this.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        binding.historyItemIconTitleUrlConstraintLayout.setPadding(0, context.dimen(R.dimen.listItemPaddingTop), 0, context.dimen(R.dimen.listItemPaddingBottom))
        binding.historyItemIconTitleUrlConstraintLayout.background = ContextCompat.getDrawable(context, com.briledor.android.library.R.drawable.selectable_item_background)
        // Sets up the delete button as a toolbar item with a red-tinted delete-forever icon and
        // the shared delete label.
        binding.historyItemEditImageView.item = ToolbarItemView.Item(
                0,
                iconRes = R.drawable.briledor_ic_delete_forever_48dp,
                labelRes = com.briledor.android.library.R.string.common_delete,
                iconTintRes = com.briledor.android.library.R.color.redDark
        )
        binding.historyItemEditImageView.setOnClickListener {
            if (binding.historyItemDateTextView != null) {
                listener?.onHistoryItemDeleteClick(this, historyItem!!)
            }
        }
        // Taps on the row body, not on the delete button, open the entry; the null check drops
        // taps made before any update.
        binding.historyItemIconTitleUrlConstraintLayout.setOnClickListener {
            if (historyItem != null) {
                listener?.onHistoryItemClick(this, historyItem!!)
            }
        }
    }

    override fun update(model: HistoryItem) {
        historyItem = model

        // Passes the item just stored above, so the favicon matches this entry.
        binding.historyItemFaviconView.update(historyItem)
        // A null or empty title shows the fixed placeholder text instead; otherwise the
        // CharSequence is converted to a String.
        binding.historyItemTitleTextView.text = model.visitInfo.title.let {
            if (it.isNullOrEmpty()) {
                "Pas de titre"
            } else {
                it.toString()
            }
        }
        binding.historyItemUrlTextView.text = model.visitInfo.url
        binding.historyItemDateTextView.visibility = if (model.showDate) View.VISIBLE else View.GONE

        // The date text is formatted only while it is visible, so a hidden date view keeps
        // whatever text it showed before.
        if (binding.historyItemDateTextView.visibility == View.VISIBLE) {
            // Date reads visitTime as epoch milliseconds; the pattern gives the full weekday name,
            // the unpadded day number, the full month name and a four-digit year.
            binding.historyItemDateTextView.text = DateFormat.format("EEEE d MMMM yyyy", Date(model.visitInfo.visitTime))
        }
    }
}
