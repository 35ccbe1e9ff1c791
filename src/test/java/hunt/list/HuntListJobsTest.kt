/*
 * Robolectric tests of the hunt list screen. A shared base class fakes a GPS fix, writes hunts
 * through HuntRepository and reads what the tab pages and their RecyclerView rows show. The tests
 * set the location and signed-in user, seed data and only then open the hunt flow, so seeding must
 * come before openHunts. Categories written for the filter sheet are recorded in a list and
 * deleted after each test. Row texts are read by creating and binding holders straight from the
 * adapter, not from what is laid out on screen.
 */
package hunt.list

import android.Manifest
import android.app.Activity
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.repository.HuntRepository
import com.google.android.material.chip.Chip
import com.google.android.material.tabs.TabLayout
import com.google.firebase.firestore.FirebaseFirestore
import java.util.UUID
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import nodes.woopapp.R
import nodes.woopapp.domain.model.GeoPoint
import nodes.woopapp.domain.model.Taskset
import nodes.woopapp.domain.model.TreasuresOrder
import nodes.woopapp.domain.model.User
import nodes.woopapp.domain.model.UserType
import nodes.woopapp.domain.model.Visibility
import nodes.woopapp.domain.model.hunt.Hunt
import nodes.woopapp.domain.model.hunt.Route
import nodes.woopapp.domain.model.hunt.TopPlayer
import nodes.woopapp.domain.model.hunt.Treasure
import nodes.woopapp.feature.AppTest
import nodes.woopapp.feature.hunt.CreateHuntFlowActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Hunt-area helpers: a location fix, seeded hunts, the hunt flow and what its screens show. */
abstract class HuntAppTest : AppTest() {
    /**
     * Robolectric's application instance, read on every access. It is used for permissions, system
     * services, string resources and the flow intent.
     */
    val app get() = RuntimeEnvironment.getApplication()

    /**
     * Grants fine location and gives the shadow LocationManager a GPS fix at [lat], [lng]. The fix
     * is stamped with the current elapsed-realtime clock rather than left at zero.
     */
    fun locateAt(lat: Double, lng: Double = 12.0) {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat; longitude = lng; elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
    }

    /**
     * Builds a public hunt with a random id at [lat], [lng] and stores it synchronously through
     * HuntRepository.update before returning it. Without a [taskset], a new public one carrying
     * [tags] is made, so a seeded hunt's filter tags live on its route's taskset. [treasures] is
     * copied into a mutable list for the Route.
     */
    fun seedHunt(
        author: User, title: String, lat: Double, lng: Double = 12.0, tags: List<String> = emptyList(),
        taskset: Taskset? = null, treasures: List<Treasure> = emptyList(), top: List<TopPlayer> = emptyList(),
    ) = Hunt(
        UUID.randomUUID().toString(), title, "About $title", TreasuresOrder.Numeric, Visibility.Public, "", author,
        GeoPoint(lat, lng), "u3b", route = Route(taskset ?: Taskset(UUID.randomUUID().toString(), "Quiz", "", "",
            Visibility.Public, author, emptyList(), tags, null), treasures.toMutableList()), topPlayers = top,
    ).also { runBlocking { get<HuntRepository>().update(it) } }

    /**
     * Starts CreateHuntFlowActivity from its own intent factory, with the false flag passed as it
     * stands.
     */
    fun openHunts(): Activity = start(CreateHuntFlowActivity.createIntent(app, false))

    /** The page of tab [i] (0 All, 1 My) of the hunt tabs. */
    fun Activity.tab(i: Int): View {
        // The tab is tapped only when the TabLayout is shown. A guest has no visible tabs, so the
        // lookup below goes straight to the page already there.
        v<TabLayout>(R.id.tblTabs).takeIf { it.isShown }?.getTabAt(i)?.view?.tap()
        // Looks up the page fragment in the current screen's child FragmentManager by "f" plus the
        // index, the tag ViewPager2's FragmentStateAdapter gives a page whose item id is its
        // position. The result is null until that page exists.
        val page = { screen()!!.childFragmentManager.findFragmentByTag("f$i")?.view }
        // The page may not exist right after the tap, so it is awaited and then read again.
        waitUntil { page() != null }
        return page()!!
    }

