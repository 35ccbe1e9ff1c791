/*
 * Calls onEndReached when a scroll state change finds that the list can no longer scroll down. It
 * does not fire again until resetLoadPending clears the guard, and setEnabled turns the trigger on
 * or off. A list too short to scroll fires on any state change.
 */
package app.taskset.list

import androidx.recyclerview.widget.RecyclerView

class ScrollEndListener(
    private var enabled: Boolean = true,
    private val onEndReached: () -> Unit
) : RecyclerView.OnScrollListener() {

    private var loadPending = false

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        val noMoreScroll = recyclerView.canScrollVertically(1).not()
        val allowScroll = enabled && noMoreScroll && loadPending.not()
        if (allowScroll) {
            loadPending = true
            onEndReached()
        }
    }

    fun resetLoadPending() {
        loadPending = false
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }
}
