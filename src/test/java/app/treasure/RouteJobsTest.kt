/*
 * Drives the route part of the hunt flow: treasures as a list and on a map, swipe deletion,
 * selection by marker, placing treasures by tapping the map, choosing a task from the taskset
 * sheet, and returning to the hunt editor to save. open starts CreateHuntFlowActivity and may
 * navigate HuntRouter to a screen, and every lookup reads that activity. Tests check the Route
 * objects they passed in, because the screens change those same treasure lists. Map and location
 * input come from Robolectric shadows and map helpers, with idle called after each step.
 */
package app.treasure

import android.Manifest
import android.app.Activity
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.navigation.HuntRouter
import app.navigation.NavDestinations
import app.repository.HuntRepository
import app.treasure.create.CreateTreasureTabsFragment
import com.github.terrakok.cicerone.Screen
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.tabs.TabLayout
import java.time.Duration
import java.util.UUID
import kotlinx.coroutines.runBlocking
import nodes.woopapp.R
import nodes.woopapp.domain.model.GeoPoint
import nodes.woopapp.domain.model.MediaType
import nodes.woopapp.domain.model.Task
import nodes.woopapp.domain.model.TaskType
import nodes.woopapp.domain.model.Taskset
import nodes.woopapp.domain.model.TreasuresOrder
import nodes.woopapp.domain.model.User
import nodes.woopapp.domain.model.UserType
import nodes.woopapp.domain.model.Visibility
import nodes.woopapp.domain.model.hunt.Hunt
import nodes.woopapp.domain.model.hunt.Route
import nodes.woopapp.domain.model.hunt.Treasure
import nodes.woopapp.feature.AppTest
import nodes.woopapp.feature.hunt.CreateHuntFlowActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The route of a hunt in the hunt flow: its treasures as list and map, creating treasures, back to the hunt editor. */
class RouteJobsTest : AppTest() {
    /**
     * Set by open; every view lookup goes through it.
     */
    private lateinit var a: Activity
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Ids t1 to tn with indexes 1 to n; latitude is 55 plus the index, so treasures(3) sits at 56,
     * 57 and 58 north, all at 12 east. The list is mutable because the screens edit it.
     */
    private fun treasures(n: Int) = (1..n).map { Treasure("t$it", it, null, GeoPoint(55.0 + it, 12.0)) }.toMutableList()

    private fun open(screen: Screen?, create: Boolean = false) {
        a = start(CreateHuntFlowActivity.createIntent(app, create))
        screen?.let { get<HuntRouter>().navigateTo(it); idle() }
    }

    private fun <T : View> v(id: Int): T = a.findViewById<T>(id)!!
    /**
     * Composite buttons are tapped on their inner btnMain when they have one, otherwise the view
     * itself is tapped.
     */
    private fun tap(id: Int) = v<View>(id).let { it.findViewById(R.id.btnMain) ?: it }.tap()
    private fun tab(i: Int) = v<TabLayout>(R.id.tblTabs).getTabAt(i)!!.view.tap()
    private fun back() = a.onBackPressed().also { idle() }
    private fun title() = v<Toolbar>(R.id.mtToolbar).title.toString()
    /**
     * Titles read as the point label followed by the number, so post(2) is the title of the second
     * treasure.
     */
    private fun post(n: Int) = "${app.getString(R.string.title_point)} $n"
    private fun rows() = v<RecyclerView>(R.id.ddsrTreasures)

    /**
     * The callback only runs once the main looper idles; map!! fails if the map never became
     * ready.
     */
    private fun map(): GoogleMap {
        var map: GoogleMap? = null
        v<MapView>(R.id.mapView).getMapAsync { map = it }
        idle()
        return map!!
    }

    /**
     * Longitude is fixed at 12.0, so a tap at 55.6 places a treasure at GeoPoint(55.6, 12.0).
     */
    private fun tapMap(lat: Double) = map().click(LatLng(lat, 12.0)).also { idle() }

