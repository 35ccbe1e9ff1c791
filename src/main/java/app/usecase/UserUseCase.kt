/*
 * Exposes user account actions backed by UserRepository. The suspending ones run through
 * wrapResult, so exceptions come back as a Failure with an AppError, and each block ends with
 * Any() as its success value.
 */
package app.usecase

import app.repository.UserRepository
import app.result.AppError
import app.common.Result
import hunts.Logger
import kotlinx.coroutines.CoroutineDispatcher

class UserUseCase(
    logger: Logger,
    dispatcher: CoroutineDispatcher,
    private val userRepository: UserRepository,
) : BaseUseCase(logger, dispatcher) {

    /**
     * The session is cleared only after the delete succeeds. If deleteUser throws, the session
     * stays, clearUserId is skipped and Failure is returned.
     */
    suspend fun deleteUser(): Result<Any, AppError> = wrapResult {
        userRepository.deleteUser()
        userRepository.clearSession()
        logger.clearUserId()
        Any()
    }

    fun isUserLoggedIn(): Boolean {
        return userRepository.isUserLoggedIn()
    }

    fun isEmailVerified() = userRepository.isEmailVerified()

    suspend fun reloadUser(): Result<Any, AppError> = wrapResult {
        userRepository.reloadUser()
        Any()
    }

    suspend fun sendEmailConfirmation(): Result<Any, AppError> = wrapResult {
        userRepository.sendEmailConfirmation()
        Any()
    }

    /**
     * Unlike deleteUser, this clears the local session and the logger's user id without deleting
     * the user and without wrapResult, so any exception reaches the caller.
     */
    fun clearSession() {
        userRepository.clearSession()
        logger.clearUserId()
    }
}
