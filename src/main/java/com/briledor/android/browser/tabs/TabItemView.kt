/*
 * Draws one tab row showing its URL, title and URL-keyed favicon, plus a red close icon. The card
 * and the close icon send their taps to a Listener, and each tap carries the TabItem most recently
 * passed to update.
 */
package com.briledor.android.browser.tabs

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup

import com.briledor.android.browser.databinding.BriledorViewItemLineTabBinding
import com.briledor.android.library.components.recycler_view.neww.ItemView2
import com.briledor.android.library.components.toolbar.ToolbarItemView

class TabItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ItemView2<TabItem, TabItemView.Listener>(context, attrs, defStyleAttr) {

    /**
     * Inflated with this view as its parent, so the row's children live directly inside
     * TabItemView.
     */
    private val binding: BriledorViewItemLineTabBinding =
        BriledorViewItemLineTabBinding.inflate(LayoutInflater.from(context), this)

    override var listener: Listener? = null

    /**
     * Stays null until the first update call, and both click handlers skip the listener while it
     * is null.
     */
    private var tabItem: TabItem? = null

    init {
        // Set Item to full parent width
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // Id 0 is never read here, and this Item sets no listener, so close taps are handled only
        // by the click listener set further down.
        binding.tabLineItemDeleteImageView.item =
            ToolbarItemView.Item(
                id = 0,
                labelRes = com.briledor.android.library.R.string.common_close,
                iconRes = com.briledor.android.browser.R.drawable.browser_ic_tab_item_close,
                iconTintRes = com.briledor.android.library.R.color.redDark
            )

        binding.tabLineItemCardView.setOnClickListener {
            tabItem?.let { listener?.onTabItemClick(this@TabItemView, it) }
        }
        binding.tabLineItemDeleteImageView.setOnClickListener {
            tabItem?.let { listener?.onTabItemDeleteClick(this@TabItemView, it) }
        }

    }

    /**
     * The model is stored before the views are filled in, so a tap after a rebind reports the new
     * tab rather than the row's previous one.
     */
    override fun update(model: TabItem) {
        tabItem = model
        binding.tabLineItemUrlTextView.text = model.tab.content.url
        binding.tabLineItemTitleTextView.text = model.tab.content.title
        binding.tabLineItemFaviconView.update(
            url = model.tab.content.url
        )
    }

    /**
     * Both callbacks receive the view and its bound item, so the host can act on the tab without
     * keeping its own map from rows to tabs.
     */
    interface Listener : ItemView2.Listener {
        fun onTabItemClick(tabItemView: TabItemView, tabItem: TabItem)
        fun onTabItemDeleteClick(tabItemView: TabItemView, tabItem: TabItem)
    }

}
