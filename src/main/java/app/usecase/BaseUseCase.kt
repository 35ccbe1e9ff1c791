/*
 * Shared base for use cases that runs their work on the injected dispatcher and turns failures
 * into AppError values, either in a flow catch handler or as a Result from a suspend block.
 */
package app.usecase

import app.common.Result
import app.result.AppError
import app.result.toErrorType
import hunts.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

open class BaseUseCase(
    val logger: Logger,
    val dispatcher: CoroutineDispatcher,
) {

    /**
     * flowOn is applied after catch, so the upstream flow and the action both run on dispatcher;
     * the action may emit a fallback value or emit nothing.
     */
    fun <T> Flow<T>.catchError(
        action: suspend FlowCollector<T>.(
            cause: Throwable,
            appError: AppError
        ) -> Unit
    ) = catch { cause ->
        action(cause, cause.toErrorType())
    }.flowOn(dispatcher)

    suspend fun <T> wrapResult(
        block: suspend () -> T
    ): Result<T, AppError> = withContext(dispatcher) {
        try {
            Result.Success(block())
        } catch (e: Exception) {
            logger.onError(e)
            Result.Failure(e.toErrorType())
        }
    }
}
