/*
 * Loads the content categories and returns them as a Result that holds either the list or an
 * AppError, built by the inherited wrapResult.
 */
package app.usecase

import app.repository.ContentRepository
import hunts.Logger
import kotlinx.coroutines.CoroutineDispatcher
import nodes.woopapp.domain.model.Category
import app.common.Result
import app.result.AppError

class GetCategoriesUseCase(
    logger: Logger,
    dispatcher: CoroutineDispatcher,
    private val contentRepository: ContentRepository
) : BaseUseCase(logger, dispatcher) {

    suspend fun getCategories(): Result<List<Category>, AppError> = wrapResult {
        contentRepository.getCategories()
    }
}
