/*
 * Exercises the taskset, content and category use cases against the shared Firestore data from
 * Env. Paging, publishing and deletion are checked through the repositories directly, while
 * content and categories are first written as raw documents and then read through the use case.
 * Every test isolates its own rows with a fresh random tag or id, because documents persist
 * between tests.
 */
package app.usecase

import app.repository.ContentRepository
import app.result.AppError
import app.taskset.list.ListType
import app.usecase.GetContentUseCase.ContentState
import app.usecase.GetTasksetsUseCase.State
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import nodes.woopapp.domain.model.Content
import nodes.woopapp.domain.model.Taskset
import nodes.woopapp.domain.model.Visibility
import nodes.woopapp.domain.model.paging.Page
import nodes.woopapp.domain.model.taskset
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import settings.HtmlContentType
import app.usecase.EditTasksetUseCase.Result as Edit

@RunWith(RobolectricTestRunner::class)
class ContentUseCasesTest {
    @Test
    fun getTasksetsPagesThroughPublicTasksets() = runBlocking {
        val me = signUp()
        val tag = uid()
        // Three public tasksets under a tag no other test uses, so tag filtering sees exactly
        // these three.
        repeat(3) { tasksets.publish(taskset(listOf(tag)).copy(id = uid())) }
        val get = GetTasksetsUseCase(NoLog, io, tasksets, users)
        // With maxPageSize 2, the first page holds 2 of the 3 and is not last. Passing it back
        // fetches the remaining 1 and marks the end.
        val first = (get.launch(Page<Taskset>(emptyList(), maxPageSize = 2), ListType.All, listOf(tag)).single() as State.ContentReady).page
        val next = (get.launch(first, ListType.All, listOf(tag)).single() as State.ContentReady).page
        assertEquals(listOf(2, 1), listOf(first.items.size, next.items.size))
        assertEquals(listOf(false, true), listOf(first.hasReachedLast, next.hasReachedLast))
        assertTrue(first.items.all { it.currentUserId == me.id })
        // A null page with ListType.My finds none of this user's tasksets under the tag, so the
        // flow gives Loading and then Empty.
        assertEquals(listOf(State.Loading, State.Empty), get.launch(null, ListType.My, listOf(tag)).toList())
    }

    @Test
    fun editTasksetValidatesPublishesOrKeepsPrivateAndDeletes() = runBlocking {
        val me = signUp()
        val edit = EditTasksetUseCase(NoLog, io, tasksets, users)
        // A taskset with no tasks fails as NoData in a single emission.
        assertEquals(Edit.Fail(AppError.NoData), edit.save(taskset().copy(tasks = emptyList())).single())
        val set = taskset().copy(id = uid(), author = me)
        suspend fun mine() = tasksets.getMyTasksets(Page.empty<Taskset>(), me.id, emptyList()).items.map { it.id }
        assertEquals(Edit.Success, edit.save(set).single())
        assertEquals(set.id, tasksets.getTaskset(set.id).id)
        // Saving again as Private must make the public lookup throw, while the taskset stays in
        // the author's own list.
        edit.save(set.copy(visibility = Visibility.Private)).single()
        assertTrue(runCatching { tasksets.getTaskset(set.id) }.isFailure)
        assertEquals(listOf(set.id), mine())
        assertEquals(Edit.Success, edit.delete(set).single())
        assertEquals(emptyList<String>(), mine())
    }

    @Test
    fun getContentReadsTheDocument() = runBlocking {
        db.document("v1/denmark/generic/about_da-DK").set(mapOf("content" to "<p>Hi</p>", "documentType" to "html", "language" to "da-DK")).await()
        assertEquals(listOf(ContentState.Loading, ContentState.ContentReady(Content("<p>Hi</p>", "html", "da-DK")), ContentState.Finished),
            GetContentUseCase(NoLog, io, ContentRepository(content)).getContent(HtmlContentType.About).toList())
    }

    @Test
    fun getCategoriesComeInIndexOrder() = runBlocking {
        val tag = uid()
        val items = db.collection("v1/denmark/generic/categories_da-DK/items")
        // Index 2 is written before index 1, so the expected A-then-B order has to come from the
        // index field and not from insertion order.
        listOf(2 to "B", 1 to "A").forEach { (index, title) -> items.document().set(mapOf("index" to index, "title" to title + tag, "tags" to listOf(tag))).await() }
        val categories = GetCategoriesUseCase(NoLog, io, ContentRepository(content)).getCategories().value()
        assertEquals(listOf("A$tag", "B$tag"), categories.filter { it.tags == listOf(tag) }.map { it.title })
    }
}
