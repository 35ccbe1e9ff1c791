/*
 * Fetches and activates remote config, compares this build's version code with the configured
 * latest one, and emits a single LatestVersionResult. Any failure, including the fetch, is only
 * logged, so the flow then completes without emitting.
 */
package app.usecase

import app.common.getGooglePlayAppLink
import app.common.getLatestVersionCode
import app.common.isForceLatestVersion
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import hunts.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.tasks.await

class CheckLatestVersionUseCase(
    logger: Logger,
    dispatcher: CoroutineDispatcher,
    private val remoteConfig: FirebaseRemoteConfig,
) : BaseUseCase(logger, dispatcher) {

    suspend fun checkLatestVersion(): Flow<LatestVersionResult> = flow {
        remoteConfig.fetchAndActivate().await()
        // 405 is the version code of this build
        if (405 < remoteConfig.getLatestVersionCode()) {
            // A remote code of 406 exceeds 405, so NewUpdateReady is emitted with the mandatory
            // flag and link read from the config just activated. A code of 405 or lower gives
            // UpToDate.
            emit(LatestVersionResult.NewUpdateReady(
                isMandatoryUpdate = remoteConfig.isForceLatestVersion(),
                updateLink = remoteConfig.getGooglePlayAppLink(),
            ))
        } else {
            emit(LatestVersionResult.UpToDate)
        }
    }.catchError { cause, _ ->
        logger.onError(cause)
    }

    sealed class LatestVersionResult {
        data class NewUpdateReady(
            val isMandatoryUpdate: Boolean,
            val updateLink: String,
        ) : LatestVersionResult()

        object UpToDate : LatestVersionResult()
    }
}
