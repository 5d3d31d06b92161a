/*
 * Exercises the list adapter, which shows a header, items and a footer, and the staggered grid
 * layout manager's column count. `Row` is a minimal item view: `update` keeps the model through
 * `super` and binds the label and the click. The list test applies two updates and reads the model
 * of each laid-out child after idling the main looper, so diffed changes are visible. The grid
 * test builds a new manager for each screen configuration.
 */
package com.briledor.android.library.components

import android.app.Activity
import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.briledor.android.library.components.grid.BasicStaggeredGridLayoutManager
import com.briledor.android.library.components.recycler_view.neww.BaseAdapter2
import com.briledor.android.library.components.recycler_view.neww.ItemView2
import com.briledor.android.library.components.recycler_view.neww.StringItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ListsTest {

    /** A row as the app's list rows are written: one Context constructor, update and a listener. */
    class Row(context: Context) : ItemView2<StringItem, Row.Listener>(context) {
        interface Listener : ItemView2.Listener {
            fun onRowClick(item: StringItem)
        }

        /**
         * The label is added once at construction, so each bind only sets its text.
         */
        private val label = TextView(context).also { addView(it) }

        override fun update(model: StringItem) {
            // `super.update` stores the model that `rows()` reads back; skipping it would make
            // `model!!` throw.
            super.update(model)
            label.text = model.string
            // The click listener is replaced on every bind, so a recycled row reports the item it
            // shows now.
            setOnClickListener { listener?.onRowClick(model) }
        }
    }

    @Test
    fun aListShowsHeaderItemsAndFooterAndFollowsDiffedUpdates() {
        val clicked = mutableListOf<String>()
        val listener = object : Row.Listener {
            override fun onRowClick(item: StringItem) { clicked += item.string }
        }
        // The same row class and listener serve the header, the items and the footer.
        val adapter = BaseAdapter2(Row::class.java, Row::class.java, Row::class.java, listener, listener, listener)
        val list = RecyclerView(Robolectric.buildActivity(Activity::class.java).setup().get()).apply {
            layoutManager = LinearLayoutManager(context)
            // Without an item animator, removed rows detach at once, so childCount matches the
            // current list.
            itemAnimator = null
            this.adapter = adapter
            (context as Activity).setContentView(this)
        }
        // Idles first, because the adapter's diffed updates may be applied through posted work.
        val rows = {
            ShadowLooper.idleMainLooper()
            (0 until list.childCount).map { (list.getChildAt(it) as Row).model!!.string }
        }
        val header = StringItem("History")
        adapter.update(listOf(StringItem("a"), StringItem("b"), StringItem("c")), header, StringItem("Load more"))
        assertEquals(listOf("History", "a", "b", "c", "Load more"), rows())

        val end = StringItem("End")
        // Drops "b" and swaps the footer while reusing the same header instance.
        adapter.update(listOf(StringItem("a"), StringItem("c")), header, end)
        assertEquals(listOf("History", "a", "c", "End"), rows())
        // `footer` holds the latest footer instance passed to `update`.
        assertEquals(end, adapter.footer)

        // Child 2 is "c": the header is at 0 and "a" at 1.
        list.getChildAt(2).performClick()
        assertEquals(listOf("c"), clicked)
    }

    @Test
    fun theGridHasTwoColumnsOnlyOnALandscapeTablet() {
        // A new manager per call, so each reads the qualifiers in force at that moment.
        val columns = { BasicStaggeredGridLayoutManager(RuntimeEnvironment.getApplication()).spanCount }
        assertEquals(1, columns())
        // A wide screen in portrait still gets one column; only the landscape configuration below
        // gets two.
        RuntimeEnvironment.setQualifiers("sw800dp-w800dp-h1280dp-port")
        assertEquals(1, columns())
        RuntimeEnvironment.setQualifiers("sw800dp-w1280dp-h800dp-land")
        assertEquals(2, columns())
    }
}
