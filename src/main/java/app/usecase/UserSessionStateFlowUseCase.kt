/*
 * Turns the repository's stream of one user's session within a hunt session into a stream of that
 * session's latest condition state.
 */
package app.usecase

import app.repository.HuntSessionRepository
import hunts.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import nodes.woopapp.domain.model.UserSessionState

class UserSessionStateFlowUseCase(
    logger: Logger,
    dispatcher: CoroutineDispatcher,
    private val huntSessionRepository: HuntSessionRepository,
) : BaseUseCase(logger, dispatcher) {

    fun observeUserSessionState(
        huntSessionId: String,
        userSessionId: String,
    ): Flow<UserSessionState> {
        // distinctUntilChanged drops consecutive equal states, so an update that changes other
        // session fields but keeps the same state emits nothing.
        return huntSessionRepository.observeUserSession(
            huntSessionId = huntSessionId,
            userSessionId = userSessionId,
        ).map { userSession -> userSession.latestCondition.state }
            .distinctUntilChanged()
    }
}
