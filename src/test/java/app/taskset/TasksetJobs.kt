package app.taskset

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import nodes.woopapp.domain.model.Task
import nodes.woopapp.domain.model.MediaType
import nodes.woopapp.domain.model.TaskType
import nodes.woopapp.domain.model.Taskset
import nodes.woopapp.domain.model.User
import nodes.woopapp.domain.model.UserType
import nodes.woopapp.domain.model.Visibility
import nodes.woopapp.feature.AppTest
import org.robolectric.RuntimeEnvironment
import java.util.UUID

/** Helpers of the taskset and task job tests. */
abstract class TasksetJobs : AppTest() {
    fun uid() = UUID.randomUUID().toString()

    fun text(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    fun task(question: String = "Q?") = Task(uid(), question, "", "", MediaType.Image, TaskType.Media, listOf(), null)

    fun taskset(authorId: String, title: String = "Quiz", tags: List<String> = listOf(), type: UserType = UserType.User, visibility: Visibility = Visibility.Public) =
        Taskset(uid(), title, "About it", "", visibility, User(authorId, "Ann", type), listOf(task()), tags, null)

    fun <T : View> View.find(id: Int): T = findViewById(id)!!

    fun <T : View> android.app.Activity.find(id: Int): T = findViewById(id)!!

    fun View.views(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).views() } } ?: listOf())

    fun View.withText(text: String): View = views().first { (it as? TextView)?.text?.toString() == text }

    /** The list row that holds this view. */
    fun View.row(): View = if (parent is androidx.recyclerview.widget.RecyclerView) this else (parent as View).row()

    fun View.hasText(text: String) = views().any { (it as? TextView)?.text?.toString() == text && it.isShown }
}
