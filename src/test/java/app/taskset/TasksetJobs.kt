/*
 * Base of the taskset and task UI tests on AppTest: it seeds data through TasksetRepository and
 * Firestore, starts the hunt or settings flow, and offers short view lookups and user actions.
 * huntFlow or myTasksets must run first, because they set activity, which every lookup reads.
 * Helpers such as start, idle, tap, waitUntil, get and withText come from AppTest or its
 * extensions and are used here as they stand.
 */
package app.taskset

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.repository.TasksetRepository
import com.google.android.material.appbar.MaterialToolbar
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.runBlocking
import nodes.woopapp.R
import nodes.woopapp.data.model.FirebaseCategory
import nodes.woopapp.domain.model.MediaType
import nodes.woopapp.domain.model.Task
import nodes.woopapp.domain.model.TaskType
import nodes.woopapp.domain.model.Taskset
import nodes.woopapp.domain.model.User
import nodes.woopapp.domain.model.UserType
import nodes.woopapp.domain.model.Visibility
import nodes.woopapp.domain.model.paging.Page
import nodes.woopapp.feature.AppTest
import nodes.woopapp.feature.hunt.CreateHuntFlowActivity
import nodes.woopapp.feature.settings.SettingsFlowActivity
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import tagselector.TagsSelectorSheet
import java.util.UUID

/** Data and user actions of the taskset and task job tests. */
abstract class TasksetJobs : AppTest() {
    /**
     * lateinit, so lookups before huntFlow or myTasksets throw.
     */
    lateinit var activity: FragmentActivity
    val app get() = RuntimeEnvironment.getApplication()

    /** FileProvider caches the files folder it met first; each Robolectric test has its own. */
    @Before
    fun forgetFileRoots() = (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()

    fun uid() = UUID.randomUUID().toString()
    fun text(id: Int) = app.getString(id)
    /**
     * A media task with a fresh id, empty image and video URLs, the Image media type and no
     * answers.
     */
    fun task(question: String = "Q?") = Task(uid(), question, "", "", MediaType.Image, TaskType.Media, listOf(), null)
    /**
     * Builds a taskset with a fresh id, the text "About it", author "Ann" under the given id and
     * type, and one task, then inserts it for that user before returning it, so it is stored as
     * soon as the call ends.
     */
    fun store(me: String, title: String, tags: List<String> = listOf(), type: UserType = UserType.User, visibility: Visibility = Visibility.Public, task: Task = task()) =
        Taskset(uid(), title, "About it", "", visibility, User(me, "Ann", type), listOf(task), tags, null)
            .also { runBlocking { get<TasksetRepository>().insert(me, it) } }
    /**
     * Reads the first page of the user's tasksets with an empty key and no tag filter, returning
     * only its items.
     */
    fun mine(me: String) = runBlocking { get<TasksetRepository>().getMyTasksets(Page<Any>(listOf()), me, listOf()).items }

    /** A category of the tag sheets, listed first. */
    fun category(vararg tags: String) = FirebaseFirestore.getInstance().collection("/v1/denmark/generic/categories_da-DK/items")
        .document(uid()).set(FirebaseCategory(-1, "Mine", tags.toList()))

    /**
     * Replaces activity, so later lookups target the new flow.
     */
    fun huntFlow(create: Boolean = false) { activity = start(CreateHuntFlowActivity.createIntent(app, create)) as FragmentActivity }

    /** Settings, then My tasksets. */
    fun myTasksets() {
        activity = start(Intent(app, SettingsFlowActivity::class.java)) as FragmentActivity
        (activity.screen()!!.childFragmentManager.fragments.single() as PreferenceFragmentCompat)
            .findPreference<Preference>("key_my_tasksets")!!.performClick()
        idle()
    }

    /**
     * Non-null asserted, so a missing id throws here instead of failing later.
     */
    fun <T : View> View.find(id: Int): T = findViewById(id)!!
    fun <T : View> find(id: Int): T = activity.findViewById(id)!!
    /**
     * inside narrows the lookup to one container, for ids such as btnMain that occur more than
     * once on a screen.
     */
    fun click(id: Int, inside: Int? = null) = (if (inside == null) find<View>(id) else find<View>(inside).find(id)).tap()
    fun type(id: Int, text: String) = find<EditText>(id).type(text)
    /**
     * Runs the toolbar item's handler as if it had been chosen, then idles so the work it posts
     * runs before the next step.
     */
    fun menu(id: Int) = find<MaterialToolbar>(R.id.mtToolbar).menu.performIdentifierAction(id, 0).also { idle() }
    /**
     * Confirms the latest AlertDialog with its positive button.
     */
    fun yes() = (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).tap()
    fun shows(text: String) = activity.window.decorView.hasText(text)

    /** The titles of the taskset list's rows, as its adapter holds them. */
    @Suppress("UNCHECKED_CAST")
    fun rows() = find<RecyclerView>(R.id.rvTasksetsList).let { list -> ((list.adapter as ConcatAdapter).adapters[0] as RecyclerView.Adapter<RecyclerView.ViewHolder>).let { a ->
        (0 until a.itemCount).map { a.createViewHolder(list, 0).also { h -> a.bindViewHolder(h, it) }.itemView.find<TextView>(R.id.tvTaskSetName).text.toString() } } }

    /** Taps the list row that shows the text. */
    fun tap(text: String) = activity.window.decorView.tapRow(text)

    /** Checks the tags on the tag sheet shown by the given manager, then Done. */
    fun chooseTags(fm: FragmentManager, vararg tags: String) {
        // Idles first so the sheet's transaction is committed before the lookup.
        idle()
        val sheet = fm.findFragmentByTag("select_tags") as TagsSelectorSheet
        // The last tag appearing signals that the sheet's list has loaded.
        waitUntil { sheet.requireView().hasText(tags.last()) }
        tags.forEach { sheet.requireView().withText(it)!!.tap() }
        sheet.requireView().find<View>(R.id.btnDone).tap()
    }

    /**
     * Depth-first: the view itself, then each child's subtree in child order.
     */
    fun View.views(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).views() } } ?: listOf())
    fun View.hasText(text: String) = withText(text) != null
}
