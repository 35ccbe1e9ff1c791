/*
 * Fetches the device's location with a fixed timeout and returns it through wrapResult as a Result
 * holding either a GeoPoint or an AppError.
 */
package app.usecase

import app.common.Result
import app.repository.LocationRepository
import app.result.AppError
import hunts.Logger
import kotlinx.coroutines.CoroutineDispatcher
import nodes.woopapp.domain.model.GeoPoint
import java.util.concurrent.TimeUnit

class GetUserLocationUseCase(
        logger: Logger,
        dispatcher: CoroutineDispatcher,
        private val locationRepository: LocationRepository
) : BaseUseCase(logger, dispatcher) {

    suspend fun getCurrentLocation(): Result<GeoPoint, AppError> = wrapResult {
        locationRepository.getLocation(TIMEOUT_MILLIS)
    }

    companion object {
        /**
         * Three seconds converted to 3000 milliseconds, passed to getLocation.
         */
        private val TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(3)
    }
}
