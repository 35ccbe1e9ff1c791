/*
 * Fetches the hunt image list from the repository; wrapResult turns the call into a Result holding
 * either the list or an AppError.
 */
package app.usecase

import app.common.Result
import app.repository.HuntRepository
import app.result.AppError
import hunts.Logger
import kotlinx.coroutines.CoroutineDispatcher

class GetHuntImagesUseCase(logger: Logger,
                           dispatcher: CoroutineDispatcher,
                           private val huntRepository: HuntRepository) : BaseUseCase(logger, dispatcher) {

    suspend fun getHuntImages(): Result<List<String>, AppError> = wrapResult {
        huntRepository.getImages()
    }
}
