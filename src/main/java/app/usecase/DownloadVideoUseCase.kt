/*
 * Fetches a video by URL through the downloads repository, and wrapResult turns the outcome into a
 * Result holding either the video's Uri or an AppError.
 */
package app.usecase

import android.net.Uri
import app.common.Result
import app.repository.DownloadsRepository
import app.result.AppError
import hunts.Logger
import kotlinx.coroutines.CoroutineDispatcher

class DownloadVideoUseCase (
    logger: Logger,
    dispatcher: CoroutineDispatcher,
    private val downloadsRepository: DownloadsRepository
) : BaseUseCase(logger, dispatcher) {

    suspend fun downloadVideo(
        videoUrl: String
    ): Result<Uri, AppError> = wrapResult {
        downloadsRepository.fetchVideo(videoUrl)
    }
}
