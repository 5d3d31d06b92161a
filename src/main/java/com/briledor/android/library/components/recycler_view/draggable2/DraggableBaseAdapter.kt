/*
 * Keeps an ordered list of models and shows each one in a draggable item view that is built by
 * reflection from a given class. Assigning listItems replaces the list contents but keeps the same
 * list instance, and sends removal, insertion and change notifications. An ItemTouchHelper
 * attached at construction lets rows be dragged through each view's handle. Moves and dismissals
 * act through onItemMove and onItemDismiss, which keep _listItems in the same order as the rows on
 * screen.
 */
package com.briledor.android.library.components.recycler_view.draggable2

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.core.view.MotionEventCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.briledor.android.library.components.recycler_view.ItemModel
import com.briledor.android.library.components.recycler_view.neww.ItemView2
import timber.log.Timber

open class DraggableBaseAdapter<
    MODEL  : ItemModel,
    LISTENER: ItemView2.Listener,
    VIEW   : DraggableItemView<MODEL, LISTENER>
>(
    recyclerView     : RecyclerView,
    private val itemViewClazz: Class<VIEW>,
    var itemViewListener: LISTENER
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    ItemTouchHelperAdapter{
  internal val _listItems = ArrayList<MODEL>()
  /**
   * Refers to the same list object as _listItems, so it shows later changes instead of holding a
   * snapshot.
   */
  val copyListItems : List<MODEL> = _listItems

  /**
   * Attached during construction, so the given RecyclerView has touch handling as soon as the
   * adapter exists.
   */
  private val itemTouchHelper =ItemTouchHelper(SimpleItemTouchHelperCallback(this)).apply {
    attachToRecyclerView(recyclerView)
  }

  /**
   * Removes each old item whose equals match is missing from newList. After each removal it starts
   * a new scan, because positions have shifted. Example: old [A,B,C], new [A,C]: B is removed at
   * 1, then the scan of [A,C] finds nothing.
   */
  private fun cleanDeletedItems(newList: List<MODEL>) {
    val list = ArrayList<MODEL>(_listItems)
    list.forEachIndexed { index,item ->
      val indexOf = newList.indexOf(item)
      if (indexOf == -1){
        _listItems.removeAt(index)
        notifyItemRemoved(index)
        cleanDeletedItems(newList)
        return
      }
    }
  }

  /**
   * Replaces the content of the internal list, keeping its instance,
   * and notifies removed, inserted and changed items.
   */
  var listItems : List<MODEL>
    get() = throw RuntimeException("You can't access to list instance directly,use a custom adapter and _listItems property")
    set(newList) {
      // The first fill does not need per-item diffs.
      if (_listItems.isEmpty()){
        _listItems.addAll(newList)
        notifyDataSetChanged()
      }
      else{
        cleanDeletedItems(newList)

        val oldList = ArrayList<MODEL>(_listItems)

        _listItems.clear()
        _listItems.addAll(newList)

        // Example: old [A,C], new [C,A,D]: C moves 1 to 0 and A moves 0 to 1, so both are changed;
        // D is inserted at 2.
        newList.forEachIndexed { index, newItem ->
          val oldPos = oldList.indexOf(newItem)
          val oldItem =  oldList.getOrNull(oldPos)
          when {
            oldPos == -1-> {
              notifyItemInserted(index)
              Timber.d("AppsFragment - setupViewModel: INSERTED")
            }
            // Update sync or position
            (oldItem != newItem || (index != oldPos))-> {
              notifyItemChanged(index)
              Timber.d("AppsFragment - setupViewModel: UPDATED")
              return@forEachIndexed
            }
            else -> {
              Timber.d("AppsFragment - setupViewModel: NOTHING TO DO")
            }
          }
        }
      }
    }

  /**
   * Uses the first public constructor with exactly one parameter, passing the parent's context.
   * viewType is ignored. The call throws when no constructor like that exists.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    itemViewClazz.constructors.forEach { constructor ->
      if (constructor.parameterTypes.size == 1){
        @Suppress("UNCHECKED_CAST")
        val viewsItem = (constructor.newInstance(parent.context) as DraggableItemView<MODEL, LISTENER>).apply {
          listener = itemViewListener
        }
        return ViewHolder(viewsItem)
      }
    }
    throw RuntimeException("Fail construct item view")
  }

  @SuppressLint("ClickableViewAccessibility")
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // Skips positions that are out of range instead of throwing.
    if (position < 0 || position >= _listItems.size) {
      return
    }
    @Suppress("UNCHECKED_CAST")
    (holder.itemView as DraggableItemView<MODEL, LISTENER>).update(_listItems[position])

    (holder.itemView as DraggableItemView<*, *>).isDraggable = true

    //Allow drag directly from item
    (holder.itemView as DraggableItemView<*, *>).draggableTouchView?.setOnTouchListener { _, event ->
      // Start a drag whenever the handle view it touched
      if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
        itemTouchHelper.startDrag(holder)
      }
      false
    }
  }

  override fun getItemCount(): Int = _listItems.size

  fun getItemAt(position: Int):MODEL {
    return _listItems[position]
  }

  fun notifyItemChanged(model: MODEL) {
    // A model that is not in the list gives index -1, so nothing is notified.
    val index = _listItems.indexOf(model)
    if (index in 0 until _listItems.size) {
      notifyItemChanged(index)
    }
  }

  override fun getItemId(position: Int): Long {
    // Throws when position is outside _listItems.
    return _listItems[position].adapterItemId
  }

  override fun onItemDismiss(position: Int) {
    // Removes the item from the list before notifying, so the count already matches when the
    // RecyclerView asks for it.
    _listItems.removeAt(position)
    notifyItemRemoved(position)
  }

  override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
    // The item leaves its place and the ones between close up, as notifyItemMoved shows it.
    _listItems.add(toPosition, _listItems.removeAt(fromPosition))
    // Example: [A,B,C,D] moving 0 to 2 becomes [B,C,D] and then [B,C,A,D].
    notifyItemMoved(fromPosition, toPosition)
    return true
  }



  /**
   * Static sub-class
   */
  class ViewHolder<
      MODEL  : ItemModel,
      LISTENER: ItemView2.Listener,
      VIEW : DraggableItemView<MODEL, LISTENER>
  >(
      itemView: VIEW
  ) : RecyclerView.ViewHolder(itemView), ItemTouchHelperViewHolder{

    /**
     * Passes the selected state to the item view; onItemClear sets it back to false.
     */
    override fun onItemSelected() {
      (this.itemView as DraggableItemView<*, *>).isDraggableSelected = true
    }

    override fun onItemClear() {
      (this.itemView as DraggableItemView<*, *>).isDraggableSelected = false
    }
  }
}
