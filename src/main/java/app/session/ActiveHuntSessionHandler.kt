/*
 * Keeps the current hunt session and the user's own session in HuntSessionCache, and acts on them
 * through HuntSessionRepository. setHuntSessions fills the cache and clear empties it. Every other
 * call reads the cache and assumes it is filled, so those calls must come after setHuntSessions.
 * The suspending actions return Result<Any, AppError> through wrapResult.
 */
package app.session

import app.common.Result
import app.repository.HuntSessionRepository
import app.result.AppError
import app.usecase.BaseUseCase
import hunts.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import nodes.woopapp.domain.model.HuntSessionAndUser
import nodes.woopapp.domain.model.HuntSessionsContainer
import nodes.woopapp.domain.model.UserSessionState

/** Holds the hunt session the user takes part in and runs its start, stop and leave. */
class ActiveHuntSessionHandler(
    logger: Logger,
    dispatcher: CoroutineDispatcher,
    private val huntSessionRepository: HuntSessionRepository,
    private val cache: HuntSessionCache,
) : BaseUseCase(logger, dispatcher) {

    /**
     * These getters read the cache on every access, so changes made by any holder of the same
     * cache show up here.
     */
    val huntSessionAndUser get() = cache.huntSessionAndUser
    val userSession get() = cache.userSession

    fun currentHuntSessionAndUser() = huntSessionAndUser

    fun currentSession() = userSession

    /**
     * False both when no session is held and when the held session is inactive.
     */
    fun hasActiveSession() = huntSessionAndUser?.huntSession?.isActive == true

    fun setHuntSessions(sessions: HuntSessionsContainer) {
        cache.huntSessionAndUser = sessions.huntSessionAndUser
        cache.userSession = sessions.userSession
    }

    /** The user is in no hunt session (none was found, or the user logged out). */
    fun clear() {
        cache.huntSessionAndUser = null
        cache.userSession = null
    }

    /** The current hunt session as it changes (e.g. once the server gives it a game PIN). */
    fun activeSessionFlow(): Flow<HuntSessionAndUser> {
        // The user is captured once, and the flow follows this session's id. Each emission is
        // written back to the cache, so the cache stays current only while the flow is collected.
        val user = huntSessionAndUser!!.user
        return huntSessionRepository.observeHuntSession(huntSessionAndUser!!.huntSession.id)
            .map { HuntSessionAndUser(it, user).also { session -> cache.huntSessionAndUser = session } }
    }

    /** True once the hunt session is no longer active (its owner stopped it). */
    fun sessionEndedUpdates(): Flow<Boolean> = activeSessionFlow().map { !it.huntSession.isActive }

    /** The owner's session moves to Started. */
    suspend fun startHunt(): Result<Any, AppError> = updateState(UserSessionState.Started)

    /** The owner closes every user session and deactivates the hunt session. */
    suspend fun stopHunt(): Result<Any, AppError> = wrapResult {
        // Both calls use the id read once here; the user sessions are closed before the hunt
        // session is deactivated.
        val id = huntSessionAndUser!!.huntSession.id
        huntSessionRepository.closeAllUserSessions(id)
        huntSessionRepository.deactivateSession(id)
    }

    /** The user's session moves to Left and the user is no longer in a hunt session. */
    suspend fun leaveHunt(): Result<Any, AppError> = updateState(UserSessionState.Left).doOnSuccess { clear() }

    private suspend fun updateState(state: UserSessionState) = wrapResult {
        // updateState is applied to the cached UserSession object itself, which is then saved
        // under the current hunt session's id.
        val session = userSession!!
        session.updateState(state)
        huntSessionRepository.saveUserSession(huntSessionAndUser!!.huntSession.id, session)
    }
}