    fun View.list() = v<RecyclerView>(R.id.rvTasksetsList)

    /**
     * Non-null view lookups, so a missing id fails the test at once.
     */
    fun <T : View> View.v(id: Int): T = findViewById<T>(id)!!

    fun <T : View> Activity.v(id: Int): T = findViewById<T>(id)!!

    /** The texts of view [id] in the rows the list's adapter shows, in order. */
    @Suppress("UNCHECKED_CAST")
    fun RecyclerView.titles(id: Int = R.id.tvHuntTitle) = (adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).let { a ->
        (0 until a.itemCount).mapNotNull {
            // A fresh holder is created and bound for every adapter position, so items off screen
            // are read too. Rows without a TextView [id] are dropped, and an empty text stays as
            // an empty string.
            a.createViewHolder(this, a.getItemViewType(it)).also { h -> a.bindViewHolder(h, it) }.itemView.findViewById<TextView>(id)?.text?.toString()
        }
    }

    fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    /** Whether a shown TextView in this tree reads [text]. */
    fun View.shows(text: String): Boolean = isShown && (this as? TextView)?.text?.toString() == text ||
        this is ViewGroup && (0 until childCount).any { getChildAt(it).shows(text) }

    /**
     * The tag-filter bottom sheet, found by its "select_tags" tag on the current screen. It fails
     * if the sheet is not open.
     */
    fun Activity.sheet(): Fragment = screen()!!.childFragmentManager.findFragmentByTag("select_tags")!!
}

/**
 * Hunt list jobs: distance order with VIP hunts first, tag filtering and its cap of 10 tags, empty
 * messages, the guest view and a missing location.
 */
class HuntListJobsTest : HuntAppTest() {
    /**
     * Firestore path of the category documents that supply the filter sheet's chips.
     */
    private val items = "v1/denmark/generic/categories_da-DK/items"

    /**
     * The first tag of each seeded category, which is also its document id, so dropCategories can
     * delete it.
     */
    private val categories = mutableListOf<String>()

    /**
     * Writes a category document named after the first tag, holding all [tags]. Its index is
     * System.nanoTime counted in 10 ms steps, negated and cast to Int.
     */
    private fun seedCategory(tags: List<String>) = FirebaseFirestore.getInstance().document("$items/${tags[0]}")
        .set(mapOf("index" to -(System.nanoTime() / 10_000_000).toInt(), "title" to "Test", "tags" to tags)).also { categories += tags[0] }

    /** Other tests read the whole category list. */
    @After
    fun dropCategories() = categories.forEach { FirebaseFirestore.getInstance().document("$items/$it").delete() }

    @Test
    fun filteredListIsSortedByDistanceWithThreeVipHuntsFirstAndCountsTags() {
        // The fix is at 55.0 N, 12.0 E. The seeded hunts differ only in latitude, so their
        // distance grows with latitude.
        locateAt(55.0)
        val me = User(signIn("Ann"), "Ann", UserType.User)
        val vip = User(UUID.randomUUID().toString(), "Vic", UserType.Vip)
        val tags = List(11) { UUID.randomUUID().toString() }
        seedCategory(tags)
        // Seeding order does not follow distance, so the expected list can only come from sorting.
        // By distance the order is Near 55.001, V1 55.05, V2 55.1, V3 55.2, Far 55.3, V4 55.4.
        seedHunt(vip, "V4", 55.4, tags = tags.take(1))
        seedHunt(me, "Far", 55.3, tags = tags.take(1))
        seedHunt(vip, "V3", 55.2, tags = tags.take(1))
        seedHunt(vip, "V1", 55.05, tags = tags.take(1))
        seedHunt(me, "Near", 55.001, tags = tags.take(1))
        seedHunt(vip, "V2", 55.1, tags = tags.take(1))
        val flow = openHunts()
        assertTrue(flow.v<View>(R.id.btnCreateHunt).isShown)
        // A signed-in regular user sees the create button and both the All and My tabs.
        assertEquals(2, flow.v<com.google.android.material.tabs.TabLayout>(R.id.tblTabs).tabCount)

        flow.tab(0).v<View>(R.id.btnFilter).tap()
        waitUntil { flow.sheet().view?.chip(tags[0]) != null }
        val chips = tags.map { flow.sheet().requireView().chip(it)!! }
        // Tapping all 11 chips passes the cap of 10. The 11th tap is refused with a toast, and its
        // chip stays unchecked.
        chips.forEach { it.tap() }
        assertEquals(app.getString(R.string.message_not_more_10_tags), ShadowToast.getTextOfLatestToast())
        assertFalse(chips.last().isChecked)
        flow.sheet().requireView().v<View>(R.id.btnDone).tap()
        // The three nearest VIP hunts, V1, V2 and V3, come first in distance order. The rest
        // follow by distance: Near, Far, then the fourth VIP hunt V4 last.
        waitUntil { flow.tab(0).list().titles() == listOf("V1", "V2", "V3", "Near", "Far", "V4") }
        // The filter button shows the 10 selected tags as a count in brackets.
        assertEquals("${app.getString(R.string.button_filter)} (10)", flow.tab(0).text(R.id.btnFilter))
    }

