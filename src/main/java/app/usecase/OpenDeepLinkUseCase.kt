/*
 * Turns a deep link into the content to open. A hunt link loads a ShortHunt by its id, a taskset
 * link loads the Taskset, and the result is emitted as the matching Open value. Any other DeepLink
 * type emits nothing, so the flow completes empty. Repository exceptions reach catchError, are
 * logged and become Fail.
 */
package app.usecase

import app.repository.HuntRepository
import app.repository.TasksetRepository
import hunts.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import nodes.woopapp.domain.model.Taskset
import nodes.woopapp.domain.model.hunt.ShortHunt
import deeplink.DeepLink
import deeplink.HuntDeepLink
import deeplink.TasksetDeepLink
import app.result.AppError

class OpenDeepLinkUseCase(
    logger: Logger,
    dispatcher: CoroutineDispatcher,
    private val huntRepository: HuntRepository,
    private val tasksetRepository: TasksetRepository
) : BaseUseCase(logger, dispatcher) {

    suspend fun openDeepLink(deepLink: DeepLink): Flow<Result> = flow {
        // The is-checks smart-cast deepLink, which gives each branch access to its subtype's id.
        when(deepLink) {
            is HuntDeepLink -> {
                val shortHunt = huntRepository.getShortHunt(deepLink.id)
                emit(Result.OpenHuntFlow(shortHunt))
            }
            is TasksetDeepLink -> {
                val taskset = tasksetRepository.getTaskset(deepLink.id)
                emit(Result.OpenTasksetFlow(taskset))
            }
            else -> {}
        }
    }.catchError { throwable, error ->
        logger.onError(throwable)
        emit(Result.Fail(error))
    }

    /**
     * There is no Loading state here, so a collector receives at most one value.
     */
    sealed class Result {
        data class OpenHuntFlow(val shortHunt: ShortHunt) : Result()
        data class OpenTasksetFlow(val taskset: Taskset) : Result()
        data class Fail(val error: AppError) : Result()
    }
}
