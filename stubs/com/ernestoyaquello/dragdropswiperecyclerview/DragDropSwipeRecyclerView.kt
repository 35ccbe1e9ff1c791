// Stands in for DragDropSwipeRecyclerView (library not served): a RecyclerView whose rows drag and swipe through an ItemTouchHelper.
package com.ernestoyaquello.dragdropswiperecyclerview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.ernestoyaquello.dragdropswiperecyclerview.listener.OnItemSwipeListener
import nodes.woopapp.R

class DragDropSwipeRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    enum class ListOrientation(internal val drag: Int, internal val swipe: Int) {
        /**
         * Only this one orientation exists here; the library also offers horizontal, grid and
         * unconstrained-dragging lists.
         */
        VERTICAL_LIST_WITH_VERTICAL_DRAGGING(ItemTouchHelper.UP or ItemTouchHelper.DOWN, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT);

        enum class DirectionFlag(internal val flag: Int) {
            UP(ItemTouchHelper.UP), DOWN(ItemTouchHelper.DOWN), LEFT(ItemTouchHelper.LEFT), RIGHT(ItemTouchHelper.RIGHT)
        }
    }

    /** The row layout, from the item_layout attribute. */
    internal val itemLayoutId = context.obtainStyledAttributes(attrs, R.styleable.DragDropSwipeRecyclerView)
        .run { getResourceId(0, 0).also { recycle() } }

    var orientation = ListOrientation.VERTICAL_LIST_WITH_VERTICAL_DRAGGING
    private var disabledDrag = 0
    private var disabledSwipe = 0
    private var swipeListener: OnItemSwipeListener<*>? = null

    private val touchHelper = ItemTouchHelper(object : ItemTouchHelper.Callback() {
        override fun getMovementFlags(rv: RecyclerView, vh: ViewHolder) =
            makeMovementFlags(orientation.drag and disabledDrag.inv(), orientation.swipe and disabledSwipe.inv())

        // Dragging starts from the view the adapter names.
        override fun isLongPressDragEnabled() = false

        override fun onMove(rv: RecyclerView, from: ViewHolder, to: ViewHolder): Boolean {
            (adapter as DragDropSwipeAdapter<*, *>).move(from.bindingAdapterPosition, to.bindingAdapterPosition)
            return true
        }

        override fun onSwiped(vh: ViewHolder, direction: Int) {
            (adapter as DragDropSwipeAdapter<*, *>).swiped(vh.bindingAdapterPosition, direction, swipeListener)
        }
    })

    init {
        touchHelper.attachToRecyclerView(this)
    }

    internal fun startDrag(vh: ViewHolder) = touchHelper.startDrag(vh)

    fun disableDragDirection(direction: ListOrientation.DirectionFlag) {
        disabledDrag = disabledDrag or direction.flag
    }

    fun disableSwipeDirection(direction: ListOrientation.DirectionFlag) {
        disabledSwipe = disabledSwipe or direction.flag
    }

    fun setSwipeListener(listener: OnItemSwipeListener<*>?) {
        swipeListener = listener
    }
}