    private fun locate() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // A GPS fix at 55.5, 12.5, stamped with the current elapsed time; the routeScreen test
        // waits for the camera to center there.
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 55.5; longitude = 12.5; elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
        idle()
    }

    /** A finger drawn from the row's right edge to the left. */
    private fun swipeLeft(row: View) {
        // Starts 10 px inside the list's right edge, moves 25 px left every 10 ms for ten steps
        // and lifts 250 px away at 110 ms; the two idle seconds let the swipe animation and the
        // removal finish.
        val list = row.parent as RecyclerView
        val y = row.top + row.height / 2f
        val x = list.width - 10f
        val t = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        for (i in 1..10) list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x - i * 25, y, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x - 250, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    }

    @Test
    fun treasuresListSelectsAndSwipeDeletes_mapMarkerSelects_addOpensCreation() {
        signIn()
        val route = Route(null, treasures(3))
        open(NavDestinations.routeMapScreen(route))
        assertEquals(3, rows().childCount)
        rows().getChildAt(1).tap()
        // Tapping the second row opens the treasure titled as point 2.
        assertEquals(post(2), title())
        back()
        swipeLeft(rows().getChildAt(0))
        // Removing t1 renumbers the others, so t2 and t3 become indexes 1 and 2.
        assertEquals(listOf("t2" to 1, "t3" to 2), route.treasures.map { it.id to it.index })
        assertEquals(2, rows().childCount)
        tab(1)
        val markers = map().markers
        // Only the two remaining treasures have markers, at 57 and 58 north.
        assertEquals(listOf(LatLng(57.0, 12.0), LatLng(58.0, 12.0)), markers.map { it.position })
        map().click(markers[1]); idle()
        assertTrue(a.screen() is CreateTreasureTabsFragment)
        // The second marker opens t3, which is now point 2.
        assertEquals(post(2), title())
        back()
        tap(R.id.btnAddTreasure)
        // With two treasures left, adding one makes point 3.
        assertEquals(post(3), title())
    }

    @Test
    fun pinPlacesAndMovesTreasure_tasksetSheetPicksTask_removeTask_addAnother() {
        locate()
        signIn()
        val tasks = listOf("Q1", "Q2").map { Task(it, it, "", "", MediaType.Image, TaskType.Single, emptyList(), null) }
        val route = Route(Taskset("ts", "Quiz", "", "", Visibility.Public, User.empty, tasks, emptyList(), null), mutableListOf())
        open(NavDestinations.routeScreen(route))
        waitUntil { map().cameraPosition.target == LatLng(55.5, 12.5) }
        tapMap(55.6)
        tapMap(55.7)
        // The first tap places the new treasure and the second moves it, so only one treasure
        // remains, at 55.7.
        assertEquals(listOf(GeoPoint(55.7, 12.0)), route.treasures.map { it.geoPoint })
        assertTrue(v<View>(R.id.btnAddAnotherTreasure).isShown)
        tab(1)
        tap(R.id.btnAddTask)
        // The task sheet is shown in the screen's child manager under "select_task".
        val sheet = (a.screen()!!.childFragmentManager.findFragmentByTag("select_task") as DialogFragment).requireView()
        assertEquals("Quiz", sheet.findViewById<TextView>(R.id.tvTasksetTitle)!!.text.toString())
        sheet.findViewById<RecyclerView>(R.id.rvAllTasks)!!.getChildAt(1).tap()
        // The second row picks task Q2 for the first treasure, and the screen shows its question.
        assertEquals("Q2", route.treasures[0].task?.id)
        assertEquals("Q2", v<TextView>(R.id.tvTaskQuestion).text.toString())
        tap(R.id.btnRemoveTask)
        // Removing the task clears it from the treasure and brings back the add button.
        assertNull(route.treasures[0].task)
        assertTrue(v<View>(R.id.btnAddTask).isShown)
        tab(0)
        tap(R.id.btnAddAnotherTreasure)
        assertEquals(post(2), title())
        tapMap(55.8)
        // The second treasure gets index 2 and keeps the first one's position untouched.
        assertEquals(listOf(1 to GeoPoint(55.7, 12.0), 2 to GeoPoint(55.8, 12.0)), route.treasures.map { it.index to it.geoPoint })
    }

    @Test
    fun routeWithoutTasksetShowsMessage() {
        signIn()
        open(NavDestinations.routeScreen(Route(null, treasures(1)), 1))
        tab(1)
        tap(R.id.btnAddTask)
        // With no taskset on the route, adding a task shows a snackbar instead of the task sheet.
        assertEquals(app.getString(R.string.message_add_taskset_before), v<TextView>(com.google.android.material.R.id.snackbar_text).text.toString())
    }

    @Test
    fun routeGoesBackToHuntEditorAndIsSavedWithHunt() {
        locate()
        val author = User(signIn(), "Ann", UserType.User)
        val hunt = Hunt(UUID.randomUUID().toString(), "Hunt", "text", TreasuresOrder.Numeric, Visibility.Public,
            "https://img.example/h.png", author, GeoPoint(55.0, 12.0), "u3b", route = Route(null, treasures(1)), topPlayers = emptyList())
        val hunts = get<HuntRepository>()
        runBlocking { hunts.update(hunt) }
        // The hunt is stored with one treasure and read back, so the screen starts from stored
        // data.
        open(NavDestinations.huntScreen(runBlocking { hunts.getHunt(hunt.id) }))
        tap(R.id.clEditPoints)
        tap(R.id.btnAddTreasure)
        tapMap(55.6)
        back()
        back()
        // After one more point is placed and both screens are left, the editor's label shows 2
        // points.
        assertEquals(app.getString(R.string.label_edit_posters_android, 2), v<TextView>(R.id.tvEditPoints).text.toString())
        v<Toolbar>(R.id.mtToolbar).menu.performIdentifierAction(R.id.btnSave, 0)
        // Saving is asynchronous, so the test polls until the stored route has both treasures.
        waitUntil { runBlocking { hunts.getHunt(hunt.id) }.route.treasures.size == 2 }
        assertEquals(GeoPoint(55.6, 12.0), runBlocking { hunts.getHunt(hunt.id) }.route.treasures[1].geoPoint)
    }

    @Test
    fun newHuntStartsWithoutPointsOfEarlierNewHunt() {
        signIn()
        open(null, create = true)
        tap(R.id.btnSetTreasure)
        tap(R.id.btnAddTreasure)
        tapMap(55.6)
        back()
        back()
        assertTrue(v<View>(R.id.clEditPoints).isShown)
        get<HuntRouter>().navigateTo(NavDestinations.createEditHuntScreen); idle()
        // Opening a new hunt again starts without the points area that the previous new hunt
        // showed.
        assertFalse(v<View>(R.id.clEditPoints).isShown)
    }
}
