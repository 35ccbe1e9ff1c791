/*
 * Validates, saves and deletes tasksets for the current user, and reports each outcome as a single
 * Result emitted from a cold Flow. Both operations look up the current user first and then call
 * the taskset repository in a fixed order. Anything thrown inside either flow goes to its
 * catchError handler, which logs the throwable and emits Fail with the error passed to it.
 */
package app.usecase

import app.repository.TasksetRepository
import app.repository.UserRepository
import hunts.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import nodes.woopapp.domain.model.Taskset
import nodes.woopapp.domain.model.Visibility
import app.result.AppError

class EditTasksetUseCase(
    logger: Logger,
    dispatcher: CoroutineDispatcher,
    private val tasksetRepository: TasksetRepository,
    private val userRepository: UserRepository
) : BaseUseCase(logger, dispatcher) {

    suspend fun delete(taskset: Taskset): Flow<Result> = flow<Result> {
        val currentUser = userRepository.getCurrentUser()
        // The taskset is unlinked from the user before the taskset itself is deleted by id.
        tasksetRepository.removeFromUser(currentUser.id, taskset.id)
        tasksetRepository.delete(taskset.id)
        emit(Result.Success)
    }.catchError { throwable, error ->
        logger.onError(throwable)
        emit(Result.Fail(error))
    }

    suspend fun save(taskset: Taskset): Flow<Result> = flow {
        // The checks run from top to bottom and only the first one that fails is emitted, so a
        // blank title with no tasks yields just Fail(AppError.Cancelled), and no repository call
        // is made on any failing branch.
        when {
            taskset.title.isBlank() -> emit(Result.Fail(AppError.Cancelled))
            taskset.title.length > 50 -> emit(Result.Fail(AppError.RateLimited))
            taskset.text.isBlank() -> emit(Result.Fail(AppError.Offline))
            taskset.text.length > 200 -> emit(Result.Fail(AppError.RateLimited))
            taskset.tasks.isEmpty() -> emit(Result.Fail(AppError.NoData))

            else -> {
                val currentUser = userRepository.getCurrentUser()

                tasksetRepository.insert(currentUser.id, taskset)
                // After the insert, visibility decides the second call: Public tasksets are
                // published, and any other value deletes by id.
                if (taskset.visibility == Visibility.Public) {
                    tasksetRepository.publish(taskset)
                } else {
                    tasksetRepository.delete(taskset.id)
                }
                emit(Result.Success)
            }
        }
    }.catchError { throwable, error ->
        logger.onError(throwable)
        emit(Result.Fail(error))
    }

    sealed class Result {

        object Success : Result()
        data class Fail(val error: AppError) : Result()
    }
}
