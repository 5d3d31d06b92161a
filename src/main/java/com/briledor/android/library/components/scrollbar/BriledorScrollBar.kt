/*
 * A vertical letter index shown beside a RecyclerView, with the letter entries stacked in a
 * LinearLayout inside a FrameLayout whose corners are clipped round. Scroll events from the
 * attached RecyclerView give the first and last visible positions, stored in an observable pair.
 * Each change of that pair runs update(), which highlights the entries covering the first letters
 * of the visible items. A touch finds the entry under the finger and scrolls the list to the first
 * item starting with that letter, or with an earlier one. The listener must be set before
 * highlighting or touch reach non-empty data, and release() detaches the scroll listener.
 */
package com.briledor.android.library.components.scrollbar

import android.content.Context
import android.graphics.Color
import android.graphics.Outline
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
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
import com.briledor.android.library.utils.extensions.show

import java.util.Locale

class BriledorScrollBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), View.OnTouchListener {

    /**
     * The bar reads an item only through Listener.getScrollBarItemName.
     */
    interface ListItem
    interface Listener
    {
        // The first character of this name, after normalize and uppercase, decides which entry the
        // item falls under.
        fun getScrollBarItemName(context: Context, listItem: ListItem) : CharSequence
    }

    var listener: Listener? = null

    private val itemsLayout: LinearLayout
    /**
     * Visible positions and scroll targets index into this list, so it must be in the same order
     * as the RecyclerView's adapter.
     */
    private val data = mutableListOf<ListItem>()

