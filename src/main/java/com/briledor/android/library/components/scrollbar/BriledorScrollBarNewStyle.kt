/*
 * Shows a vertical strip of letter-group labels beside a RecyclerView, highlights the groups that
 * cover the visible rows, and scrolls the list when a group is touched. The labels come from the
 * configuration's strings, and updateViews rebuilds them by reusing, adding or hiding child views.
 * A scroll listener on the attached RecyclerView stores the first and last visible positions in an
 * observable pair, and each change runs update, which maps those rows to first letters through the
 * listener. The listener and the attached data must be set before the list scrolls or the strip is
 * touched, and release detaches the scroll listener.
 */
package com.briledor.android.library.components.scrollbar

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.briledor.android.library.R
import com.briledor.android.library.utils.AppearanceUtils
import com.briledor.android.library.utils.extensions.hide
import com.briledor.android.library.utils.extensions.normalize
import com.briledor.android.library.utils.extensions.setPadding
import com.briledor.android.library.utils.extensions.show

class BriledorScrollBarNewStyle @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): FrameLayout(context, attrs, defStyleAttr),
    View.OnTouchListener {
    /**
     * Must be non-null whenever update or onTouch needs a row's first letter, because
     * getFirstLetterOfItem dereferences it with !!.
     */
    var listener: BriledorScrollBar.Listener? = null
    private var attachedRecyclerView: RecyclerView? = null
    private val itemsLayout: LinearLayout
    private val data = mutableListOf<BriledorScrollBar.ListItem>()
    private val cornerRadius = AppearanceUtils.convertDpToPxFloat(context, 8)

    /**
     * Setting a configuration rebuilds the labels at once and reapplies the current highlight.
     */
    var configuration: BriledorScrollBar.Configuration = BriledorScrollBar.Configuration.ONE_LETTER
        set(value) {
            field = value
            updateViews()
        }

    /**
     * Holds the last seen first and last visible positions, and its change callback in init drives
     * update.
     */
    private val visibleRangeItems = ObservableField<Pair<Int, Int>>()
    private val recyclerViewOnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            onRecyclerViewScrolled(recyclerView)
        }
    }

    /**
     * Counts the leading children of itemsLayout that belong to the current configuration;
     * getItemView refuses indices beyond it, so update never touches hidden leftover labels.
     */
    private var itemsViewCount = 0

    init {
        itemsLayout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // The column as a whole takes the touches, so a press or drag anywhere picks the label
            // under the finger.
            setOnTouchListener(this@BriledorScrollBarNewStyle)
            val verticalPadding = context.resources.getDimensionPixelSize(R.dimen.default_padding_x0_5)
            setPadding(top = verticalPadding, bottom = verticalPadding)
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        }
        setBackgroundColor(ContextCompat.getColor(context, R.color.littleGrey))
        addView(itemsLayout)
        updateViews()
        visibleRangeItems.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                update()
            }
        })
        itemsViewCount = itemsLayout.childCount
    }

    private fun createItem(item: String): View {
        return ItemTextView(context).apply {
            text = item
            includeFontPadding = false
            gravity = Gravity.CENTER
            setTextColor(ContextCompat.getColor(context, R.color.textDark))
            setTypeface(typeface, Typeface.BOLD)
            textSize = 12f
        }
    }

    companion object {
        /**
         * Packs "0" and then A to Z into labels of at most lettersByItem characters. For 2 this
         * gives "0A", "BC", "DE" … "XY", "Z"; for 1 it gives "0", "A" … "Z", which is 27 labels.
         */
        fun generateConfigurationArray(lettersByItem: Int): Array<String> {
            val result = mutableListOf<String>()
            result.add("0")
            for (c in 65..90) {
                val last = result.lastOrNull()
                if (last != null && last.length < lettersByItem) {
                    result[result.lastIndex] = last + c.toChar()
                } else {
                    result.add(c.toChar().toString())
                }
            }
            return result.toTypedArray()
        }
    }

    private fun updateViews() {
        // The real child count is read first so that getItemView can reuse every existing child,
        // including ones hidden by an earlier, longer configuration.
        itemsViewCount = itemsLayout.childCount
        configuration.items.forEachIndexed { index, item ->
            val itemView = getItemView(index)
            if (itemView != null) {
                itemView.text = item
                itemView.isItemSelected = false
                itemView.show()
            } else {
                val layoutParams = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                    weight = 1f
                }
                itemsLayout.addView(createItem(item), layoutParams)
            }
        }
        // Views left over from a previous, longer configuration are hidden and reset
        val excessItemCount = itemsViewCount - configuration.items.size
        if (excessItemCount > 0) {
            for (index in (itemsViewCount - excessItemCount) until itemsViewCount) {
                (itemsLayout.getChildAt(index) as? ItemTextView)?.isItemSelected = false
                itemsLayout.getChildAt(index).hide()
            }
        }
        // From here on only the active labels count, so update and touch handling ignore the
        // hidden tail.
        itemsViewCount = configuration.items.size
        update()
    }

    fun attachRecyclerView(recyclerView: RecyclerView) {
        // Detaching from the previous list first keeps this bar listening to one RecyclerView at a
        // time.
        attachedRecyclerView?.removeOnScrollListener(recyclerViewOnScrollListener)
        attachedRecyclerView = recyclerView
        recyclerView.addOnScrollListener(recyclerViewOnScrollListener)
    }

    /**
     * Copies the rows without refreshing the highlight, so the new data takes effect on the next
     * change of the visible range or the next touch.
     */
    fun attachData(data: List<BriledorScrollBar.ListItem>) {
        this.data.clear()
        this.data.addAll(data)
    }

    fun release() {
        attachedRecyclerView?.removeOnScrollListener(recyclerViewOnScrollListener)
        attachedRecyclerView = null
    }

    private fun findViewAtPosition(x: Int, y: Int): View? {
        itemsLayout.children.forEach { childView ->
            val location = IntArray(2).also { childView.getLocationOnScreen(it) }
            val left = location[0]
            val right = left + childView.width
            val top = location[1]
            val bottom = top + childView.height
            if (x in left..right && y in top..bottom) {
                return childView
            }
        }
        return null
    }

    // Highlights the letter groups covering the currently visible range of the list
    private fun update() {
        val (firstVisibleItemPosition, lastVisibleItemPosition) = visibleRangeItems.get() ?: return
        // Skips the update when the range holds a negative position or does not fit the current
        // data, for example after attachData with a shorter list.
        if (firstVisibleItemPosition < 0 || lastVisibleItemPosition < 0 || data.isEmpty() || firstVisibleItemPosition >= data.size || lastVisibleItemPosition >= data.size) {
            return
        }
        val firstLetter = getFirstLetterOfItem(data[firstVisibleItemPosition])
        val lastLetter = getFirstLetterOfItem(data[lastVisibleItemPosition])
        // A label lights up when it holds either boundary letter or any letter between them. With
        // rows visible from "Carl" to "Fanny", the letters are C to F, so the labels "BC", "DE"
        // and "FG" light up.
        for (index in 0 until itemsViewCount) {
            val itemView = getItemView(index)!!
            itemView.isItemSelected = itemView.isItemSelectedFor(firstLetter, lastLetter)
        }
        // At the top of the list, the labels before the first lit one are lit too, walking forward
        // from index 0 until an already lit label or the end.
        if (firstVisibleItemPosition == 0) {
            var itemView = getItemView(0)!!
            var index = 0
            while (itemView.isItemSelected.not()) {
                itemView.isItemSelected = true
                if (++index >= itemsViewCount) {
                    break
                }
                itemView = getItemView(index)!!
            }
        }
        // At the bottom of the list, the same walk runs backward from the last label.
        if (lastVisibleItemPosition == data.lastIndex) {
            var index = itemsViewCount - 1
            var itemView = getItemView(index)!!
            while (itemView.isItemSelected.not()) {
                itemView.isItemSelected = true
                if (--index < 0) {
                    break
                }
                itemView = getItemView(index)!!
            }
        }
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (event == null) {
            return false
        }
        // A touch that misses every label is still consumed but does not scroll.
        val touchedView = findViewAtPosition(event.rawX.toInt(), event.rawY.toInt()) ?: return true
        var index = itemsLayout.indexOfChild(touchedView)
        var found = false
        // Walks back through the letter groups until one matches an item, otherwise scrolls to the top
        while (found.not()) {
            val itemView = getItemView(index)!!
            // Each character of the label is looked up as a row's first letter. With rows starting
            // at "D", touching "BC" finds nothing and falls back to "0A", and if that also fails
            // the list goes to the top.
            itemView.text.forEach { c ->
                val foundPositionOfFirstItemStartWith = data.indexOfFirst { getFirstLetterOfItem(it) == c }
                // Only the group's first letter with a match scrolls.
                if (!found && foundPositionOfFirstItemStartWith >= 0) {
                    (attachedRecyclerView?.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(foundPositionOfFirstItemStartWith, 0)
                    found = true
                }
            }
            if (index - 1 < 0) {
                break
            }
            index -= 1
        }
        if (found.not()) {
            (attachedRecyclerView?.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(0, 0)
        }
        // Returning true for every non-null event keeps the rest of the gesture coming here, so a
        // drag along the column keeps re-scrolling the list.
        return true
    }

    private fun onRecyclerViewScrolled(recyclerView: RecyclerView) {
        // The cast requires the attached RecyclerView to use a LinearLayoutManager; any other
        // layout manager throws here.
        val firstVisibleItemPosition = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        val lastVisibleItemPosition = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
        // Storing the pair only on change keeps scrolls that leave the visible range unchanged
        // from rerunning update.
        if ((visibleRangeItems.get()?.first != firstVisibleItemPosition) || (visibleRangeItems.get()?.second != lastVisibleItemPosition)) {
            visibleRangeItems.set(Pair(firstVisibleItemPosition, lastVisibleItemPosition))
        }
    }

    // Digits are all grouped under '0'; an empty name falls back to 'a'
    private fun getFirstLetterOfItem(listItem: BriledorScrollBar.ListItem): Char {
        // Upper-casing after normalizing lets the first letter match the uppercase labels
        // directly.
        listener!!.getScrollBarItemName(context, listItem).toString().normalize().uppercase().let {
            if (it.isNotEmpty() && it[0] in '0'..'9') {
                return '0'
            }
            return if (it.isNotEmpty()) it[0] else 'a'
        }
    }

    private fun getItemView(index: Int) = if (index >= 0 && index < itemsViewCount) itemsLayout.getChildAt(index) as ItemTextView else null

    private class ItemTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): AppCompatTextView(context, attrs, defStyleAttr) {
        var isItemSelected: Boolean = false
            set(value) {
                field = value
                setBackgroundColor(if (value) backgroundSelectedItemColor else backgroundItemColor)
                setTextColor(if (field) textItemSelectedColor else textItemColor)
            }
        private val backgroundSelectedItemColor = ContextCompat.getColor(context, R.color.colorOrdissinaute)
        private val textItemColor = ContextCompat.getColor(context, R.color.textDark)
        private val textItemSelectedColor = ContextCompat.getColor(context, R.color.textLight)
        private var backgroundItemColor = 0

        /**
         * Characters compare by code, so when cEnd comes before cStart the range is empty and only
         * the contains checks can select the label.
         */
        fun isItemSelectedFor(cStart: Char, cEnd: Char): Boolean {
            var selected = text.contains(cStart) || text.contains(cEnd)
            if (selected) return selected
            text.forEach { c ->
                if (c in cStart..cEnd) {
                    return true
                }
            }
            return false
        }
    }
}
