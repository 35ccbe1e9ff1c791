package app.taskset

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import app.repository.TasksetRepository
import app.taskset.create.TasksetCreateFragment
import kotlinx.coroutines.runBlocking
import nodes.woopapp.R
import nodes.woopapp.domain.model.Visibility
import nodes.woopapp.domain.model.paging.Page
import nodes.woopapp.feature.settings.SettingsFlowActivity
import androidx.appcompat.app.AlertDialog
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import settings.MyTasksetsContainerFragment
import taskedit.TaskEditFragment

/** Taskset editor and task editor, reached from settings' My tasksets. */
class TasksetEditJobsTest : TasksetJobs() {
    private fun myTasksets(): FragmentActivity {
        val activity = start(Intent(RuntimeEnvironment.getApplication(), SettingsFlowActivity::class.java)) as FragmentActivity
        val settings = activity.screen()!!.childFragmentManager.fragments.first { it is PreferenceFragmentCompat } as PreferenceFragmentCompat
        settings.findPreference<Preference>("key_my_tasksets")!!.performClick()
        idle()
        return activity
    }

    private fun FragmentActivity.type(id: Int, text: String) = find<EditText>(id).setText(text)

    private fun FragmentActivity.menu(id: Int) = find<com.google.android.material.appbar.MaterialToolbar>(R.id.mtToolbar).menu.performIdentifierAction(id, 0)

    @Test
    fun createPublicTasksetWithMultipleChoiceTask() {
        val me = signIn("Ann")
        val activity = myTasksets()
        waitUntil { activity.screen() is MyTasksetsContainerFragment && activity.window.decorView.hasText(text(R.string.label_empty_taskset_title)) }
        activity.find<View>(R.id.btnMain).performClick()
        idle()
        assert(activity.screen() is TasksetCreateFragment)
        activity.type(R.id.tieTasksetName, "Birds")
        activity.type(R.id.tieTasksetDescription, "About birds")
        activity.find<View>(R.id.smAvailableForEveryone).performClick()
        activity.find<View>(R.id.btnMain).performClick()
        idle()
        assert(activity.screen() is TaskEditFragment)
        activity.type(R.id.tieTaskQuestion, "Which bird?")
        activity.find<View>(R.id.mrbMultiple).performClick()
        listOf(R.id.vAddAnswer1, R.id.vAddAnswer2, R.id.vAddAnswer3).forEachIndexed { i, row ->
            activity.find<View>(row).find<EditText>(R.id.tieTaskQuestion).setText("Bird $i")
        }
        activity.find<View>(R.id.vAddAnswer2).find<View>(R.id.mrbOption).performClick()
        activity.menu(R.id.btnSave)
        idle()
        assert(activity.screen() is TasksetCreateFragment)
        activity.menu(R.id.btnSave)
        waitUntil { activity.screen() is MyTasksetsContainerFragment && activity.window.decorView.hasText("Birds") }
        val saved = runBlocking { get<TasksetRepository>().getMyTasksets(Page<Any>(listOf()), me, listOf()).items.single() }
        assertEquals(listOf("Birds", "About birds"), listOf(saved.title, saved.text))
        assertEquals(Visibility.Public, saved.visibility)
        val task = saved.tasks.single()
        assertEquals("Which bird?", task.question)
        assertEquals(listOf(false, true, false), task.answerOptions.map { it.isCorrect })
        assertEquals("Birds", runBlocking { get<TasksetRepository>().getTaskset(saved.id).title })
    }

    @Test
    fun saveAsksForTitleTextAndTasks() {
        signIn("Ann")
        val activity = myTasksets()
        activity.find<View>(R.id.btnMain).performClick()
        idle()
        activity.menu(R.id.btnSave)
        waitUntil { activity.find<TextInputLayout>(R.id.tilTasksetName).error == text(R.string.message_empty_field) }
        activity.type(R.id.tieTasksetName, "Birds")
        activity.menu(R.id.btnSave)
        waitUntil { activity.find<TextInputLayout>(R.id.tilTasksetDescription).error == text(R.string.message_empty_field) }
        activity.type(R.id.tieTasksetDescription, "About birds")
        activity.menu(R.id.btnSave)
        waitUntil { activity.window.decorView.hasText(text(R.string.message_add_tasks_before)) }
    }

    @Test
    fun editPrivateThenCopyThenDelete() {
        val me = signIn("Ann")
        val mine = taskset(me, "Old", visibility = Visibility.Private)
        val repo = get<TasksetRepository>()
        runBlocking { repo.insert(me, mine) }
        val activity = myTasksets()
        fun open(title: String) {
            waitUntil { activity.window.decorView.hasText(title) }
            activity.window.decorView.withText(title).row().performClick()
            idle()
            activity.find<View>(R.id.clTaskSetHeader).performClick()
            idle()
        }
        open("Old")
        activity.type(R.id.tieTasksetName, "New")
        activity.menu(R.id.btnSave)
        waitUntil { activity.screen() is MyTasksetsContainerFragment && activity.window.decorView.hasText("New") }
        val mineNow = { runBlocking { repo.getMyTasksets(Page<Any>(listOf()), me, listOf()).items } }
        assertEquals(listOf("New"), mineNow().map { it.title })
        assertThrows(IllegalArgumentException::class.java) { runBlocking { repo.getTaskset(mine.id) } }

        activity.window.decorView.withText("New").row().performClick()
        idle()
        activity.find<com.google.android.material.appbar.MaterialToolbar>(R.id.mtToolbar).menu.performIdentifierAction(R.id.btnCopy, 0)
        idle()
        activity.type(R.id.tieTasksetName, "Copy")
        activity.menu(R.id.btnSave)
        waitUntil { activity.screen() is MyTasksetsContainerFragment && activity.window.decorView.hasText("Copy") }
        assertEquals(2, mineNow().map { it.tasks.single().id }.distinct().size)

        open("Copy")
        activity.menu(R.id.btnDelete)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { activity.screen() is MyTasksetsContainerFragment }
        assertEquals(text(R.string.message_taskset_deleted), ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("New"), mineNow().map { it.title })
    }
}
