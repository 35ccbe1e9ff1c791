/*
 * Builds a full hunt from its summary by fetching the current user and the hunt, then setting the
 * viewer's id and the summary's distance on it. The result is wrapped by wrapResult from the base
 * class.
 */
package app.usecase.hunt

import app.common.Result
import app.repository.HuntRepository
import app.repository.UserRepository
import app.result.AppError
import app.usecase.BaseUseCase
import hunts.Logger
import kotlinx.coroutines.CoroutineDispatcher
import nodes.woopapp.domain.model.hunt.Hunt
import nodes.woopapp.domain.model.hunt.ShortHunt

class GetHuntDetailsUseCase(
    logger: Logger,
    ioDispatcher: CoroutineDispatcher,
    private val huntRepository: HuntRepository,
    private val userRepository: UserRepository,
): BaseUseCase(logger, ioDispatcher) {
    suspend fun getHuntDetails(shortHunt : ShortHunt): Result<Hunt, AppError> = wrapResult {
        // The user and the hunt are fetched one after the other, not in parallel.
        val user = userRepository.getUser()
        val hunt = huntRepository.getHunt(shortHunt.id)

        // The returned hunt object is changed in place before it is handed back.
        hunt.currentUserId = user.id
        hunt.distance = shortHunt.distance

        return@wrapResult hunt
    }
}
