/*
 * Streams the participant sessions of one hunt session, marks which one belongs to the current
 * user and orders them by owner name. The current user id is fetched on first use and cached in
 * currentUserId, so later emissions reuse it.
 */
package app.usecase

import app.repository.HuntSessionRepository
import app.repository.UserRepository
import hunts.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import nodes.woopapp.domain.model.UserSession

class GameParticipantsFlowUseCase(
    logger: Logger,
    dispatcher: CoroutineDispatcher,
    private val huntSessionRepository: HuntSessionRepository,
    private val userRepository: UserRepository
) : BaseUseCase(logger, dispatcher) {

    private var currentUserId: String? = null


    private suspend fun getCurrentUserId(): String {
        if (currentUserId == null) currentUserId = userRepository.getCurrentUser().id
        return currentUserId!!
    }

    suspend fun getUserSessions(huntSessionId: String): Flow<List<UserSession>> = huntSessionRepository
        .observeSessions(huntSessionId)
        .map { sessions ->
            sessions.map { session ->
                val isCurrentUser = getCurrentUserId() == session.owner.id

                session.copy(
                    isMy = isCurrentUser
                )
            }.sortedBy { it.owner.name }
        }
}
