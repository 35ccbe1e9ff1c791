/*
 * Validates sign-up input in a fixed order and reports each stage as Result values on a cold Flow.
 * When every check passes and terms are accepted, it registers the user, saves the profile and
 * sets the logger's user id. Nothing runs until the flow is collected.
 */
package app.usecase

import app.repository.UserRepository
import app.result.AppError
import hunts.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import nodes.woopapp.domain.model.UserType

class CreateUserUseCase(
    logger: Logger,
    dispatcher: CoroutineDispatcher,
    private val userRepository: UserRepository
) : BaseUseCase(logger, dispatcher) {

    private val emailRegex = "[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,8}".toRegex()
    /**
     * Needs a lowercase letter, an uppercase letter and a digit, only letters and digits, and a
     * length of 8 or more: "Abcdefg1" passes, while "abcdefg1" and "Abcdef1!" fail.
     */
    private val passwordRegex = "^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d)[a-zA-Z\\d]{8,}$".toRegex()

    /**
     * Idle and Loading carry no data, and Fail wraps the AppError chosen by whichever check
     * failed.
     */
    sealed class Result {
        object Idle : Result()
        object Loading : Result()
        object Success : Result()
        data class Fail(val error: AppError) : Result()
    }

    suspend fun createUser(
        name: String,
        email: String,
        password: String,
        confirmPassword: String,
        termsAccepted: Boolean
    ): Flow<Result> =
        flow {
                // Checks run in this order, and the first one that fails emits its Fail and ends
                // the flow, so input with several problems reports only the earliest.
                if (name.isBlank()) {
                    emit(Result.Fail(AppError.Cancelled))
                    return@flow
                }
                if (email.isBlank()) {
                    emit(Result.Fail(AppError.NotFound))
                    return@flow
                }
                if (!emailRegex.matches(email)) {
                    emit(Result.Fail(AppError.Aborted))
                    return@flow
                }
                if (password.isBlank()) {
                    emit(Result.Fail(AppError.InvalidResponse))
                    return@flow
                }
                if (confirmPassword.isBlank()) {
                    emit(Result.Fail(AppError.Forbidden))
                    return@flow
                }
                // Both fields must match the pattern before they are compared.
                if (!passwordRegex.matches(password)) {
                    emit(Result.Fail(AppError.Conflict))
                    return@flow
                }
                if (!passwordRegex.matches(confirmPassword)) {
                    emit(Result.Fail(AppError.Unknown))
                    return@flow
                }
                // Mismatching passwords report both the password and the confirmation error
                if (confirmPassword != password) {
                    emit(Result.Fail(AppError.Conflict))
                    emit(Result.Fail(AppError.Unknown))
                    return@flow
                }
                // Only the Loading path goes on to register; with termsAccepted false the flow emits
                // Idle and ends without creating a user.
                if (termsAccepted) emit(Result.Loading) else {
                    emit(Result.Idle)
                    return@flow
                }
                // The id from register feeds both saveUser and the logger, so these calls must
                // stay in this order.
                val userId = userRepository.register(name = name, email = email, password = password)
                userRepository.saveUser(userId = userId, userName = name, userType = UserType.User)
                logger.setUserId(
                    userId = userId
                )
                emit(Result.Success)
            }.catchError { error, appError ->
                logger.onError(error)
                // The handler logs the raw error, and collectors see the mapped AppError as the
                // final Fail.
                emit(Result.Fail(appError))
            }
}
