/*
 * Tests paging and tag filtering in the hunt editor's taskset tabs, where page f0 is All and page
 * f1 is My. openMyTab starts the hunt flow, navigates to the tabs, selects My and returns the
 * manager that holds both pages. loadNextPage expects a first page of 25 rows plus a load-more
 * footer in a ConcatAdapter. It then scrolls to the footer and waits until each adapter's count
 * matches.
 */
package app.taskset

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.navigation.HuntRouter
import app.navigation.NavDestinations
import app.repository.TasksetRepository
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.runBlocking
import nodes.woopapp.R
import nodes.woopapp.domain.model.Visibility
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Taskset tabs (All: public ones, My: the user's), as the hunt editor's "add taskset" opens them. */
class TasksetListJobsTest : TasksetJobs() {
    @Test
    fun myTabPagesLoadsMoreAndFiltersByTagThenAllListsOnlyPublicOnes() {
        val me = signIn()
        // Two fresh tags, both put in one category so the tag sheet lists both.
        val (used, unused) = uid() to uid()
        category(used, unused)
        val other = uid()
        store(other, "Theirs", listOf(used)).also { runBlocking { get<TasksetRepository>().publish(it) } }
        // Another user's tasksets: one published and one private, which All must leave out.
        store(other, "Hidden", listOf(used), visibility = Visibility.Private)
        // 26 of the user's own tasksets, so 25 fill the first page and one is left for the second;
        // only "Set 0" carries the used tag.
        repeat(26) { store(me, "Set $it", if (it == 0) listOf(used) else listOf("Harbours")) } // rows with tag chips
        val tabs = openMyTab()
        val page = { tabs.findFragmentByTag("f1")!!.requireView() }
        val list = { page().find<RecyclerView>(R.id.rvTasksetsList) }
        // After the second page, all 26 rows show and the footer is gone.
        loadNextPage(list, listOf(26, 0))

        page().find<View>(R.id.btnFilter).tap()
        chooseTags(tabs, unused)
        waitUntil { page().hasText(text(R.string.label_empty_filtering_taskset_title)) }
        // The filter button shows the number of chosen tags, here one, and the unused tag matches
        // none of the user's tasksets.
        assertEquals(text(R.string.button_filter) + " (1)", page().find<TextView>(R.id.btnFilter).text.toString())
        page().find<View>(R.id.btnFilter).tap()
        chooseTags(tabs, unused, used)
        // With both tags chosen, only "Set 0" matches among the user's own.
        waitUntil { list().adapter!!.itemCount == 1 && page().hasText("Set 0") }

        find<TabLayout>(R.id.tblTabs).getTabAt(0)!!.view.tap()
        val all = { tabs.findFragmentByTag("f0")!!.requireView() }
        all().find<View>(R.id.btnFilter).tap()
        chooseTags(tabs, used)
        // In All, the used tag matches only the published "Theirs"; the private "Hidden" and the
        // user's unpublished "Set 0" do not appear.
        waitUntil { all().find<RecyclerView>(R.id.rvTasksetsList).adapter!!.itemCount == 1 && all().hasText("Theirs") }
    }

    @Test
    fun anEmptyLastPageKeepsTheRowsShown() {
        val me = signIn()
        repeat(25) { store(me, "Set $it") } // one full page, so a second (empty) one is asked for
        val page = openMyTab().findFragmentByTag("f1")!!.requireView()
        loadNextPage({ page.find(R.id.rvTasksetsList) }, listOf(25, 0))
        // An empty second page must not switch the list to its empty view.
        assertFalse(page.find<View>(R.id.emivNoItems).isShown)
    }

    /** The hunt editor's taskset tabs on My; their child fragments. */
    private fun openMyTab(): FragmentManager {
        huntFlow()
        get<HuntRouter>().navigateTo(NavDestinations.tasksetTabsScreen)
        idle()
        find<TabLayout>(R.id.tblTabs).getTabAt(1)!!.view.tap()
        return activity.screen()!!.childFragmentManager
    }

    /** Waits for the first page (25 tasksets and the load-more footer), scrolls to its end and waits for the rows and footer counts. */
    private fun loadNextPage(list: () -> RecyclerView, counts: List<Int>) {
        // 26 is the total count of the ConcatAdapter: 25 rows and the footer.
        waitUntil { list().adapter!!.itemCount == 26 }
        list().smoothScrollToPosition(25)
        // Each poll advances the main looper by 100 ms, so the smooth scroll, the load and the
        // footer's removal can progress.
        waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); (list().adapter as ConcatAdapter).adapters.map { it.itemCount } == counts }
    }
}
