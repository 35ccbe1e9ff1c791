// Stands in for DragDropSwipeRecyclerView's DragDropSwipeAdapter (library not served): binds dataSet into rows of the list's item_layout.
package com.ernestoyaquello.dragdropswiperecyclerview

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.ernestoyaquello.dragdropswiperecyclerview.listener.OnItemSwipeListener
import com.ernestoyaquello.dragdropswiperecyclerview.listener.OnItemSwipeListener.SwipeDirection

/**
 * Keeps its own mutable copy of dataSet, which move and swiped edit in place; binding makes a
 * touch-down on the drag handle start a drag, and a swipe listener returning true keeps the row
 * and only redraws it.
 */
abstract class DragDropSwipeAdapter<T, U : DragDropSwipeAdapter.ViewHolder>(dataSet: List<T> = emptyList()) :
    RecyclerView.Adapter<U>() {

    open class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    private var items = dataSet.toMutableList()

    var dataSet: List<T>
        get() = items
        set(value) {
            items = value.toMutableList()
            notifyDataSetChanged()
        }

    abstract fun getViewHolder(itemView: View): U

    abstract fun onBindViewHolder(item: T, viewHolder: U, position: Int)

    abstract fun getViewToTouchToStartDraggingItem(item: T, viewHolder: U, position: Int): View?

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): U = getViewHolder(
        LayoutInflater.from(parent.context).inflate((parent as DragDropSwipeRecyclerView).itemLayoutId, parent, false)
    )

    override fun onBindViewHolder(holder: U, position: Int) {
        val item = items[position]
        getViewToTouchToStartDraggingItem(item, holder, position)?.setOnTouchListener { _, e ->
            if (e.actionMasked == MotionEvent.ACTION_DOWN) (holder.itemView.parent as DragDropSwipeRecyclerView).startDrag(holder)
            false
        }
        onBindViewHolder(item, holder, position)
    }

    internal fun move(from: Int, to: Int) {
        items.add(to, items.removeAt(from))
        notifyItemMoved(from, to)
    }

    @Suppress("UNCHECKED_CAST")
    internal fun swiped(position: Int, direction: Int, listener: OnItemSwipeListener<*>?) {
        val dir = if (direction == ItemTouchHelper.LEFT) SwipeDirection.RIGHT_TO_LEFT else SwipeDirection.LEFT_TO_RIGHT
        if ((listener as OnItemSwipeListener<T>?)?.onItemSwiped(position, dir, items[position]) == true) {
            notifyItemChanged(position)
        } else {
            items.removeAt(position)
            notifyItemRemoved(position)
        }
    }
}