    /**
     * The single view in this tree whose text contains [tag], cast to Chip. It is null when no
     * view or more than one view matches; random UUID tags keep the match unique.
     */
    private fun View.chip(tag: String) = ArrayList<View>().also { findViewsWithText(it, tag, View.FIND_VIEWS_WITH_TEXT) }.singleOrNull() as Chip?

    @Test
    fun emptyMyListAndEmptyFilteredListShowTheirMessages() {
        locateAt(55.0)
        // The user is signed in with no hunts of their own, so the My tab (index 1) shows its
        // empty message.
        signIn("Ann")
        val tag = UUID.randomUUID().toString()
        seedCategory(listOf(tag))
        val flow = openHunts()
        waitUntil { flow.tab(1).shows(app.getString(R.string.label_empty_hunts_title)) }

        flow.tab(0).v<View>(R.id.btnFilter).tap()
        waitUntil { flow.sheet().view?.chip(tag) != null }
        flow.sheet().requireView().chip(tag)!!.tap()
        flow.sheet().requireView().v<View>(R.id.btnDone).tap()
        // The selected tag belongs to no hunt, so filtering All leaves nothing. The filtered empty
        // message appears, and the filter count reads 1.
        waitUntil { flow.tab(0).shows(app.getString(R.string.label_empty_filtering_hunts_title)) }
        assertEquals("${app.getString(R.string.button_filter)} (1)", flow.tab(0).text(R.id.btnFilter))
    }

    @Test
    fun guestSeesOnlyAllHuntsWithoutCreateButtonAndTheEmptyAllMessage() {
        locateAt(55.0)
        signIn("Gus", UserType.Guest)
        val hunts = FirebaseFirestore.getInstance().collection("v1/denmark/shortTreasureHunts")
        // Every short hunt document is deleted, so the All list is empty for the guest.
        runBlocking { hunts.get().await() }.documents.forEach { it.reference.delete() }
        val flow = openHunts()
        waitUntil { flow.tab(0).shows(app.getString(R.string.label_empty_all_hunts_title)) }
        // A guest gets no create button, no tabs and a pager with a single page.
        assertFalse(flow.v<View>(R.id.btnCreateHunt).isShown)
        assertFalse(flow.v<View>(R.id.tblTabs).isShown)
        assertEquals(1, flow.v<androidx.viewpager2.widget.ViewPager2>(R.id.vp2Hunts).adapter!!.itemCount)
    }

    @Test
    fun withoutAKnownLocationHuntsAreListedWithoutDistances() {
        // There is no locateAt here, so no fix exists. The user's own hunt still shows under My.
        seedHunt(User(signIn("Ann"), "Ann", UserType.User), "Nowhere", 55.0)
        val flow = openHunts()
        waitUntil { flow.tab(1).list().titles() == listOf("Nowhere") }
        // Without a location the row's distance text is empty. sortByDistance gives such hunts a
        // distance of -1, as ModelRulesTest checks.
        assertEquals(listOf(""), flow.tab(1).list().titles(R.id.tvHuntDistance))
    }
}
