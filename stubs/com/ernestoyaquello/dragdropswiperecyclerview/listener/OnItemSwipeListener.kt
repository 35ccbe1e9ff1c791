// Stands in for DragDropSwipeRecyclerView's OnItemSwipeListener (library not served).
package com.ernestoyaquello.dragdropswiperecyclerview.listener

interface OnItemSwipeListener<T> {
    /**
     * This stub has no UP_TO_DOWN or DOWN_TO_UP, which the library also has.
     */
    enum class SwipeDirection { RIGHT_TO_LEFT, LEFT_TO_RIGHT }

    /** True when the listener deals with the item itself; false lets the adapter drop the row. */
    fun onItemSwiped(position: Int, direction: SwipeDirection, item: T): Boolean
}
