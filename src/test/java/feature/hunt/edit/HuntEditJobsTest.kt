/*
 * `HuntFormTest` holds helpers shared by the hunt editor tests. They bind the current screen's
 * views, tap the map, menu items, sheets and dialogs, and simulate a location fix at 55, 12.
 * `editor` signs in, sets the location and opens the hunt flow straight on `HuntEditFragment`.
 * `HuntEditJobsTest` uses these helpers to build a hunt from its tabs, to check the messages save
 * shows for each missing field, to upload an image from the camera or gallery, and to view, change
 * and remove a taskset from its options sheet.
 */
package feature.hunt.edit

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.SystemClock
import android.provider.MediaStore
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.navigation.HuntRouter
import app.navigation.NavDestinations
import app.repository.HuntRepository
import app.repository.TasksetRepository
import app.repository.taskset
import app.repository.uid
import app.ui.binding.CreateHuntBinding
import app.ui.binding.ImageOptionsBinding
import app.ui.binding.SelectImageFragmentBinding
import app.ui.binding.TasksetOptionsBinding
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.tabs.TabLayout
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.storage.FirebaseStorage
import details.TasksetDetailsFragment
import huntdetails.HuntDetailsFragment as HuntScreen
import java.io.File
import kotlinx.coroutines.runBlocking
import nodes.woopapp.R
import nodes.woopapp.domain.model.GeoPoint
import nodes.woopapp.domain.model.TreasuresOrder
import nodes.woopapp.domain.model.User
import nodes.woopapp.domain.model.UserType
import nodes.woopapp.domain.model.Visibility
import nodes.woopapp.feature.AppTest
import nodes.woopapp.feature.hunt.CreateHuntFlowActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import ui.tasks.TaskSetsFragment

/** Drives the hunt editor of the hunt flow activity. */
abstract class HuntFormTest : AppTest() {
    val app get() = RuntimeEnvironment.getApplication()

    /**
     * Binds to the current screen's view. It throws if no fragment is shown.
     */
    fun Activity.form() = CreateHuntBinding.bind(screen()!!.requireView())

    /**
     * Searches the whole view tree from the screen's root view, so the text can be in an error
     * label or a snackbar as well as the form.
     */
    fun Activity.shows(text: String): Boolean = screen()!!.requireView().rootView.withText(text) != null

    /** Taps the map shown at this latitude. */
    fun Activity.tapMap(lat: Double) {
        var map: GoogleMap? = null
        // The callback stores the map, and `idle` lets it run before `map!!` is read.
        findViewById<MapView>(R.id.mapView)!!.getMapAsync { map = it }
        idle()
        // The longitude stays 12.0, the same as the simulated location. Only the latitude changes
        // between posts.
        map!!.click(LatLng(lat, 12.0))
        idle()
    }

    /**
     * A compound button has its clickable part in an inner `btnMain`. When there is no such part,
     * the view itself is tapped.
     */
    fun Activity.tapButton(id: Int) = findViewById<View>(id)!!.let { it.findViewById(R.id.btnMain) ?: it }.tap()

    fun Activity.menu(id: Int) = form().mtToolbar.menu.performIdentifierAction(id, 0)

    /**
     * Sheets are found by tag on the screen's child fragment manager. The cast fails if the tag
     * names something other than a `DialogFragment`.
     */
    fun Activity.sheet(tag: String) = screen()!!.childFragmentManager.findFragmentByTag(tag) as DialogFragment

    /**
     * Taps a button on the most recent dialog. That dialog must be an `AlertDialog`.
     */
    fun answer(button: Int) = (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).tap()

    /**
     * GPS fix at latitude 55 and longitude 12, stamped with the current elapsed realtime.
     */
    fun locate() = shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(
        Location(LocationManager.GPS_PROVIDER).apply { latitude = 55.0; longitude = 12.0; elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos() })

    fun editor(type: UserType = UserType.User): Activity {
        signIn(type = type)
        locate()
        // Passing true opens the flow directly on the hunt editor, which is asserted here.
        return start(CreateHuntFlowActivity.createIntent(app, true)).also { assertTrue(it.screen() is HuntEditFragment) }
    }
}

