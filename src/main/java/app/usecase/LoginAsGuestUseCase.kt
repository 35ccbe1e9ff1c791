/*
 * Signs in a guest by name and reports progress as a Flow of Result. A blank name gives a single
 * Fail; otherwise Loading is emitted, the repository creates the guest, the logger gets the new
 * id, the user is saved as Guest, and Success follows. Exceptions reach catchError, are logged and
 * become Fail.
 */
package app.usecase

import app.repository.UserRepository
import hunts.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import nodes.woopapp.domain.model.UserType
import app.result.AppError

class LoginAsGuestUseCase(
    logger: Logger,
    dispatcher: CoroutineDispatcher,
    private val userRepository: UserRepository
) : BaseUseCase(logger, dispatcher) {
    suspend fun loginAsGuest(username: String): Flow<Result> = flow<Result> {
        if (username.isBlank()) {
            emit(Result.Fail(AppError.Cancelled))
            return@flow
        }
        emit(Result.Loading)
        val userId = userRepository.createGuestUser(username)
        logger.setUserId(userId)
        // This runs only after createGuestUser returns, so the saved record carries the id the
        // repository assigned.
        userRepository.saveUser(userId, username, UserType.Guest)
        emit(Result.Success)
    }.catchError { throwable, error ->
        logger.onError(throwable)
        emit(Result.Fail(error))
    }

    sealed class Result {
        object Success : Result()
        object Loading : Result()
        data class Fail(val error: AppError) : Result()
    }
}
