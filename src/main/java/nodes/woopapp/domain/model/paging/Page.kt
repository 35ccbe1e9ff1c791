/*
 * Holds one page of query results plus the Firestore snapshot used as the resume cursor, a size
 * limit defaulting to 25, and a flag for having reached the end.
 */
package nodes.woopapp.domain.model.paging

import com.google.firebase.firestore.DocumentSnapshot

data class Page<T>(
    var items: List<T>,
    override val lastElement: DocumentSnapshot? = null,
    override val maxPageSize: Int = 25,
    override val hasReachedLast: Boolean = false
) : PageInfo {
    fun isEmpty() = items.isEmpty()

    /**
     * Swaps in items of another type while keeping the cursor and both flags unchanged.
     */
    fun <U> copy(newItems: List<U>): Page<U> = Page(newItems, lastElement, maxPageSize, hasReachedLast)

    override fun toString(): String {
        val docId = lastElement?.reference?.id

        return "Page(lastElement:$docId, items: ${items.size}, hasReachedLast:$hasReachedLast)"
    }

    companion object {
        fun <T> empty() = Page<T>(items = emptyList(),hasReachedLast = false)
    }
}