    private var attachedRecyclerView: RecyclerView? = null
    /**
     * This is kept in a field so that attachRecyclerView and release can remove the same instance
     * they added.
     */
    private val recyclerViewOnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            onRecyclerViewScrolled(recyclerView)
        }
    }

    private val cornerRadius = AppearanceUtils.convertDpToPxFloat(context, 16)

    enum class Configuration(val items: Array<String>) {
        ONE_LETTER(generateConfigurationArray(1)),
        TWO_LETTERS(generateConfigurationArray(2)),
        THREE_LETTERS(generateConfigurationArray(3)),
    }

    companion object {
        /**
         * The digit entry "0" is created first, so with several letters per entry it absorbs
         * letters: 1 gives "0","A".."Z" (27 entries), 2 gives "0A","BC",…,"XY","Z" (14 entries),
         * and 3 gives "0AB","CDE",…,"XYZ" (9 entries).
         */
        fun generateConfigurationArray(lettersByItem: Int): Array<String> {
            val list = mutableListOf<String>()
            var currentLetterCode = 'A'.toInt()
            list.add("0")
            while (currentLetterCode <= 'Z'.toInt())
            {
                val currentItemString = list.lastOrNull()

                // Keep filling the last entry until it holds lettersByItem characters, then start
                // a new entry.
                if (currentItemString != null && currentItemString.length < lettersByItem)
                    list[list.size - 1] = currentItemString + currentLetterCode.toChar()
                else
                    list.add(currentLetterCode.toChar().toString())
                currentLetterCode++
            }
            return list.toTypedArray()
        }
    }

    /**
     * Existing entry views are relabelled, extra ones are added or hidden, and the highlighting is
     * applied again.
     */
    var configuration: Configuration = Configuration.ONE_LETTER
        set(value) {
            field = value
            updateViews()
        }

    /**
     * Holds the first and last visible adapter positions, and update() runs whenever a different
     * pair is set.
     */
    private val visibleRangeItems = ObservableField<Pair<Int, Int>>()

    /**
     * The previous RecyclerView is detached first, so only one list drives the bar.
     */
    fun attachRecyclerView(recyclerView: RecyclerView) {
        this.attachedRecyclerView?.removeOnScrollListener(this.recyclerViewOnScrollListener)
        this.attachedRecyclerView = recyclerView

        recyclerView.addOnScrollListener(this.recyclerViewOnScrollListener)
    }

    /**
     * This does not refresh the highlighting, which waits for the next range change or
     * configuration change.
     */
    fun attachData(data: List<ListItem>)
    {
        this.data.clear()
        this.data.addAll(data)
    }

    /**
     * Counts the active entries, which can be fewer than the layout's children because unused
     * views are hidden rather than removed.
     */
    private var itemsViewCount = 0

    init {
        itemsLayout = LinearLayout(context).apply {
            this.orientation = LinearLayout.VERTICAL
            // One touch listener sits on the whole column, and onTouch picks the entry from the
            // raw coordinates.
            this.setOnTouchListener(this@BriledorScrollBar)
            this.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            this.setBackgroundColor(ContextCompat.getColor(this.context, R.color.backgroundDark))
        }

        addView(itemsLayout)

        // The range is still null here, so update() returns early and never reaches listener!!.
        updateViews()

        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View?, outline: Outline?) {
                if (outline == null)
                    return

                // The left edge is pushed out by the radius, so the left corners lie outside the
                // view and only the right corners look rounded.
                val left = -(cornerRadius.toInt())
                val top = 0
                val right = view!!.width
                val bottom = view.height
                val cornerRadius = cornerRadius

                outline.setRoundRect(left, top, right, bottom, cornerRadius)
            }
        }
        clipToOutline = true

        visibleRangeItems.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                update()
            }
        })

        // At construction every entry got a new child, so the child count equals the configuration
        // size.
        itemsViewCount = itemsLayout.childCount
    }

    fun release() {
        attachedRecyclerView?.removeOnScrollListener(recyclerViewOnScrollListener)
        attachedRecyclerView = null
    }

    private fun update()
    {
        // This rejects -1 from the layout manager on an empty list and any positions past data,
        // for example before attachData.
        if (visibleRangeItems.get() == null || visibleRangeItems.get()!!.first < 0 || visibleRangeItems.get()!!.first >= data.size || visibleRangeItems.get()!!.second < 0 || visibleRangeItems.get()!!.second >= data.size)
            return // wrong range

        val firstLetter = getFirstLetterOfItem(data[visibleRangeItems.get()!!.first])
        val lastLetter = getFirstLetterOfItem(data[visibleRangeItems.get()!!.second])

        // An entry lights up if it contains either boundary letter or has any character between
        // them.
        for (i in 0 until itemsViewCount)
        {
            val itemView = getItemView(i)!!

            itemView.isItemSelected = itemView.isItemSelectedFor(firstLetter, lastLetter)
        }

        // At the top of the list, entries before the first letter are lit as well, up to the first
        // one already lit. For example, if the visible names start C..F, then "0", "A" and "B" are
        // lit and the walk stops at "C".
        if (visibleRangeItems.get()!!.first == 0)
        {
            var index = 0

            var itemView = getItemView(index)!!
            while (!itemView.isItemSelected)
            {
                itemView.isItemSelected = true
                index++

                if (index >= itemsViewCount)
                    break

                itemView = getItemView(index)!!
            }
        }

        // This does the same at the bottom of the list, walking up from the last entry.
        if (visibleRangeItems.get()!!.second == data.size - 1)
        {
            var index = itemsViewCount - 1

            var itemView = getItemView(index)!!
            while (!itemView.isItemSelected)
            {
                itemView.isItemSelected = true
                index--

                if (index < 0)
                    break

                itemView = getItemView(index)!!
            }
        }
    }

    override fun onTouch(v: View?, ev: MotionEvent?): Boolean {
        ev?.run {
            // Returning true even when the touch misses every entry keeps the gesture, so later
            // move events still arrive and dragging keeps scrolling.
            val itemView = findViewAtPosition(this.rawX.toInt(), this.rawY.toInt()) ?: return true

            // If no entry at or above the touched one matches any item, the list goes back to the
            // top.
            val viewFounded = findLetterAndJumpToItem(itemsLayout.indexOfChild(itemView)) ?: return false
            if (!viewFounded)
                (attachedRecyclerView?.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(0, 0)

            return true
        }

        return false
    }

    // Walks back through the scroll bar items until one of their letters matches an item of the list.
    // Returns null when an item view is missing.
    private fun findLetterAndJumpToItem(indexOfView: Int): Boolean?
    {
        var viewIndex = indexOfView

        var viewFounded = false

        while (!viewFounded)
        {
            val itemView = getItemView(viewIndex) ?: return null
            val text = itemView.text ?: return null

            // Letters are tried left to right, so "BC" prefers items under B.
            for (index in 0 until text.length)
            {
                val letter = text[index]

                // Only the first letter of the item that has a match scrolls, so it decides the
                // position.
                val index1erLetterFound = data.indexOfFirst { getFirstLetterOfItem(it) == letter }
                if (!viewFounded && index1erLetterFound >= 0)
                {
                    (attachedRecyclerView?.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(index1erLetterFound, 0)
                    viewFounded = true
                }
            }

            // Example with ONE_LETTER and items starting A and D: touching "C" finds no C, then no
            // B, then A, and scrolls to the first A item.
            viewIndex--
            if (viewIndex < 0)
                break
        }

        return viewFounded
    }

    /**
     * Raw screen coordinates are compared with each child's on-screen bounds, edges included. A
     * child at or past itemsViewCount makes getItemView return null, so onTouch returns false.
     */
    private fun findViewAtPosition(x: Int, y: Int): View? {
        itemsLayout.children.forEach { view ->
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            val viewX = location[0]
            val viewY = location[1]

            if (viewX <= x && x <= viewX + view.width && viewY <= y && y <= viewY + view.height)
                return view
        }

        return null
    }

    private fun onRecyclerViewScrolled(recyclerView: RecyclerView)
    {
        // This assumes a LinearLayoutManager: the cast or !! throws otherwise.
        val first = (recyclerView.layoutManager!! as LinearLayoutManager).findFirstVisibleItemPosition()
        val last = (recyclerView.layoutManager!! as LinearLayoutManager).findLastVisibleItemPosition()

        // Setting the pair only when a position changes avoids an update() on every scrolled
        // pixel.
        if (visibleRangeItems.get() == null || visibleRangeItems.get()!!.first != first || visibleRangeItems.get()!!.second != last)
        {
            val newVisibleRange = Pair(first, last)

            visibleRangeItems.set(newVisibleRange)
        }
    }

    private fun createItem(item: String): View {
        return ItemTextView(context).apply {
            this.text = item
            this.includeFontPadding = false
            this.gravity = Gravity.CENTER
            this.setTextColor(Color.WHITE)
            this.setTypeface(this.typeface, Typeface.BOLD)
            this.textSize = 12f
        }
    }

    /**
     * Names starting with a digit map to '0' to match the digit entry, for example "3D" gives '0'
     * and "apple" gives 'A'. An empty name gives lowercase 'a', which no entry text contains.
     */
    private fun getFirstLetterOfItem(listItem: ListItem): Char = listener!!.getScrollBarItemName(context, listItem).toString().normalize().uppercase(Locale.getDefault())
        .run { if (this.isNotEmpty() && this[0] in '0'..'9') '0' else if (this.isNotEmpty()) this[0] else 'a' }

    private fun updateViews() {
        // This is first set to the full child count, so that getItemView can reach hidden children
        // and reuse them.
        itemsViewCount = itemsLayout.childCount

        configuration.items.forEachIndexed { index, value ->
            val view = getItemView(index)
            if (view != null) {
                view.text = value
                view.isItemSelected = false
                // The view is shown again because a shorter configuration may have hidden it.
                view.show()
            } else {
                val linearParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    // A weight of 1 on every entry splits the height equally.
                    this.weight = 1f
                }

                itemsLayout.addView(createItem(value), linearParams)
            }
        }

        // Going from ONE_LETTER (27 views) to THREE_LETTERS (9) gives a diff of 18 and hides
        // children 9 to 26. Going from TWO_LETTERS to ONE_LETTER reuses 14 views and adds 13.
        val diff = itemsViewCount - configuration.items.size
        if (diff > 0)
        {
            // the current configuration has fewer items than the existing item views,
            // so all remaining item views are deselected and hidden
            for (i in (itemsViewCount - diff) until itemsViewCount)
            {
                val itemView = itemsLayout.getChildAt(i)?.also { (it as? ItemTextView)?.isItemSelected = false }
                itemView?.hide()
            }
        }

        itemsViewCount = configuration.items.size
        update()
    }

    /**
     * The bound is the active count, not the child count, so hidden extras are ignored. The cast
     * assumes every child is an ItemTextView.
     */
    private fun getItemView(index: Int) : ItemTextView? {
        if (index < 0 || index >= itemsViewCount)
            return null

        return itemsLayout.getChildAt(index) as ItemTextView
    }

    private class ItemTextView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : AppCompatTextView(context, attrs, defStyleAttr) {

        /**
         * Zero is a transparent colour, so unselected entries show the column's dark background.
         */
        private var backgroundItemColor = 0
        private var backgroundSelectedItemColor: Int

        init {
            backgroundSelectedItemColor = ContextCompat.getColor(context, R.color.colorOrdissinaute)
        }

        var isItemSelected = false
            set(value) {
                field = value

                this.setBackgroundColor(if (value) backgroundSelectedItemColor else backgroundItemColor)
            }

        /**
         * Digits sort before letters, so with a range 'A'..'C' the entry "BC" matches through the
         * range check while "0" does not.
         */
        fun isItemSelectedFor(cStart: Char, cEnd: Char): Boolean {
            if (this.text.contains(cStart) || this.text.contains(cEnd))
                return true

            this.text.forEach { c ->
                if (cStart <= c && c <= cEnd)
                    return true
            }
            return false
        }

    }
}
