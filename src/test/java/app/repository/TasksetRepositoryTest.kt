/*
 * Checks TasksetRepository. A user's tasksets are paged with a cursor carried in the Page object,
 * and tag filters and removal apply to that user's list. A published taskset can be read and is
 * listed publicly until it is deleted. start is an empty Page passed in to ask for the first
 * batch.
 */
package app.repository

import kotlinx.coroutines.runBlocking
import nodes.woopapp.domain.model.Taskset
import nodes.woopapp.domain.model.paging.Page
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TasksetRepositoryTest {
    private val repo = TasksetRepository(contentStore(), mediaStore())
    private val me = user()
    private val start = Page<Taskset>(emptyList())

    @Test fun myPagesFollowTheCursorToTheEnd() = runBlocking<Unit> {
        val ids = List(3) { taskset(me).also { repo.insert(me.id, it) }.id }
        // With three tasksets and maxPageSize 2, the first page holds two and is not the last;
        // passing it back returns the third and marks the end.
        val first = repo.getMyTasksets(start.copy(maxPageSize = 2), me.id, emptyList())
        assertFalse(first.hasReachedLast)
        val second = repo.getMyTasksets(first, me.id, emptyList())
        assertTrue(second.hasReachedLast)
        // Ids are sorted because the order across pages is not asserted.
        assertEquals(ids.sorted(), (first.items + second.items).map { it.id }.sorted())
    }

    @Test fun myTagFilterAndRemoval() = runBlocking<Unit> {
        val tag = uid()
        val tagged = taskset(me, listOf(tag))
        repo.insert(me.id, tagged)
        repo.insert(me.id, taskset(me))
        assertEquals(listOf(tagged.id), repo.getMyTasksets(start, me.id, listOf(tag)).items.map { it.id })
        repo.removeFromUser(me.id, tagged.id)
        // Only the untagged taskset remains after removal.
        assertEquals(1, repo.getMyTasksets(start, me.id, emptyList()).items.size)
    }

    @Test fun publishedTasksetIsPublicUntilDeleted() = runBlocking<Unit> {
        val tag = uid()
        val taskset = taskset(me, listOf(tag))
        repo.publish(taskset)
        assertEquals(taskset.title, repo.getTaskset(taskset.id).title)
        assertEquals(listOf(taskset.id), repo.getPublicTasksets(start, listOf(tag)).items.map { it.id })
        repo.delete(taskset.id)
        assertTrue(repo.getPublicTasksets(start, listOf(tag)).isEmpty())
    }
}
