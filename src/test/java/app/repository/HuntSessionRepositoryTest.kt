/*
 * Checks HuntSessionRepository. A new session gets a six-digit game pin that can be searched by
 * active state. The active-session lookup finds a user's started session until it is closed and
 * deactivated. User-session updates reach observers, and sendEmail sets the results-by-email flag.
 * session() builds a fresh active session owned by the test user and stores it.
 */
package app.repository

import app.exceptions.SessionNotFoundException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import nodes.woopapp.domain.model.HuntSession
import nodes.woopapp.domain.model.UserSession
import nodes.woopapp.domain.model.UserSessionState.Completed
import nodes.woopapp.domain.model.UserSessionState.Created
import nodes.woopapp.domain.model.UserSessionState.Started
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HuntSessionRepositoryTest {
    private val repo = HuntSessionRepository(contentStore())
    private val me = user()
    /**
     * JUnit builds a new instance per test, so this user session starts fresh each time; tests
     * change its state before saving it.
     */
    private val mine = UserSession(me.id, me, sessionTreasuresCount = 1)

    private suspend fun session(id: String = uid()) = HuntSession(id, hunt(me), isActive = true, owner = me).also { repo.createHuntSession(it) }

    @Test fun createdSessionGetsPinAndIsFoundByIt() = runBlocking<Unit> {
        val session = session()
        val pin = repo.observeHuntSession(session.id).first().gamePin!!
        assertTrue(pin.matches(Regex("\\d{6}")))
        assertEquals(listOf(session.id), repo.findHuntSessions(pin, true).map { it.id })
        // The new session is active, so the query with false finds nothing.
        assertTrue(repo.findHuntSessions(pin, false).isEmpty())
    }

    @Test fun startedUserSessionIsFoundUntilClosedAndDeactivated() = runBlocking<Unit> {
        val ended = session("0" + uid()) // listed first: the query returns sessions by path
        repo.saveUserSession(ended.id, UserSession(me.id, me, sessionTreasuresCount = 1).apply { updateState(Completed) })
        // This completed, deactivated session must not be returned, even though it is listed
        // first.
        repo.deactivateSession(ended.id)
        val session = session("1" + uid())
        mine.updateState(Started)
        repo.saveUserSession(session.id, mine)
        val (found, user) = repo.findActiveSession(me.id)
        assertEquals(session.id to Started, found.id to user.latestCondition.state)
        repo.closeAllUserSessions(session.id)
        repo.deactivateSession(session.id)
        // After user sessions are closed and the session is deactivated, no active session is
        // left, so the lookup throws.
        fails<SessionNotFoundException> { repo.findActiveSession(me.id) }
    }

    @Test fun userSessionUpdatesReachObservers() = runBlocking<Unit> {
        val session = session()
        repo.saveUserSession(session.id, mine)
        // Unconfined starts collecting at once on this thread, so Created is seen before the
        // update below.
        val states = async(Dispatchers.Unconfined) {
            repo.observeUserSession(session.id, me.id).take(2).map { it.latestCondition.state }.toList()
        }
        mine.updateState(Started)
        repo.updateUserSession(session.id, mine)
        assertEquals(listOf(Created, Started), states.await())
        assertEquals(Started, repo.findUserSession(session.id, me.id)!!.latestCondition.state)
        assertEquals(listOf(me.id), repo.observeSessions(session.id).first().map { it.id })
    }

    @Test fun resultsByEmailFlagIsSet() = runBlocking<Unit> {
        val session = session()
        repo.sendEmail(session.id)
        assertTrue(repo.observeHuntSession(session.id).first().needResultsOnEmail)
    }
}
