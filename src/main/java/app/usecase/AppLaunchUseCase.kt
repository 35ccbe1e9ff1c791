package app.usecase

import hunts.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flow
import app.repository.UserRepository
import app.result.AppError
import app.session.ActiveHuntSessionHandler

/**
 * Initial entry point, this is used to run any operations needed to prepare the app
 * for use.
 */
class AppLaunchUseCase(
    logger: Logger,
    dispatcher: CoroutineDispatcher,
    private val userRepository: UserRepository,
    private val activeHuntSessionHandler: ActiveHuntSessionHandler,
    private val huntGameUseCase: HuntGameUseCase
) : BaseUseCase(logger, dispatcher) {

    /**
     * Emits LoginRequired when there is no current user and Ready once the session check is done. Any
     * other error is logged and emitted as Fail.
     */
    suspend fun launch() =
        flow {
            // If current user exists, check if the user has any active hunt session
            // Otherwise emit LoginRequired
            try {
                // Any exception from getCurrentUser counts as no signed-in user and ends the flow
                // with LoginRequired rather than Fail.
                val userId = userRepository.getCurrentUser().id
                logger.setUserId(userId)
            } catch (e: Exception) {
                emit(LaunchState.LoginRequired)
                return@flow
            }

            // A found session is kept in the handler; with none, the handler holds none. Ready is
            // emitted either way.
            huntGameUseCase.findActiveSessionForCurrentUser().doOnSuccess {
                activeHuntSessionHandler.setHuntSessions(it)
            }.doOnFailure { activeHuntSessionHandler.clear() }
            emit(LaunchState.Ready)
        }.catchError { cause, error ->
        logger.onError(cause)
        emit(LaunchState.Fail(error))
    }

    /**
     * The state around the launch
     *
     */
    sealed class LaunchState {
        object LoginRequired : LaunchState()
        object Ready : LaunchState()
        data class Fail(val error: AppError) : LaunchState()
    }
}
