/*
 * Validates an email address and asks the user repository to send a password reset, reporting
 * progress as a flow of Result values. Blank input fails with NotFound and a regex mismatch fails
 * with Aborted. Only valid input emits Loading, calls the repository and then emits Success.
 * Errors caught by catchError are logged and emitted as Fail.
 */
package app.usecase

import app.repository.UserRepository
import app.result.AppError
import hunts.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ResetPasswordUseCase(
    logger: Logger,
    dispatcher: CoroutineDispatcher,
    private val userRepository: UserRepository
) : BaseUseCase(logger, dispatcher) {

    private val emailRegex = Regex("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,8}")

    suspend fun launch(email: String): Flow<Result> =
        flow {
            // check email
            if (email.isBlank()) {
                emit(Result.Fail(AppError.NotFound))
                return@flow
            }

            if (!emailRegex.matches(email)) {
                emit(Result.Fail(AppError.Aborted))
                return@flow
            }

            emit(Result.Loading)

            // request reset password using repository
            userRepository.sendResetPassword(email)

            emit(Result.Success)
        }.catchError { throwable, error ->
            logger.onError(throwable)
            emit(Result.Fail(error))
        }

    sealed class Result {
        object Success : Result()
        data class Fail(val error: AppError) : Result()
        object Loading : Result()
    }
}
