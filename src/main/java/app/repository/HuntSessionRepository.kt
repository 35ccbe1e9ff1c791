/*
 * Gives the app its view of live hunt sessions. Flows follow a session, its participants or one
 * user's session, and suspend calls create, find, update and close sessions. Every method passes
 * straight through to the content store, so errors and emissions come from there unchanged.
 */
package app.repository

import app.data.store.FirebaseContentStore
import kotlinx.coroutines.flow.Flow
import nodes.woopapp.domain.model.HuntSession
import nodes.woopapp.domain.model.UserSession

class HuntSessionRepository(private val contentStore: FirebaseContentStore) {
    fun observeSessions(huntSessionId: String): Flow<List<UserSession>> =
        contentStore.subscribeToHuntSessionParticipants(huntSessionId)

    fun observeUserSession(huntSessionId: String, userSessionId: String): Flow<UserSession> =
        contentStore.subscribeToActiveUserSessionUpdates(huntSessionId, userSessionId)

    fun observeHuntSession(huntSessionId: String): Flow<HuntSession> =
        contentStore.subscribeToActiveSessionUpdates(huntSessionId)

    /**
     * This and saveUserSession call the same store method, which therefore does not suspend; this
     * one can also be called outside a coroutine.
     */
    fun updateUserSession(huntSessionId: String, userSession: UserSession) =
        contentStore.updateUserSession(huntSessionId, userSession)

    suspend fun saveUserSession(huntSessionId: String, userSession: UserSession) =
        contentStore.updateUserSession(huntSessionId, userSession)

    suspend fun createHuntSession(huntSession: HuntSession) = contentStore.saveHuntSession(huntSession)

    /**
     * Returns the hunt session together with the user's own session in it, as a Pair.
     */
    suspend fun findActiveSession(userId: String): Pair<HuntSession, UserSession> =
        contentStore.findActiveSessionsForUser(userId)

    suspend fun findHuntSessions(gamePIN: String, isActive: Boolean): List<HuntSession> =
        contentStore.findHuntSessionForPin(gamePIN, isActive)

    suspend fun findUserSession(huntSessionId: String, userId: String): UserSession? =
        contentStore.findUserSessionForHunt(huntSessionId, userId)

    suspend fun sendEmail(huntSessionId: String) = contentStore.setNeedResultsOnEmail(huntSessionId)

    suspend fun closeAllUserSessions(huntSessionId: String) = contentStore.closeAllUserSessionForHunt(huntSessionId)

    suspend fun deactivateSession(huntSessionId: String) = contentStore.deactivateSession(huntSessionId)
}
