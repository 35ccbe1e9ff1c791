/*
 * Returns the current user from UserRepository, wrapped by wrapResult into a Result holding either
 * the User or an AppError.
 */
package app.usecase

import app.common.Result
import app.repository.UserRepository
import app.result.AppError
import hunts.Logger
import kotlinx.coroutines.CoroutineDispatcher
import nodes.woopapp.domain.model.User

class GetUserUseCase(
        logger: Logger,
        dispatcher: CoroutineDispatcher,
        private val userRepository: UserRepository
) : BaseUseCase(logger, dispatcher) {

    suspend fun getUser(): Result<User, AppError> = wrapResult {
        userRepository.getCurrentUser()
    }
}
