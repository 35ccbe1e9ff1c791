/*
 * Builds the hunts and game states that the game tests need and reads the screen back. hunt places
 * its posts in a line due north of a fixed point, so locate can put the user at or near any post
 * by latitude alone. play signs Ann in, starts and saves her game, grants location and launches
 * the app onto the active game. The view helpers find views by id or by shown text, tap through to
 * a nested btnMain when a control wraps one, and read dialogs from Robolectric's latest dialog.
 */
package nodes.woopapp.feature.game

import android.Manifest
import android.app.Activity
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.hunt.CompletableTreasure
import app.repository.HuntSessionRepository
import app.usecase.HuntGameUseCase
import app.usecase.value
import com.google.android.gms.maps.GoogleMap
import com.google.firebase.auth.FirebaseAuth
import com.google.android.gms.maps.MapView
import kotlinx.coroutines.runBlocking
import nodes.woopapp.R
import nodes.woopapp.domain.model.Answer
import nodes.woopapp.domain.model.GeoPoint
import nodes.woopapp.domain.model.MediaType
import nodes.woopapp.domain.model.Task
import nodes.woopapp.domain.model.TaskType
import nodes.woopapp.domain.model.TreasuresOrder
import nodes.woopapp.domain.model.User
import nodes.woopapp.domain.model.UserSessionState
import nodes.woopapp.domain.model.UserType
import nodes.woopapp.domain.model.Visibility
import nodes.woopapp.domain.model.hunt.Hunt
import nodes.woopapp.domain.model.hunt.Route
import nodes.woopapp.domain.model.hunt.Treasure
import nodes.woopapp.feature.AppTest
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.UUID

/** Game helpers: a hunt, a game started in the app, the map, the location, views by id or text. */
abstract class GameTest : AppTest() {
    /**
     * Looked up on every access, so it always reaches the repository of the current test's Koin
     * context.
     */
    val sessions get() = get<HuntSessionRepository>()

    fun uid() = UUID.randomUUID().toString()

    fun View.view(id: Int): View = findViewById<View>(id)!!
    fun Activity.screenIs(name: String) = screen()?.javaClass?.simpleName == name
    fun Activity.view(id: Int) = window.decorView.view(id)
    fun Activity.text(id: Int) = (view(id) as TextView).text.toString()
    /**
     * Controls that wrap a btnMain get that inner button tapped; any other view is tapped itself.
     */
    fun View.click(id: Int) = view(id).let { it.findViewById(R.id.btnMain) ?: it }.tap()
    fun Activity.click(id: Int) = window.decorView.click(id)
    fun Activity.type(id: Int, text: String) = (view(id) as TextView).type(text)

    /** The texts shown under [v], in order. */
    fun texts(v: View): List<String> = if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else listOfNotNull((v as? TextView)?.text?.toString()?.takeIf { v.isShown })
    fun Activity.shows(text: String) = text in texts(window.decorView)
    /** The dialog on screen. */
    fun dialog(): View? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView

    /** Waits for the dialog that tells [message] and taps its [button]. */
    fun confirm(message: String, button: Int = android.R.id.button1) {
        waitUntil { dialog()?.let { message in texts(it) } == true }
        // By default the button is the dialog's positive button.
        dialog()!!.click(button)
    }

    /**
     * Every task asks "Where?", with "Here" right and "There" wrong, and has "Well found" as the
     * text shown after answering.
     */
    fun task(type: TaskType, media: MediaType = MediaType.Image, image: String = "", video: String = "") =
        Task(uid(), "Where?", image, video, media, type, listOf(Answer("Here", true), Answer("There", false)), "Well found")

    /** Treasure i (from 1) lies i - 1 thousandths of a degree north of 55, 12. */
    fun hunt(order: TreasuresOrder, vararg tasks: Task?) = Hunt(uid(), "Hunt", "text", order, Visibility.Public, "",
        User("al", "Al", UserType.User), GeoPoint(55.0, 12.0), "u3b", route = Route(null, tasks.mapIndexed { i, t ->
            Treasure("t$i", i + 1, t, GeoPoint(55.0 + i * 0.001, 12.0)) }.toMutableList()), topPlayers = emptyList())

    /** Ann starts her game of [hunt] (Started), with location allowed, and the app opens at it. */
    fun play(hunt: Hunt): Pair<Activity, String> {
        signIn("Ann")
        // value unwraps startGame's result, which carries the new hunt session and Ann's user
        // session.
        val game = runBlocking { get<HuntGameUseCase>().startGame(hunt).value() }
        val id = game.huntSessionAndUser.huntSession.id
        // Marking Ann Started and saving it lets the app reopen straight into the running game
        // rather than the lobby.
        game.userSession.updateState(UserSessionState.Started)
        runBlocking { sessions.saveUserSession(id, game.userSession) }
        // Fine location is granted before launch, so the map screen gets location without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val app = launch()
        waitUntil { app.screenIs("ActiveGameFragment") }
        return app to id
    }

    fun signedIn() = FirebaseAuth.getInstance().currentUser!!.uid

    fun stored(id: String, userId: String) = runBlocking { sessions.findUserSession(id, userId)!! }

    /** The user stands [north] degrees north of treasure [i]. */
    fun locate(i: Int, north: Double = 0.0) {
        // Advancing the clock 3 s keeps the new fix from arriving too soon after the previous one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)) // updates come at most every 2 s
        val manager = RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            // For i = 2 and north = 0 the latitude is 55.001, which is exactly post 2; the time
            // fields make the fix current.
            latitude = 55.0 + (i - 1) * 0.001 + north; longitude = 12.0; time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
    }

    fun Activity.map(): GoogleMap {
        var map: GoogleMap? = null
        (view(R.id.mapView) as MapView).getMapAsync { map = it }
        idle()
        return map!!
    }

    /**
     * Finds the marker tagged with the CompletableTreasure of that index; first throws when no
     * marker has it.
     */
    fun GoogleMap.treasure(i: Int) = markers.first { (it.tag as? CompletableTreasure)?.index == i }
}
