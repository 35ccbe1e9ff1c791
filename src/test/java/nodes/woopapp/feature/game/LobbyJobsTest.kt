/*
 * Covers the lobby from both sides. The owner opens hunt details from home through a flow activity
 * started for a result, starts the hunt, sees the game PIN and the participants, and then starts
 * the game. A joining player tries a short PIN and an unknown one, joins, leaves, rejoins a
 * running hunt and sees it stopped. A participant waiting in the lobby follows the owner into the
 * game and then leaves it. Other players exist only as user sessions written straight to the
 * repository.
 */
package nodes.woopapp.feature.game

import android.Manifest
import android.app.Activity
import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView
import app.repository.HuntRepository
import app.navigation.HuntRouter
import app.navigation.NavDestinations
import app.usecase.HuntGameUseCase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import nodes.woopapp.R
import nodes.woopapp.domain.model.HuntSession
import nodes.woopapp.domain.model.TaskType
import nodes.woopapp.domain.model.TreasuresOrder
import nodes.woopapp.domain.model.User
import nodes.woopapp.domain.model.UserSession
import nodes.woopapp.domain.model.UserSessionState.Left
import nodes.woopapp.domain.model.UserSessionState.Started
import nodes.woopapp.domain.model.Condition
import org.joda.time.DateTime
import nodes.woopapp.domain.model.UserType
import nodes.woopapp.domain.model.hunt.toShort
import nodes.woopapp.feature.hunt.CreateHuntFlowActivity
import nodes.woopapp.feature.user.UserHomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The lobby: start a hunt from its details, join one by PIN. */
class LobbyJobsTest : GameTest() {
    /**
     * Reads the name view of each participant row; rows without one are skipped.
     */
    private fun Activity.names() = (view(R.id.rvParticipants) as ViewGroup).let { list ->
        (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.tvParticipantName) }
    }

    /** The participants' names, and the current user's (bold). */
    private fun Activity.participants() = names().map { it.text.toString() }.sorted()
    /**
     * Exactly one name is bold, the current user's; single fails when there is none or more than
     * one.
     */
    private fun Activity.boldName() = names().single { it.typeface?.style == Typeface.BOLD }.text.toString()

    @Test
    fun ownerStartsHuntFromDetailsIntoLobbyThenGame() {
        val me = signIn("Ann")
        // Making Ann the author of the hunt lets her start it.
        val hunt = hunt(TreasuresOrder.Numeric, null).copy(author = User(me, "Ann", UserType.User))
        runBlocking { get<HuntRepository>().update(hunt) }
        // Home is built by hand rather than through launch, so the test can pause it and feed back
        // the result of the activity it starts.
        val home = Robolectric.buildActivity(UserHomeActivity::class.java).setup()
        home.get().click(R.id.btnFindHunt)
        idle()
        // The flow activity is started for a result, and the request is kept so that the result
        // can be delivered back.
        val request = shadowOf(home.get()).nextStartedActivityForResult
        home.pause()
        // Builds the flow from the intent that home used, then navigates straight to the hunt's
        // details through the router.
        val flow = Robolectric.buildActivity(CreateHuntFlowActivity::class.java, request.intent).setup()
        get<HuntRouter>().navigateTo(NavDestinations.huntDetailScreen(hunt.toShort()))
        waitUntil { flow.get().findViewById<android.view.View>(R.id.btnStartHunt)?.isShown == true }
        flow.get().click(R.id.btnStartHunt)
        waitUntil { flow.get().isFinishing }
        flow.pause()
        // Pauses the flow and delivers its result intent to home as RESULT_OK before home resumes,
        // so home turns into the lobby.
        shadowOf(home.get()).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(flow.get()).resultIntent)
        home.resume()
        val lobby = home.get()
        waitUntil { lobby.screenIs("StartGameFragment") && lobby.text(R.id.tvHuntTitle) == "Hunt" }
        lobby.click(R.id.btnGetGamePin)
        // The PIN field fills in once the PIN arrives, six characters long.
        waitUntil { lobby.text(R.id.otpGamePin).length == 6 }
        // The first part of the returned pair is the hunt session that Ann owns.
        val id = runBlocking { sessions.findActiveSession(me).first.id }
        assertEquals(runBlocking { sessions.observeHuntSession(id).first().gamePin }, lobby.text(R.id.otpGamePin))
        runBlocking { sessions.saveUserSession(id, player("Bo", UserType.Guest)) }
        waitUntil { lobby.view(R.id.rvParticipants).isShown && lobby.participants().size == 2 }
        // The lobby shows names in capitals with the guest marked; sorting makes the check ignore
        // row order.
        assertEquals(listOf("ANN", "BO (GUEST)"), lobby.participants())
        assertEquals("ANN", lobby.boldName())
        lobby.click(R.id.btnStartHunt)
        waitUntil { lobby.screenIs("ActiveGameFragment") }
        assertEquals(Started, stored(id, me).latestCondition.state)
    }

    /**
     * The user session's id is the user's own id.
     */
    private fun player(name: String, type: UserType = UserType.User) = User(uid(), name, type).let { UserSession(it.id, it, sessionTreasuresCount = 1) }

    /** The hunt session of [owner]'s, with the user sessions that the players' apps wrote; its PIN. */
    private fun session(owner: UserSession, vararg others: UserSession) = HuntSession(uid(), hunt(TreasuresOrder.Numeric, task(TaskType.Single)), true, owner.owner).let {
        runBlocking { sessions.createHuntSession(it); (listOf(owner) + others).forEach { s -> sessions.saveUserSession(it.id, s) } }
        it.id to runBlocking { sessions.observeHuntSession(it.id).first().gamePin!! }
    }

    private fun Activity.join(pin: String) {
        type(R.id.otpGamePin, pin)
        click(R.id.btnJoinHunt)
    }

    @Test
    fun joinByPinShortUnknownRightLeaveRejoinAndStopped() {
        val owner = player("Al")
        val (id, pin) = session(owner, player("Bo", UserType.Guest))
        val me = signIn("Ann")
        val home = launch()
        home.click(R.id.btnJoinHunt)
        waitUntil { home.screenIs("JoinGameFragment") }
        // "123" fails the length check, while "ABCDEF" has six characters but matches no session.
        for ((typed, message) in listOf("123" to "The PIN is too short.", "ABCDEF" to "No hunt with this PIN.")) {
            home.join(typed)
            waitUntil { home.shows(message) }
        }
        home.join(pin)
        waitUntil { home.screenIs("StartGameFragment") && home.text(R.id.tvTitle) == "You have joined the hunt" }
        // The list holds Al, Bo and Ann, with Ann in bold as the current user.
        waitUntil { home.participants() == listOf("AL", "ANN", "BO (GUEST)") && home.boldName() == "ANN" }
        home.click(R.id.clLeaveContainer)
        confirm("Leave the hunt?")
        waitUntil { home.screenIs("UserHomeFragment") && stored(id, me).latestCondition.state == Left }
        // Backdates the owner's start by a minute and saves it, so the hunt is now running and
        // rejoining goes straight into the game.
        owner.conditions += Condition(Started, DateTime.now().minusMinutes(1)).also { owner.latestCondition = it }
        runBlocking { sessions.saveUserSession(id, owner) }
        home.click(R.id.btnJoinHunt)
        waitUntil { home.screenIs("JoinGameFragment") }
        home.join(pin)
        waitUntil { home.screenIs("ActiveGameFragment") }
        // Closing every user session and deactivating the hunt session brings up the stopped
        // dialog on Ann's screen.
        runBlocking { sessions.closeAllUserSessions(id); sessions.deactivateSession(id) }
        confirm("The hunt was stopped", R.id.btnSeeScoreboard)
        waitUntil { home.screenIs("GameBoardFragment") && home.text(R.id.tvWinner) == "You win!" }
        val names = listOf("Ann", "Al", "Bo (guest)")
        assertEquals(names, texts(home.view(R.id.rvPlayers)).filter { it in names })
        // As a joined player, Ann sees no e-mail button.
        assertFalse(home.view(R.id.btnSendEmail).isShown)
    }

    @Test
    fun participantInLobbyFollowsOwnerIntoGameThenLeavesIt() {
        val owner = player("Al")
        val (id, pin) = session(owner)
        val me = signIn("Ann")
        // Joining through the use case before launch makes the app open into the lobby.
        runBlocking { get<HuntGameUseCase>().joinGame(pin) }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val lobby = launch()
        waitUntil { lobby.screenIs("StartGameFragment") && lobby.participants() == listOf("AL", "ANN") }
        // Once saved, the owner's Started state is what moves the lobby into the game and starts
        // Ann as well.
        owner.updateState(Started)
        runBlocking { sessions.saveUserSession(id, owner) }
        waitUntil { lobby.screenIs("ActiveGameFragment") && stored(id, me).latestCondition.state == Started }
        locate(1, 0.0005)
        // The only post lies 0.0005° south of the user, about 56 m away.
        waitUntil { lobby.text(R.id.tvSubtitle) == "Next post: 56 m" }
        lobby.click(R.id.clLeaveContainer)
        confirm("Leave the hunt?")
        waitUntil { lobby.screenIs("UserHomeFragment") && stored(id, me).latestCondition.state == Left }
        // Standing on the post after leaving must record nothing: the session stays Left with no
        // completed posts.
        locate(1)
        idle()
        assertTrue(lobby.screenIs("UserHomeFragment") && stored(id, me).completedTreasures.isEmpty())
        // Pressing back on the user home finishes the activity.
        lobby.onBackPressed()
        idle()
        assertTrue(lobby.isFinishing)
    }
}
