/*
 * Validates and stores an edited hunt, and deletes hunts, through the repositories. save returns a
 * cold flow that runs its checks in order and emits one Fail at the first one that trips. If all
 * checks pass, it adds computed route data, updates the repository and emits Done with the
 * enriched hunt. Errors thrown inside the flow are logged and emitted as Fail.
 */
package app.usecase

import app.result.AppError
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flow
import nodes.woopapp.domain.model.hunt.Hunt
import nodes.woopapp.domain.model.hunt.calculateDistanceBetweenTreasure
import app.repository.HuntRepository
import app.repository.LocationRepository

class EditHuntUseCase(
    logger: hunts.Logger,
    dispatcher: CoroutineDispatcher,
    private val huntRepository: HuntRepository,
    private val locationRepository: LocationRepository
) : BaseUseCase(logger, dispatcher) {

    /**
     * Outcome type emitted by save, separate from the app.common.Result that delete returns.
     */
    sealed class Result {
        data class Done(val hunt: Hunt) : Result()
        data class Fail(val error: AppError) : Result()
    }

    suspend fun delete(hunt: Hunt): app.common.Result<Any, AppError> =
        wrapResult {
            huntRepository.delete(hunt.id)
        }

    // Fills in route distance, estimated time, geohash and distance from the current location
    private suspend fun fulfilHuntWithCalculatedData(hunt: Hunt): Hunt {
        val treasureDistance = hunt.route.treasures.calculateDistanceBetweenTreasure()
        // Truncated toward zero, so a route length of 140 gives a duration of 100.
        val estimatedTime = (treasureDistance / 1.4f).toLong()
        // first() throws on an empty list, so callers must ensure treasures is non-empty.
        val huntGeoPoint = hunt.route.treasures.first().geoPoint
        val geoHash = app.common.GeoDistance.getGeoHashForLocation(huntGeoPoint)
        val current = locationRepository.getCurrentLocation()
        val distance = app.common.GeoDistance.between(
            current,
            huntGeoPoint
        )
        return hunt.copy(
            length = treasureDistance,
            distance = distance,
            geoHash = geoHash,
            geoPoint = huntGeoPoint,
            duration = estimatedTime,
            updated = hunt.updated
        )
    }

    fun save(hunt: Hunt) = flow {
        if(hunt.title.isBlank()) {
            emit(Result.Fail(AppError.Cancelled))
            return@flow
        }
        // A title of exactly 50 characters already fails; 49 passes.
        if(hunt.title.length >= 50) {
            emit(Result.Fail(AppError.RateLimited))
            return@flow
        }
        if(hunt.text.isBlank()) {
            emit(Result.Fail(AppError.Offline))
            return@flow
        }
        // Text follows the same rule: 200 characters fails.
        if(hunt.text.length >= 200) {
            emit(Result.Fail(AppError.RateLimited))
            return@flow
        }
        if(hunt.imageUrl.isBlank()) {
            emit(Result.Fail(AppError.ParseError))
            return@flow
        }
        if(hunt.route.treasures.isEmpty()) {
            emit(Result.Fail(AppError.Gone))
            return@flow
        }
        // Runs only after the empty-treasures check, so first() has an element.
        val fulfilledHunt = fulfilHuntWithCalculatedData(hunt)
        huntRepository.update(fulfilledHunt)
        emit(Result.Done(fulfilledHunt))
    }.catchError { t, appError ->
        logger.onError(t)
        emit(Result.Fail(appError))
    }
}
