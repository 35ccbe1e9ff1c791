/*
 * Adds spacing between RecyclerView items along the scrolling axis, with a separate spacing at the
 * list's two ends.
 */
package ui.base

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(
    private val itemSpacing: Int, private val edgeSpacing: Int = 0
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        val itemCount = parent.adapter?.itemCount ?: 0
        val adapterPosition = parent.getChildAdapterPosition(view)

        // Example with three items, itemSpacing 8, edgeSpacing 16: positions get 16/0, 8/0 and
        // 8/16 before/after; a single item gets 16 on both sides.
        val leadingSpacing = if (adapterPosition == 0) edgeSpacing else itemSpacing
        val trailingSpacing = if (adapterPosition == itemCount - 1) edgeSpacing else 0

        val layoutManager = parent.layoutManager as? LinearLayoutManager
        // Only a vertical LinearLayoutManager or subclass uses top and bottom; every other manager
        // gets left and right.
        if (layoutManager != null && layoutManager.orientation == RecyclerView.VERTICAL) {
            outRect.top = leadingSpacing
            outRect.bottom = trailingSpacing
        } else {
            outRect.left = leadingSpacing
            outRect.right = trailingSpacing
        }
    }
}