class HuntEditJobsTest : HuntFormTest() {
    @Test
    fun createHuntFromTabs() {
        // Puts one file under the premade images path, which is why the picker below waits for
        // exactly one item.
        FirebaseStorage.getInstance().reference.child("hunt/premade_images/forest.jpg").putBytes(byteArrayOf(1))
        val activity = editor()
        val router = get<HuntRouter>()
        val me = FirebaseAuth.getInstance().currentUser!!.uid
        // A private taskset owned by the signed-in user. Picking it is what later leaves the
        // public switch disabled and the hunt saved as private.
        val taskset = taskset(User(me, "Ann", UserType.User)).copy(visibility = Visibility.Private)
        runBlocking { get<TasksetRepository>().insert(me, taskset) }
        activity.form().ilCreateHunt.apply {
            huntNameInput.type("Park hunt")
            huntDescriptionInput.type("Around the park")
            publicHuntSwitch.tap()
            huntImage.getChildAt(0).tap()
        }
        idle()
        val images = SelectImageFragmentBinding.bind(activity.sheet("hunt_image_premade").requireView()).imagesList
        waitUntil { images.adapter!!.itemCount == 1 }
        // Lays the list out by hand so the view holder for position 0 exists to be tapped.
        images.measure(1000, 1000); images.layout(0, 0, 1000, 1000)
        images.findViewHolderForAdapterPosition(0)!!.itemView.tap()
        activity.form().ilCreateHunt.addTasksetLayout.tap()
        assertTrue(activity.screen() is TaskSetsFragment)
        // Switches to the second tab, where the row titled "Quiz" is picked.
        activity.findViewById<TabLayout>(R.id.tblTabs)!!.getTabAt(1)!!.view.tap()
        activity.window.decorView.tapRow("Quiz")
        activity.tapButton(R.id.btnAddToHunt)
        activity.tapButton(R.id.btnSetTreasure)
        activity.tapButton(R.id.btnAddTreasure)
        activity.tapMap(55.0)
        activity.tapButton(R.id.btnAddAnotherTreasure)
        // Two posts, at latitudes 55.0 and 55.01. The final assertion expects them in this order.
        activity.tapMap(55.01)
        // Two back presses, each followed by `idle`, to get from the treasure screens back to the
        // editor.
        repeat(2) { activity.onBackPressed(); idle() }
        activity.form().ilCreateHunt.apply {
            assertEquals("Edit posts (2)", editPointsText.text.toString())
            assertEquals("Quiz", tasksetSection.tvTaskSetName.text.toString())
            assertFalse(publicHuntSwitch.isEnabled)
            // Tapping the numeric run switch here ends with the saved order
            // `TreasuresOrder.Random`.
            numericRunSwitch.tap()
            editPointsLayout.tap()
        }
        assertTrue(activity.screen() is app.treasure.ui.TreasureTabsFragment)
        // Exits the treasure tabs through the router, returning to the editor before saving.
        router.exit()
        idle()
        activity.menu(R.id.btnSave)
        waitUntil { activity.screen() is HuntScreen }
        assertEquals("Hunt saved", ShadowToast.getTextOfLatestToast())
        val short = runBlocking { get<HuntRepository>().getMyHunts(me, emptyList()) }.single()
        val hunt = runBlocking { get<HuntRepository>().getHunt(short.id) }
        // Two posts saved, matching the "Edit posts (2)" label.
        assertEquals(listOf("Park hunt", "Around the park", 2), listOf(short.title, short.text, short.posters))
        assertEquals(Visibility.Private, hunt.visibility)
        assertEquals(TreasuresOrder.Random, hunt.order)
        assertEquals(taskset.id, hunt.route.taskset!!.id)
        assertEquals(listOf(GeoPoint(55.0, 12.0), GeoPoint(55.01, 12.0)), hunt.route.treasures.map { it.geoPoint })
        assertTrue(hunt.imageUrl.endsWith("premade_images/forest.jpg"))
    }

