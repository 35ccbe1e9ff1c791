/*
 * Checks the email and password, then logs in through the repository and reports a Flow of Result.
 * Each failed check emits one Fail with its own AppError and ends the flow before Loading. A valid
 * pair emits Loading, then LoginDone with the repository's verification flag. Exceptions reach
 * catchError, are logged and become Fail.
 */
package app.usecase

import app.repository.UserRepository
import hunts.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.result.AppError

class LoginAsUserUseCase(
    logger: Logger,
    dispatcher: CoroutineDispatcher,
    private val userRepository: UserRepository
) : BaseUseCase(logger, dispatcher) {

    private val emailPattern = Regex(pattern = "[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,8}")

    suspend fun loginAsUser(email: String, password: String): Flow<Result> = flow {
        if (email.isBlank()) {
            emit(Result.Fail(AppError.NotFound))
            return@flow
        } else {
            if (!emailPattern.matches(email)) {
                emit(Result.Fail(AppError.Aborted))
                return@flow
            }
        }
        if (password.isBlank()) {
            emit(Result.Fail(AppError.InvalidResponse))
            return@flow
        }

        emit(Result.Loading)
        val userId = userRepository.loginWithEmail(email, password)
        // A null user id is not set on the logger, but the login still proceeds.
        userId?.let { logger.setUserId(it) }
        // This is queried only after loginWithEmail returns without throwing.
        val isEmailVerified = userRepository.isEmailVerified()
        emit(Result.LoginDone(isEmailVerified))
    }.catchError { throwable, error ->
        logger.onError(throwable)
        emit(Result.Fail(error))
    }

    sealed class Result {
        data class LoginDone(val isEmailVerified: Boolean) : Result()
        data class Fail(val error: AppError) : Result()
        object Loading : Result()
    }
}
