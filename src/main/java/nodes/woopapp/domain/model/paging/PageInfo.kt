/*
 * Paging contract shared by pages, plus a helper that stamps the current user id onto every
 * taskset of a page in place.
 */
package nodes.woopapp.domain.model.paging

import com.google.firebase.firestore.DocumentSnapshot
import nodes.woopapp.domain.model.Taskset

interface PageInfo {
    val lastElement: DocumentSnapshot?
    val maxPageSize: Int
    /**
     * True whenever a cursor snapshot is set, regardless of hasReachedLast.
     */
    val hasNextPage: Boolean get() = lastElement != null
    val hasReachedLast: Boolean
}

fun Page<Taskset>.setCurrentUserId(currentUserId: String) {
    for (item in items) {
        item.currentUserId = currentUserId
    }
}
