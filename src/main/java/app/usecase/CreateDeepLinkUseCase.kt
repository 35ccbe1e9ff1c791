/*
 * Creates a short dynamic link for a shareable object and delivers it as a one-item flow of
 * DeepLinkResult, holding either the link or a failure that carries an AppError.
 */
package app.usecase

import app.result.AppError
import com.google.firebase.dynamiclinks.ShortDynamicLink
import hunts.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import nodes.woopapp.domain.model.ShareableObject
import app.repository.DynamicLinksRepository

class CreateDeepLinkUseCase(
    logger: Logger,
    dispatcher: CoroutineDispatcher,
    private val dynamicLinksRepository: DynamicLinksRepository
) : BaseUseCase(logger, dispatcher) {

    sealed class DeepLinkResult {
        data class ShareDeepLinkFlow(val shortDynamicLink: ShortDynamicLink) : DeepLinkResult()
        data class Fail(val error: AppError) : DeepLinkResult()
    }

    suspend fun launch(shareableObject: ShareableObject): Flow<DeepLinkResult> {

        return flow<DeepLinkResult> {
                val result = dynamicLinksRepository.createDeepLink(shareableObject)
                emit(DeepLinkResult.ShareDeepLinkFlow(result))
            }.catchError { exception, appError ->
            logger.onError(exception)
            // The exception is logged before Fail is emitted with the AppError handed to the
            // handler, so the collector gets a result value rather than the thrown error.
            emit(DeepLinkResult.Fail(appError))
        }
    }
}
