/*
 * Passes the repository's location stream straight through, with no wrapResult or catchError.
 * Collectors therefore receive exactly the values and errors that the repository's flow produces.
 */
package app.usecase

import app.repository.LocationRepository
import hunts.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import nodes.woopapp.domain.model.GeoPoint

class ObserveLocationUseCase(
    logger: Logger,
    dispatcher: CoroutineDispatcher,
    private val locationRepository: LocationRepository,
) : BaseUseCase(logger, dispatcher) {

    /** observe changes of user location */
    fun observeLocation(): Flow<GeoPoint> {
        return locationRepository.observeLocation()

    }
}
