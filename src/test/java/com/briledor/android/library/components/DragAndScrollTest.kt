/*
 * Drives two list behaviours with synthetic touch events. The first is dragging a row by its
 * handle in a DraggableBaseAdapter; the second is tapping a letter on either scroll bar style to
 * jump to the first matching name. A plain activity hosts a RecyclerView with a
 * LinearLayoutManager, and touch sends one MotionEvent straight to a view. idle advances the main
 * looper by a second so that layouts, animations and scrolls finish between steps. The scroll bar
 * test also checks how StringBriledorScrollBarComparator orders digits, case and accents.
 */
package com.briledor.android.library.components

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.briledor.android.library.components.recycler_view.draggable2.DraggableBaseAdapter
import com.briledor.android.library.components.recycler_view.draggable2.DraggableItemView
import com.briledor.android.library.components.recycler_view.neww.ItemView2
import com.briledor.android.library.components.recycler_view.neww.StringItem
import com.briledor.android.library.components.scrollbar.BriledorScrollBar
import com.briledor.android.library.components.scrollbar.BriledorScrollBarNewStyle
import com.briledor.android.library.components.scrollbar.StringBriledorScrollBarComparator
import java.time.Duration
import kotlin.reflect.KMutableProperty0
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DragAndScrollTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * Advancing the clock by one second lets delayed work run, not only the work already queued.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    private fun touch(view: View, action: Int, x: Float, y: Float) {
        val at = SystemClock.uptimeMillis()
        // Both down time and event time are now, and the coordinates are taken relative to the
        // view the event is dispatched to.
        view.dispatchTouchEvent(MotionEvent.obtain(at, at, action, x, y, 0))
    }

    private fun list(adapter: RecyclerView.Adapter<*>?) = RecyclerView(activity).apply {
        layoutManager = LinearLayoutManager(activity)
        this.adapter = adapter
    }

    /** A row of a reorderable list: its name and, on its left, the handle that drags it. */
    class Row(context: Context) : DraggableItemView<StringItem, ItemView2.Listener>(context) {
        /**
         * A 50 by 100 handle at the row's left edge, so with rows 100 tall a touch at x 10 lands
         * on the handle of the row under it.
         */
        override val draggableTouchView = View(context).also { addView(it, LayoutParams(50, 100)) }
        /**
         * Changed by the drag handling; the test reads it to see the drag start and end.
         */
        override var isDraggableSelected = false

        init {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100)
        }
    }

    @Test
    fun draggingAnItemByItsHandleMovesItAndTheAdapterHearsTheNewOrder() {
        val orders = mutableListOf<List<String>>()
        // The adapter takes the list in its constructor, so the list is made without one and
        // receives the adapter afterwards.
        val list = list(null)
        val adapter = object : DraggableBaseAdapter<StringItem, ItemView2.Listener, Row>(list, Row::class.java, object : ItemView2.Listener {}) {
            // Records the order after each move reported to the adapter, so the test can count how
            // many moves were reported.
            override fun onItemMove(fromPosition: Int, toPosition: Int) =
                super.onItemMove(fromPosition, toPosition).also { orders += copyListItems.map { it.string } }
        }.also { list.adapter = it }
        adapter.listItems = listOf("a", "b", "c", "d").map { StringItem(it) }
        activity.setContentView(list)
        idle()
        val first = list.getChildAt(0) as Row
        // At y 50 the touch falls in the first 100-pixel row, on its handle, which selects that
        // row for dragging.
        touch(list, MotionEvent.ACTION_DOWN, 10f, 50f)
        assertTrue(first.isDraggableSelected)
        touch(list, MotionEvent.ACTION_MOVE, 10f, 60f)
        // After a small first move, the touch jumps to y 260, the middle of the third row. That
        // moves a from index 0 to index 2, and b and c shift up.
        touch(list, MotionEvent.ACTION_MOVE, 10f, 260f)
        idle()
        touch(list, MotionEvent.ACTION_UP, 10f, 260f)
        idle()
        assertEquals(listOf("b", "c", "a", "d"), adapter.copyListItems.map { it.string })
        assertEquals(listOf("b", "c", "a", "d"), (0 until 4).map { (list.findViewHolderForAdapterPosition(it)!!.itemView as Row).model!!.string })
        assertFalse(first.isDraggableSelected)
        // A single entry means onItemMove ran once for the whole drag.
        assertEquals(listOf(listOf("b", "c", "a", "d")), orders)
    }

    /**
     * Scroll bar items only need a name, which the listener below returns.
     */
    data class Name(val name: String) : BriledorScrollBar.ListItem

    @Test
    fun touchingALetterOfEitherScrollBarScrollsToTheFirstNameWithIt() {
        // The comparator puts the digit-leading name first, then sorts letters without regard to
        // case, with É after E, as the next line checks.
        val names = (('B'..'Z').map { "$it-name" } + listOf("Émile", "3 Suisses", "anne")).sortedWith(StringBriledorScrollBarComparator())
        assertEquals(listOf("3 Suisses", "anne", "B-name", "C-name", "D-name", "E-name", "Émile"), names.take(7))
        val rows = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = names.size
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(TextView(parent.context).apply { layoutParams = RecyclerView.LayoutParams(-1, 50) }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) { (holder.itemView as TextView).text = names[position] }
        }
        val namer = object : BriledorScrollBar.Listener {
            override fun getScrollBarItemName(context: Context, listItem: BriledorScrollBar.ListItem) = (listItem as Name).name
        }
        val data = names.map { Name(it) }
        val oldBar = BriledorScrollBar(activity).apply { listener = namer; attachData(data) }
        val newBar = BriledorScrollBarNewStyle(activity).apply { listener = namer; attachData(data) }
        // Both bar styles run the same checks. Each entry pairs a bar with its attach function and
        // configuration property, so the loop can call them without a shared type.
        listOf<Triple<FrameLayout, (RecyclerView) -> Unit, KMutableProperty0<BriledorScrollBar.Configuration>>>(
            Triple(oldBar, oldBar::attachRecyclerView, oldBar::configuration), Triple(newBar, newBar::attachRecyclerView, newBar::configuration)
        ).forEach { (bar, attach, configuration) ->
            val list = list(rows).also(attach)
            activity.setContentView(LinearLayout(activity).apply {
                addView(list, LinearLayout.LayoutParams(0, -1, 1f))
                // The list takes the remaining width and the bar a 60-pixel column at full height.
                addView(bar, LinearLayout.LayoutParams(60, -1))
            })
            idle()
            // The bar's first child holds one TextView per letter label.
            val letters = bar.getChildAt(0) as ViewGroup
            // Each pair is a letter label and the name expected at the top after touching it. 0
            // leads to the digit-leading name, A matches the lowercase anne, and the two-letter
            // labels 0A and BC are sought only after the switch to TWO_LETTERS.
            for ((letter, name) in listOf("M" to "M-name", "A" to "anne", "0" to "3 Suisses", "0A" to "3 Suisses", "BC" to "B-name")) {
                // The switch happens once, before the first two-letter label, and the bar gets a
                // second to rebuild its labels.
                if (letter == "0A") configuration.set(BriledorScrollBar.Configuration.TWO_LETTERS).also { idle() }
                val item = (0 until letters.childCount).map { letters.getChildAt(it) as TextView }.first { it.text == letter }
                val at = IntArray(2).also { item.getLocationOnScreen(it) }
                // The touch is placed at the label's centre, taken from its on-screen location.
                touch(letters, MotionEvent.ACTION_DOWN, at[0] + item.width / 2f, at[1] + item.height / 2f)
                idle()
                // The first visible row must hold the expected name.
                val first = (list.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                assertEquals(name, names[first])
            }
        }
    }
}
