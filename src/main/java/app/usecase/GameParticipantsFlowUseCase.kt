package app.usecase

import ae.HuntSessionRepository
import ae.UserRepository
import hunts.ResultCallback
import ed.CoroutineDispatcher
import hd.Flow
import hd.map
import nodes.woopapp.domain.model.UserSession

class GameParticipantsFlowUseCase(
    logger: ResultCallback,
    dispatcher: CoroutineDispatcher,
    private val huntSessionRepository: HuntSessionRepository,
    private val userRepository: UserRepository
) : BaseUseCase(logger, dispatcher) {

    /**
     * Holds the current user's id after the first lookup, so later emissions skip the repository
     * call.
     */
    private var currentUserId: String? = null


    private suspend fun getCurrentUserId(): String {
        if (currentUserId == null) currentUserId = userRepository.getCurrentUser().id
        return currentUserId!!
    }

    suspend fun getUserSessions(huntId: String): Flow<List<UserSession>> = huntSessionRepository
        .observeSessions(huntId)
        .map { sessions ->
            sessions.map { session ->
                val isCurrentHost = getCurrentUserId() == session.owner.id

                session.copy(
                    isCurrentUser = isCurrentHost
                )
            }.sortedBy { it.owner.name }
        }
}
