/*
 * Tests the taskset editor reached from Settings and My tasksets: creating a public taskset with a
 * tag and a multiple choice task, the order of the save checks, and editing, copying and deleting.
 * It also copies another user's public taskset from the hunt editor. Each test checks the result
 * both on screen and in the repository, through mine or TasksetRepository.getTaskset.
 */
package app.taskset

import android.view.View
import app.repository.TasksetRepository
import app.taskset.create.TasksetCreateFragment
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.runBlocking
import nodes.woopapp.R
import nodes.woopapp.domain.model.UserType
import nodes.woopapp.domain.model.Visibility
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast
import settings.MyTasksetsContainerFragment
import taskedit.TaskEditFragment

/** Taskset editor, from settings' My tasksets. */
class TasksetEditJobsTest : TasksetJobs() {
    /**
     * Saving or deleting returns to the list asynchronously, so tests wait until the container is
     * the screen and shows the expected title.
     */
    private fun backInMyTasksets(title: String) = waitUntil { activity.screen() is MyTasksetsContainerFragment && shows(title) }

    @Test
    fun createPublicTasksetWithTagAndMultipleChoiceTask() {
        val me = signIn()
        myTasksets()
        // Before anything is stored, the list shows its empty label.
        backInMyTasksets(text(R.string.label_empty_taskset_title))
        click(R.id.btnMain, R.id.addButton)
        assertTrue(activity.screen() is TasksetCreateFragment)
        type(R.id.tieTasksetName, "Birds")
        type(R.id.tieTasksetDescription, "About birds")
        click(R.id.smAvailableForEveryone)
        // A fresh tag stored in its own category, so the tag sheet lists it.
        val tag = uid().also { category(it) }
        click(R.id.clTagsInclude)
        chooseTags(activity.screen()!!.childFragmentManager, tag)
        click(R.id.btnMain, R.id.btnAddTasks)
        assertTrue(activity.screen() is TaskEditFragment)
        type(R.id.tieTaskQuestion, "Which bird?")
        click(R.id.mrbMultiple)
        // Each answer row reuses the id tieTaskQuestion for its text field, so the field is looked
        // up inside the row; this fills "Bird 0" to "Bird 2".
        listOf(R.id.vAddAnswer1, R.id.vAddAnswer2, R.id.vAddAnswer3).forEachIndexed { i, row -> find<View>(row).find<android.widget.EditText>(R.id.tieTaskQuestion).type("Bird $i") }
        // Marks the second row correct, giving false, true, false as checked below.
        click(R.id.mrbOption, R.id.vAddAnswer2)
        // The first save closes the task editor and returns to the taskset editor, which now shows
        // the chosen tag.
        menu(R.id.btnSave)
        assertTrue(shows(tag))
        menu(R.id.btnSave)
        backInMyTasksets("Birds")
        val saved = mine(me).single()
        assertEquals(listOf("Birds", "About birds", tag), listOf(saved.title, saved.text) + saved.tags)
        assertEquals(listOf(false, true, false), saved.tasks.single().answerOptions.map { it.isCorrect })
        // The items from mine are not checked for visibility; getTaskset is asked instead, and it
        // reports Public because of the switch tapped above.
        assertEquals(Visibility.Public, runBlocking { get<TasksetRepository>().getTaskset(saved.id).visibility })
    }

    @Test
    fun saveAsksForTitleTextAndTasks() {
        signIn()
        myTasksets()
        click(R.id.btnMain, R.id.addButton)
        menu(R.id.btnSave)
        // Save stops at the first missing field: the name, then the description, then a message
        // that tasks must be added.
        waitUntil { find<TextInputLayout>(R.id.tilTasksetName).error == text(R.string.message_empty_field) }
        type(R.id.tieTasksetName, "Birds")
        menu(R.id.btnSave)
        waitUntil { find<TextInputLayout>(R.id.tilTasksetDescription).error == text(R.string.message_empty_field) }
        type(R.id.tieTasksetDescription, "About birds")
        menu(R.id.btnSave)
        waitUntil { shows(text(R.string.message_add_tasks_before)) }
    }

    @Test
    fun editPrivateThenCopyThenDelete() {
        val me = signIn()
        val old = store(me, "Old", visibility = Visibility.Private)
        myTasksets()
        tap("Old")
        click(R.id.clTaskSetHeader)
        type(R.id.tieTasksetName, "New")
        menu(R.id.btnSave)
        backInMyTasksets("New")
        // The list and the repository each hold one taskset, now titled "New".
        assertEquals(listOf("New"), rows())
        assertEquals(listOf("New"), mine(me).map { it.title })
        // After the edit, the old id is no longer found.
        assertThrows(IllegalArgumentException::class.java) { runBlocking { get<TasksetRepository>().getTaskset(old.id) } }

        tap("New")
        menu(R.id.btnCopy)
        type(R.id.tieTasksetName, "Copy")
        menu(R.id.btnSave)
        backInMyTasksets("Copy")
        // The copy gets tasks of its own: the two tasksets' single tasks have different ids.
        assertEquals(2, mine(me).map { it.tasks.single().id }.distinct().size)

        tap("Copy")
        click(R.id.clTaskSetHeader)
        menu(R.id.btnDelete)
        yes()
        backInMyTasksets("New")
        assertEquals(listOf("New"), rows())
        // Deleting the copy leaves "New" and shows the deleted toast.
        assertEquals(text(R.string.message_taskset_deleted), ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("New"), mine(me).map { it.title })
    }

    @Test
    fun copyOfAnotherUsersPublicTasksetIsMineAndPrivate() {
        val me = signIn()
        // A VIP taskset of a random other user, published so that the add-taskset list shows it
        // without changing tabs.
        store(uid(), "Rivers", type = UserType.Vip).also { runBlocking { get<TasksetRepository>().publish(it) } }
        huntFlow(create = true)
        click(R.id.clAddTaskset)
        tap("Rivers")
        menu(R.id.btnCopy)
        menu(R.id.btnSave)
        waitUntil { mine(me).isNotEmpty() }
        // The copy is stored under the signed-in user as author, and as private.
        assertEquals(Visibility.Private to me, mine(me).single().let { it.visibility to it.author.id })
    }
}
