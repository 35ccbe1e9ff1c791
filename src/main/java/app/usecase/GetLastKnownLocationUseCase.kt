/*
 * Returns the device's last known location as a Result, by passing the repository call through
 * wrapResult from BaseUseCase. A null location is a possible success value, not an error.
 */
package app.usecase

import app.common.Result
import app.repository.LocationRepository
import app.result.AppError
import hunts.Logger
import kotlinx.coroutines.CoroutineDispatcher
import nodes.woopapp.domain.model.GeoPoint

class GetLastKnownLocationUseCase(
    logger: Logger,
    dispatcher: CoroutineDispatcher,
    private val locationRepository: LocationRepository,
) : BaseUseCase(logger, dispatcher) {


    /** get latest known location on device */
    suspend fun getLastKnownLocation(): Result<GeoPoint?, AppError> {
        return wrapResult() {
            locationRepository.getLastKnownLocation()
        }
    }
}
