package app.taskset

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.navigation.HuntRouter
import app.navigation.NavDestinations
import app.repository.TasksetRepository
import com.google.android.material.tabs.TabLayout
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.runBlocking
import nodes.woopapp.R
import nodes.woopapp.data.model.FirebaseCategory
import nodes.woopapp.feature.hunt.CreateHuntFlowActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import tagselector.TagsSelectorSheet

/** Taskset tabs (All / My) from the hunt editor's "add taskset": pages, load-more, tag filter, empty states. */
class TasksetListJobsTest : TasksetJobs() {
    @Test
    fun myTabPagesLoadsMoreAndFiltersByTag() {
        val me = signIn("Ann")
        val (used, unused) = uid() to uid()
        FirebaseFirestore.getInstance().collection("/v1/denmark/generic/categories_da-DK/items").document(uid())
            .set(FirebaseCategory(-1, "Mine", listOf(used, unused)))
        runBlocking { repeat(26) { get<TasksetRepository>().insert(me, taskset(me, "Set $it", if (it == 0) listOf(used) else listOf())) } }
        val activity = start(CreateHuntFlowActivity.createIntent(RuntimeEnvironment.getApplication(), false))
        get<HuntRouter>().navigateTo(NavDestinations.tasksetTabsScreen)
        idle()
        activity.find<TabLayout>(R.id.tblTabs).getTabAt(1)!!.select()
        val tabs = activity.screen()!!.childFragmentManager
        val page = { tabs.findFragmentByTag("f1")!!.requireView() }
        val list = { page().find<RecyclerView>(R.id.rvTasksetsList) }
        waitUntil { list().adapter!!.itemCount == 26 } // 25 tasksets and the load-more footer
        list().smoothScrollToPosition(25)
        waitUntil { list().adapter!!.itemCount == 26 && page().hasText("Set 0") }

        page().find<View>(R.id.btnFilter).performClick()
        chooseTags(tabs, unused)
        waitUntil { page().hasText(text(R.string.label_empty_filtering_taskset_title)) }
        assertEquals(text(R.string.button_filter) + " (1)", page().find<TextView>(R.id.btnFilter).text.toString())
        page().find<View>(R.id.btnFilter).performClick()
        chooseTags(tabs, unused, used)
        waitUntil { list().adapter!!.itemCount == 1 && page().hasText("Set 0") }
    }

    private fun chooseTags(fm: androidx.fragment.app.FragmentManager, vararg tags: String) {
        idle()
        val sheet = fm.findFragmentByTag("select_tags") as TagsSelectorSheet
        waitUntil { sheet.requireView().hasText(tags.last()) }
        tags.forEach { tag -> sheet.requireView().withText(tag).performClick() }
        sheet.requireView().find<View>(R.id.btnDone).performClick()
        idle()
    }
}
