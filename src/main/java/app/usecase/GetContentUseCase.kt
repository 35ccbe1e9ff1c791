/*
 * Loads one HTML content item of the requested type and reports progress as a flow of states:
 * Loading, then ContentReady with the repository's content, then Finished. If the flow throws, the
 * catchError handler logs the cause and emits Fail carrying the AppError it is given.
 */
package app.usecase

import app.repository.ContentRepository
import app.result.AppError
import hunts.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import nodes.woopapp.domain.model.Content
import settings.HtmlContentType

class GetContentUseCase(logger: Logger,
                        dispatcher: CoroutineDispatcher,
                        private val contentRepository: ContentRepository) : BaseUseCase(logger, dispatcher) {

    suspend fun getContent(type: HtmlContentType): Flow<ContentState> = flow {
        emit(ContentState.Loading)
        val content = contentRepository.getContent(type)
        emit(ContentState.ContentReady(content))
        // Finished comes only after a successful load, because an exception from the repository
        // stops the flow before this line.
        emit(ContentState.Finished)
    }.catchError { cause, error ->
        logger.onError(cause)
        emit(ContentState.Fail(error))
    }

    sealed class ContentState {

        object Loading : ContentState()

        object Finished : ContentState()

        data class ContentReady(val content: Content) : ContentState()

        data class Fail(val error: AppError) : ContentState()
    }
}