    @Test
    fun saveShowsWhatIsMissing() {
        val activity = editor()
        val form = activity.form().ilCreateHunt
        fun saveShows(text: String) {
            activity.menu(R.id.btnSave)
            waitUntil { activity.shows(text) }
        }
        // Save reports one problem at a time, in this order: a missing name, then a 50-character
        // name, then a missing description, then a missing image.
        saveShows("This field is required.")
        assertTrue(form.huntNameLayout.isErrorEnabled)
        form.huntNameInput.type("x".repeat(50))
        saveShows("Something went wrong.")
        form.huntNameInput.type("Park hunt")
        saveShows("This field is required.")
        assertTrue(form.huntDescriptionLayout.isErrorEnabled)
        form.huntDescriptionInput.type("Around the park")
        saveShows("Select an image.")
    }

    @Test
    fun vipUploadsImageFromCameraOrGallery() {
        val activity = editor(UserType.Vip)
        // Camera permission is granted up front, so tapping take-picture starts the capture intent
        // directly.
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA)
        activity.form().ilCreateHunt.apply {
            huntNameInput.type("Park hunt")
            huntDescriptionInput.type("Around the park")
            huntImage.getChildAt(0).tap()
        }
        idle()
        val options = ImageOptionsBinding.bind(activity.sheet("hunt_image_options").requireView())
        options.takePictureLabel.tap()
        val capture = shadowOf(activity).nextStartedActivityForResult.intent
        // The capture writes to a URI from the app's file provider.
        assertEquals("nodes.woopapp.fileprovider", capture.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!.authority)
        // Cancelling the capture leaves the sheet open for the gallery pick.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_CANCELED, Intent())
        options.fromGalleryLabel.tap()
        // The PNG is written before the pick result is delivered, so its URI points at real image
        // bytes.
        val png = File(app.filesDir, "pic.png").apply {
            outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val pick = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, pick.action)
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(png)))
        idle()
        // The image has finished uploading once its progress bar is hidden.
        waitUntil { !activity.form().ilCreateHunt.huntImage.findViewById<View>(R.id.pbImageProgress)!!.isShown }
        activity.menu(R.id.btnSave)
        // Name, description and image are now set, so save only asks for a post.
        waitUntil { activity.shows("Add at least one post.") }
        val userId = FirebaseAuth.getInstance().currentUser!!.uid
        // Exactly one file was stored under this user's hunt folder in local storage.
        assertEquals(1, File(app.filesDir, "firebase-storage/$userId/hunt").list()!!.size)
    }

    @Test
    fun tasksetOptionsViewChangeRemove() {
        signIn()
        // Passing false starts the flow without opening the editor. The router then opens the
        // taskset edit destination, which shows the same form with the taskset filled in.
        val activity = start(CreateHuntFlowActivity.createIntent(app, false))
        val router = get<HuntRouter>()
        router.navigateTo(NavDestinations.tasksetEditScreen(taskset(User(uid(), "Bo", UserType.User))))
        idle()
        // Opens the taskset options sheet from the taskset section and taps the label picked from
        // its binding.
        fun options(pick: TasksetOptionsBinding.() -> View) {
            activity.form().ilCreateHunt.tasksetSection.root.tap()
            TasksetOptionsBinding.bind(activity.sheet("taskset_options").requireView()).pick().tap()
        }
        options { tvViewTaskset }
        assertTrue(activity.screen() is TasksetDetailsFragment)
        router.exit()
        idle()
        options { tvChangeTaskset }
        assertTrue(activity.screen() is TaskSetsFragment)
        // Sends the taskset-list result under "taskset_item". The form then shows the new title.
        router.sendResult("taskset_item", taskset(User(uid(), "Bo", UserType.User)).copy(title = "Other"))
        idle()
        assertEquals("Other", activity.form().ilCreateHunt.tasksetSection.tvTaskSetName.text.toString())
        options { tvRemoveTaskset }
        // After removal the add-taskset row is shown again and the taskset section is hidden.
        assertTrue(activity.form().ilCreateHunt.addTasksetLayout.isShown)
        assertFalse(activity.form().ilCreateHunt.tasksetSection.root.isShown)
    }
}
