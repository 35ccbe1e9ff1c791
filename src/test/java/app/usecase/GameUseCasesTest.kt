/*
 * Covers the game flow end to end: app launch restoring a session, starting and joining by PIN,
 * the session handler's start, leave and stop, in-game effects while moving, participant rankings
 * and result emails. Sessions are created through HuntGameUseCase or newSession and then inspected
 * in their documents or through sessions. Several tests start collecting a flow with async on the
 * unconfined dispatcher before acting, then await it under a five-second timeout, so a missing
 * emission fails the test instead of hanging it.
 */
package app.usecase

import app.data.store.VibrationHelper
import app.exceptions.InvalidSessionCodeException
import app.exceptions.SessionNotFoundException
import app.repository.VibratorRepository
import app.usecase.ActiveGameUseCase.Effect
import app.usecase.AppLaunchUseCase.LaunchState
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withTimeout
import nodes.woopapp.domain.model.Answer
import nodes.woopapp.domain.model.Condition
import nodes.woopapp.domain.model.GeoPoint
import nodes.woopapp.domain.model.HuntSession
import nodes.woopapp.domain.model.User
import nodes.woopapp.domain.model.UserSession
import nodes.woopapp.domain.model.UserSessionState.Closed
import nodes.woopapp.domain.model.UserSessionState.Completed
import nodes.woopapp.domain.model.UserSessionState.Created
import nodes.woopapp.domain.model.UserSessionState.Left
import nodes.woopapp.domain.model.UserSessionState.Started
import nodes.woopapp.domain.model.UserType
import nodes.woopapp.domain.model.hunt
import nodes.woopapp.domain.model.treasure
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GameUseCasesTest {
    /**
     * Reads the gamePIN field of a session document, the code that players join with.
     */
    private fun pin(id: String) = db.document("v1/denmark/treasureHuntSessions/$id").get().result.get("gamePIN") as String

    /**
     * Stores a new hunt session with a random id, owned by the given user, and returns that id.
     */
    private suspend fun newSession(owner: User) = HuntSession(uid(), hunt(), true, owner).also { sessions.createHuntSession(it) }.id

    @Test
    fun appLaunchRestoresTheActiveSession() = runBlocking {
        auth.signOut()
        val handler = handler()
        val launch = AppLaunchUseCase(NoLog, io, users, handler, game())
        // While signed out, launch reports only LoginRequired.
        assertEquals(listOf(LaunchState.LoginRequired), launch.launch().toList())
        signUp()
        val started = game().startGame(hunt().copy(id = uid())).value()
        // Once a game has started, launch reports Ready and has put the same user and hunt
        // sessions into the handler.
        assertEquals(listOf(LaunchState.Ready), launch.launch().toList())
        assertEquals(started.userSession.id, handler.currentSession()!!.id)
        assertEquals(started.huntSessionAndUser.huntSession.id, handler.currentHuntSessionAndUser()!!.huntSession.id)
    }

    @Test
    fun huntGameStartsAndJoinsByPin() = runBlocking {
        signUp()
        val id = game().startGame(hunt().copy(id = uid())).value().huntSessionAndUser.huntSession.id
        // The test expects 1234 to fail as an invalid session code and none! to fail as a session
        // that was not found.
        assertTrue(game().joinGame("1234").cause() is InvalidSessionCodeException)
        assertTrue(game().joinGame("none!").cause() is SessionNotFoundException)
        val player = signUp()
        val joined = game().joinGame(pin(id)).value()
        assertEquals(listOf(id, player.id), listOf(joined.huntSessionAndUser.huntSession.id, joined.userSession.id))
        // The player is marked Left and stored, then joins again with the same PIN.
        joined.userSession.updateState(Left)
        sessions.saveUserSession(id, joined.userSession)
        val rejoined = game().joinGame(pin(id)).value().userSession
        // Rejoining drops the Left conditions, and the stored latest state is Started again.
        assertFalse(rejoined.conditions.any { it.state == Left })
        assertEquals(Started, sessions.findUserSession(id, player.id)!!.latestCondition.state)
    }

    @Test
    fun handlerStartsLeavesAndStops() = runBlocking {
        val owner = handler()
        signUp()
        owner.setHuntSessions(game().startGame(hunt().copy(id = uid())).value())
        val id = owner.currentHuntSessionAndUser()!!.huntSession.id
        // Subscribed before any action so that both emissions are seen: false first, then true
        // once the owner stops the hunt.
        val ended = async(io) { owner.sessionEndedUpdates().take(2).toList() }
        owner.startHunt().value()
        assertEquals(Started, sessions.findUserSession(id, owner.currentSession()!!.id)!!.latestCondition.state)
        val player = handler()
        val me = signUp()
        // The player joins with the PIN taken from the owner's live session.
        player.setHuntSessions(game().joinGame(owner.activeSessionFlow().first().huntSession.gamePin!!).value())
        player.leaveHunt().value()
        assertEquals(Left, sessions.findUserSession(id, me.id)!!.latestCondition.state)
        assertNull(player.currentHuntSessionAndUser())
        owner.stopHunt().value()
        assertEquals(listOf(false, true), withTimeout(5000) { ended.await() })
        // Stopping closes every user session, including the one that left.
        assertTrue(sessions.observeSessions(id).first().all { it.latestCondition.state == Closed })
    }

    @Test
    fun activeGameOpensTasksOnArrivalAndCompletesInOrder() = runBlocking {
        val me = signUp()
        val hunt = hunt().copy(id = uid())
        val started = game().startGame(hunt).value()
        val id = started.huntSessionAndUser.huntSession.id
        val play = ActiveGameUseCase(NoLog, io, users, sessions, VibratorRepository(VibrationHelper(ctx)))
        // Reads effects that were already emitted. The cast needs getEffects to return a
        // SharedFlow, and the checks rely on its replay cache still holding those effects.
        fun effects() = (play.getEffects() as SharedFlow<Effect>).replayCache
        play.setup(id, hunt, started.userSession)
        // Expected to count as arriving at the first treasure, which opens its task with treasure
        // index 1.
        play.onLocationUpdate(GeoPoint(55.00005, 12.0))
        assertTrue(Effect.OpenGameTaskScreen(1, hunt.route.treasures[0].task!!) in effects())
        play.submitAnswer(Answer("yes", true), null)
        // A correct answer moves the selection on to treasure 2.
        assertEquals(Effect.TreasureSelected(2), effects().last { it is Effect.TreasureSelected })
        // This position is not expected to open treasure 2's task. completeSelected then ends the
        // hunt with both treasures counted.
        play.onLocationUpdate(GeoPoint(55.0011, 12.0))
        assertFalse(effects().any { it is Effect.OpenGameTaskScreen && it.treasureIndex == 2 })
        play.completeSelected()
        val stored = sessions.findUserSession(id, me.id)!!
        assertEquals(listOf(Completed, 2), listOf(stored.latestCondition.state, stored.completedTreasures.size))
    }

    @Test
    fun participantFlowsRankCountAndMarkTheUser() = runBlocking {
        val me = signUp(name = "Bo")
        val id = newSession(me)
        // Builds a finished session: Started at epoch 0 and Completed after the given seconds,
        // with one treasure completed per answer, right or wrong.
        fun played(user: User, answers: List<Boolean>, seconds: Long) = UserSession(user.id, user, sessionTreasuresCount = 2).apply {
            conditions += listOf(Condition(Started, DateTime(0)), Condition(Completed, DateTime(seconds * 1000)))
            answers.forEachIndexed { i, ok -> completeTreasure(treasure(i + 1, 55.0), Answer("a", ok)) }
        }
        sessions.saveUserSession(id, played(me, listOf(true, true), 30))
        sessions.saveUserSession(id, played(User(uid(), "Al", UserType.User), listOf(true, true), 60))
        sessions.saveUserSession(id, played(User(uid(), "Cy", UserType.Guest), listOf(true, false), 10))
        val board = CompletedGameParticipantsFlowUseCase(NoLog, io, sessions, users).launch(id).first()
        // Bo and Al both answered 2 right, Bo in 30 s against Al's 60 s, while Cy got only 1 right
        // despite taking 10 s. Correct answers therefore rank first and time breaks ties.
        assertEquals(listOf("Bo", "Al", "Cy"), board.players.map { it.name })
        assertTrue(board.winnerName == "Bo" && board.isCurrentUserWinner)
        val live = ActiveGameParticipantsFlowUseCase(NoLog, io, sessions, users).launch(id).first()
        val cy = live.last()
        // Cy completed two treasures but answered one wrongly, so the live count is 1 while the
        // last completed treasure has index 2.
        assertEquals(listOf("Cy", "1", "2"), listOf(cy.name, "${cy.completedTreasuresCount}", "${cy.lastCompletedTreasure!!.treasure.index}"))
        assertEquals("Bo", live.single { it.isMy }.name)
        val listed = GameParticipantsFlowUseCase(NoLog, io, sessions, users).getUserSessions(id).first()
        // This listing is expected in the order Al, Bo, Cy, not in ranked order, with only the
        // signed-in user marked.
        assertEquals(listOf("Al" to false, "Bo" to true, "Cy" to false), listed.map { it.owner.name to it.isMy })
    }

    @Test
    fun userSessionStateFlowGivesEachNewState() = runBlocking {
        val me = signUp()
        val id = newSession(me)
        val session = UserSession(me.id, me, sessionTreasuresCount = 2)
        sessions.saveUserSession(id, session)
        // The update after completeTreasure leaves the state Created, so no new state is expected
        // and take(2) completes only when Started arrives.
        val states = async(io) { UserSessionStateFlowUseCase(NoLog, io, sessions).observeUserSessionState(id, me.id).take(2).toList() }
        session.completeTreasure(treasure(1, 55.0))
        sessions.updateUserSession(id, session)
        session.updateState(Started)
        sessions.updateUserSession(id, session)
        assertEquals(listOf(Created, Started), withTimeout(5000) { states.await() })
    }

    @Test
    fun sendHuntSessionEmailAsksForResults() = runBlocking {
        val id = newSession(signUp())
        SendHuntSessionEmailUseCase(NoLog, io, sessions).launch(id).value()
        // The use case is checked through the needResultsOnEmail flag it leaves on the session
        // document.
        assertEquals(true, db.document("v1/denmark/treasureHuntSessions/$id").get().await().get("needResultsOnEmail"))
    }
}
