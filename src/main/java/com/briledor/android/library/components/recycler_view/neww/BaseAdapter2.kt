/*
 * Shows one flat list in a RecyclerView, with an optional header at position 0 and an optional
 * footer at the last position. Each slot is on only when its view class is not DummyItemView.
 * update builds the combined list and then either diffs it against the stored list through
 * DiffItemModelCallBack or resets it. Rows are created by reflection from the given view classes
 * and bound by passing the model at each position to ItemView2.update. Stable ids come from each
 * model's adapterItemId.
 */
package com.briledor.android.library.components.recycler_view.neww

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.briledor.android.library.components.recycler_view.ItemModel

/**
 * Passing DummyItemView::class.java as the header or footer class turns that slot off. Listeners
 * are handed to views only when a holder is created, so changing a listener later reaches new
 * views only.
 */
class BaseAdapter2<
        ITEM_MODEL : ItemModel,
        ITEM_LISTENER : ItemView2.Listener,
        ITEM_VIEW : ItemView2<ITEM_MODEL, ITEM_LISTENER>,
        HEADER_MODEL : ItemModel,
        HEADER_LISTENER : ItemView2.Listener,
        HEADER_VIEW : ItemView2<HEADER_MODEL,HEADER_LISTENER>,
        FOOTER_MODEL : ItemModel,
        FOOTER_LISTENER : ItemView2.Listener,
        FOOTER_VIEW : ItemView2<FOOTER_MODEL,FOOTER_LISTENER>,
        >(
    private val itemViewClazz: Class<ITEM_VIEW>,
    private val headerViewClazz: Class<HEADER_VIEW>,
    private val footerViewClazz: Class<FOOTER_VIEW>,
    var itemViewListener: ITEM_LISTENER? = null,
    var headerViewListener: HEADER_LISTENER? = null,
    var footerViewListener: FOOTER_LISTENER? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These codes are returned by getItemViewType and matched in both onCreateViewHolder and
     * onBindViewHolder.
     */
    companion object {
        private const val VIEW_TYPE_ITEM = 1
        private const val VIEW_TYPE_HEADER = 2
        private const val VIEW_TYPE_FOOTER = 3
    }

    /**
     * Holds header, items and footer in display order, and is the only source for count, binding
     * and ids.
     */
    private val _items = arrayListOf<ItemModel>()
    private var _header: HEADER_MODEL? = null
    private var _footer: FOOTER_MODEL? = null

    /**
     * Returns the footer from the last update; clear does not reset it.
     */
    val footer: FOOTER_MODEL?
        get() = _footer

    /**
     * Both flags are fixed at construction, so the header and footer slots cannot be switched on
     * or off later.
     */
    private val isHeader  = headerViewClazz != DummyItemView::class.java
    private val isFooter =  footerViewClazz != DummyItemView::class.java

    /**
     * Read when a holder is created, so only holders made after a change use the new value.
     */
    var isItemsRecyclable : Boolean = true

    init {
        // With stable ids, RecyclerView tracks rows by getItemId, so displayed models need
        // distinct adapterItemId values.
        setHasStableIds(true)
    }

    /**
     * Returns a copy of the combined list; for example, items [a, b] with header h and footer f
     * both on give [h, a, b, f].
     */
    fun update(
        itemsParam: List<ITEM_MODEL>,
        header: HEADER_MODEL? = null,
        footer: FOOTER_MODEL? = null,
        forceUpdate: Boolean = false
    ): List<ItemModel> {
        val newList = arrayListOf<ItemModel>()
        newList.addAll(itemsParam)

        // When a slot is on, its model must be non-null or !! throws; when a slot is off, its
        // argument stays out of the list.
        if(isHeader)  newList.add(0, header!!)
        if(isFooter) newList.add(footer!!)

        _header = header
        _footer = footer
        // The first fill, or a forced update, does a full refresh. The old list is copied so the
        // callback's snapshot stays fixed while _items is refilled before dispatch.
        if (_items.isNotEmpty() && !forceUpdate) {
            val diffResult: DiffUtil.DiffResult =
                DiffUtil.calculateDiff(DiffItemModelCallBack(_items.toList(), newList))
            _items.clear()
            _items.addAll(newList)
            diffResult.dispatchUpdatesTo(this)
        } else {
            _items.apply {
                clear()
                addAll(newList)
            }
            notifyDataSetChanged()
        }
        return newList.toList()
    }

    // Views are instantiated through their single-argument (Context) constructor.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each branch uses the first public constructor with exactly one parameter and passes
        // parent.context to it.
        when (viewType) {
            VIEW_TYPE_FOOTER ->{
                footerViewClazz.constructors.forEach {
                    if (it.parameterTypes.size ==1) {
                        val view = it.newInstance(parent.context) as ItemView2<FOOTER_MODEL, FOOTER_LISTENER>
                        view.listener = footerViewListener
                        return ViewHolder(view, isItemsRecyclable)
                    }
                }
            }

            VIEW_TYPE_HEADER -> {
                headerViewClazz.constructors.forEach {
                    if (it.parameterTypes.size ==1) {
                        val view = it.newInstance(parent.context) as ItemView2<HEADER_MODEL, HEADER_LISTENER>
                        view.listener = headerViewListener
                        return ViewHolder(view, isItemsRecyclable)
                    }
                }
            }

            VIEW_TYPE_ITEM -> {
                itemViewClazz.constructors.forEach {
                    if (it.parameterTypes.size ==1) {
                        val view = it.newInstance(parent.context) as ItemView2<ITEM_MODEL, ITEM_LISTENER>
                        view.listener = itemViewListener
                        return ViewHolder(view, isItemsRecyclable)
                    }
                }
            }
        }
        // Reached for an unknown view type, or when the class has no one-parameter public
        // constructor.
        throw RuntimeException("Fail construct item view $viewType")

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // All three branches bind the same way: the model at that position is cast to the view's
        // expected type.
        when (getItemViewType(position)) {
            VIEW_TYPE_FOOTER -> (holder.itemView as ItemView2<ItemModel, ItemView2.Listener>).update(_items[position])
            VIEW_TYPE_HEADER -> (holder.itemView as ItemView2<ItemModel, ItemView2.Listener>).update(_items[position])
            VIEW_TYPE_ITEM -> (holder.itemView as ItemView2<ItemModel, ItemView2.Listener>).update(_items[position])
        }
    }


    override fun getItemCount(): Int = _items.size

    /**
     * With header and footer on and 4 rows, position 0 is the header, 3 is the footer and 1–2 are
     * items; with 1 row, the header test wins.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            isHeader && position == 0 -> VIEW_TYPE_HEADER
            isFooter && position == itemCount - 1 -> VIEW_TYPE_FOOTER
            else -> VIEW_TYPE_ITEM
        }
    }

    /**
     * Replaces the first row whose isItemSame matches and redraws only that row; with no match,
     * index is -1 and nothing happens.
     */
    fun notifyItemChanged(model: ITEM_MODEL) {
        val index = _items.indexOfFirst { it.isItemSame(model) }
        if (index in 0.._items.lastIndex) {
            _items[index] = model
            notifyItemChanged(index)
        }
    }


    override fun getItemId(position: Int): Long = _items[position].adapterItemId


    /**
     * Also removes the header and footer rows, and the next update then takes the full-refresh
     * path.
     */
    fun clear(){
    val size = _items.size
        _items.clear()
        notifyItemRangeRemoved(0, size)
    }

    /**
     * Passing false keeps RecyclerView from reusing this holder for other positions.
     */
    class ViewHolder<VIEW : View>(
        itemView: VIEW,
        isRecyclable: Boolean = true
    ) : RecyclerView.ViewHolder(itemView) {
        init {
            setIsRecyclable(isRecyclable)
        }
    }
}
