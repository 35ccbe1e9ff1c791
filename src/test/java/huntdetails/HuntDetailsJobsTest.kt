/*
 * Robolectric tests of the hunt details screen, reached from the My tab of the flow built by
 * HuntAppTest. openMyHunt seeds one hunt with two treasures, only the first holding a task, plus
 * one top player. It then waits until the details fragment shows its start button, and every test
 * starts from there. The tests check the shown details, starting a session, sharing, the taskset
 * and treasure map screens, and opening the editor to edit or copy.
 */
package huntdetails

import android.app.Activity
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.repository.HuntRepository
import app.repository.HuntSessionRepository
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import deeplink.HuntDeepLink
import details.TasksetDetailsFragment
import feature.hunt.details.TreasuresContainerFragment
import feature.hunt.edit.HuntEditFragment
import hunt.list.HuntAppTest
import kotlinx.coroutines.runBlocking
import nodes.woopapp.R
import nodes.woopapp.domain.model.GeoPoint
import nodes.woopapp.domain.model.MediaType
import nodes.woopapp.domain.model.TaskType
import nodes.woopapp.domain.model.User
import nodes.woopapp.domain.model.UserType
import nodes.woopapp.domain.model.hunt.Treasure
import nodes.woopapp.domain.model.hunt.TopPlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import taskedit.TaskDetailsFragment

class HuntDetailsJobsTest : HuntAppTest() {
    /**
     * The task of the first treasure. Its question is what the task details screen must show.
     */
    private val task = nodes.woopapp.domain.model.Task("k1", "Which tree?", "", "", MediaType.Image, TaskType.Single, emptyList(), "Oak")

    /** Signs in [type] user with one hunt of their own and opens its details from My hunts. */
    private fun openMyHunt(type: UserType = UserType.User): Pair<Activity, String> {
        locateAt(55.0)
        val me = User(signIn("Ann", type), "Ann", type)
        // The hunt lies 0.01 degree of latitude north of the fix. GeoDistance puts that at 1112 m,
        // which the details show as 1.1 km.
        seedHunt(me, "Park run", 55.01, treasures = listOf(Treasure("t1", 1, task, GeoPoint(55.02, 12.0)),
            Treasure("t2", 2, null, GeoPoint(55.03, 12.0))), top = listOf(TopPlayer("p1", "Pia", UserType.User, 1, "3", 60_000)))
        val flow = openHunts()
        val list = flow.tab(1).list()
        // Row 0 is tapped only once its holder exists, because the list fills after the tab opens.
        waitUntil { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.tap()
        waitUntil { flow.screen() is HuntDetailsFragment && flow.v<View>(R.id.btnStartHunt).isShown }
        // Returns the flow activity and the signed-in user's id, used for repository lookups.
        return flow to me.id
    }

    @Test
    fun detailsShowTheHuntAndStartingItEndsTheFlowWithASession() {
        val (flow, me) = openMyHunt()
        val info = flow.v<View>(R.id.ilHuntDetails)
        assertEquals("Park run", info.text(R.id.tvHuntTitle))
        assertEquals("Ann", info.text(R.id.tvHuntAuthor))
        assertEquals("1.1 km", info.text(R.id.tvHuntDistance))
        waitUntil { info.v<RecyclerView>(R.id.rvTopPlayers).titles(R.id.tvPlayerName) == listOf("Pia") && info.shows("Pia") }
        ArrayList<View>().also { info.findViewsWithText(it, "Pia", View.FIND_VIEWS_WITH_TEXT) }.single().reached()

        // The start control wraps its own btnMain, which is the view that takes the tap.
        flow.v<View>(R.id.btnStartHunt).v<View>(R.id.btnMain).tap()
        waitUntil { flow.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(flow).resultCode)
        assertTrue(shadowOf(flow).resultIntent.getBooleanExtra("hunt_session_stated_key", false))
        // The active session stored for this user holds the seeded hunt.
        assertEquals("Park run", runBlocking { get<HuntSessionRepository>().findActiveSession(me) }.first.hunt.title)
    }

    @Test
    fun shareHandsTheHuntLinkOn() {
        val (flow, me) = openMyHunt()
        flow.v<Toolbar>(R.id.mtToolbar).menu.performIdentifierAction(R.id.btnShare, 0)
        // No app takes ACTION_SEND under Robolectric, so shareUri names the link in a toast.
        waitUntil { ShadowToast.getTextOfLatestToast()?.startsWith("No app found to share http") == true }
        // The shared link must equal the deep link built from the id of the user's only hunt.
        assertEquals(HuntDeepLink(runBlocking { get<HuntRepository>().getMyHunts(me, emptyList()) }.single().id), sharedLink())
    }

    @Test
    fun tasksetAndTreasureMapWithTaskDetailsOpen() {
        val (flow, _) = openMyHunt()
        flow.v<View>(R.id.ilTaskset).tap()
        waitUntil { flow.screen() is TasksetDetailsFragment }
        flow.onBackPressed()
        waitUntil { flow.screen() is HuntDetailsFragment }

        // The map opens with one marker per treasure, two here.
        flow.v<View>(R.id.btnLookAtMap).tap()
        waitUntil { flow.screen() is TreasuresContainerFragment && flow.v<MapView>(R.id.mapView) != null }
        lateinit var map: GoogleMap
        flow.v<MapView>(R.id.mapView).getMapAsync { map = it }
        waitUntil { map.markers.size == 2 }
        // The marker at 55.02 belongs to t1, the treasure with a task, so tapping it opens task
        // details.
        map.click(map.markers.first { it.position.latitude == 55.02 })
        waitUntil { flow.screen() is TaskDetailsFragment }
        assertTrue(flow.screen()!!.requireView().shows("Which tree?"))
        flow.onBackPressed()
        waitUntil { flow.screen() is TreasuresContainerFragment }
        // After returning, the map is requested from the MapView again, and both markers must be
        // present.
        flow.v<MapView>(R.id.mapView).getMapAsync { map = it }
        waitUntil { map.markers.size == 2 }
    }

    @Test
    fun authorOpensTheEditorFromTheHeader() {
        val (flow, _) = openMyHunt()
        flow.v<View>(R.id.clHeader).tap()
        waitUntil { flow.screen() is HuntEditFragment }
        // When the author opens the editor from the header, should_copy_key is false.
        assertEquals(false, flow.screen()!!.requireArguments().getBoolean("should_copy_key"))
    }

    @Test
    fun vipCopiesAPublicHunt() {
        val (flow, _) = openMyHunt(UserType.Vip)
        val toolbar = flow.v<Toolbar>(R.id.mtToolbar)
        // For a VIP the copy menu item is visible. Using it opens the editor with should_copy_key
        // true.
        assertTrue(toolbar.menu.findItem(R.id.btnCopy).isVisible)
        toolbar.menu.performIdentifierAction(R.id.btnCopy, 0)
        waitUntil { flow.screen() is HuntEditFragment }
        assertEquals(true, flow.screen()!!.requireArguments().getBoolean("should_copy_key"))
    }
}
