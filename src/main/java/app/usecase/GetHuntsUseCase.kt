/*
 * Loads the hunt list for the current user as a flow of UI states: Loading first, then Empty,
 * ContentReady or Fail. launch reads the current user and the last known location, then picks one
 * of two fetch paths by list type. Both paths time the repository call with a Firebase Performance
 * trace and sort the results by distance from that location. Any error caught by catchError is
 * logged and emitted as Fail.
 */
package app.usecase

import app.repository.HuntRepository
import app.repository.LocationRepository
import app.repository.UserRepository
import app.result.AppError
import app.taskset.list.ListType
import com.google.firebase.Firebase
import com.google.firebase.perf.performance
import hunts.sortByDistance
import hunts.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import nodes.woopapp.domain.model.GeoPoint
import nodes.woopapp.domain.model.hunt.ShortHunt

class GetHuntsUseCase(
    logger: Logger,
    dispatcher: CoroutineDispatcher,
    private val huntRepository: HuntRepository,
    private val locationRepository: LocationRepository,
    private val userRepository: UserRepository,
) : BaseUseCase(logger, dispatcher) {

    sealed class HuntsState {
        object Loading : HuntsState()
        object Empty : HuntsState()
        data class ContentReady(val listItems: List<ShortHunt>) : HuntsState()
        data class Fail(val error: AppError) : HuntsState()
    }

    suspend fun launch(listType: ListType, filterTags: List<String>): Flow<HuntsState> {
        return flow<HuntsState> {
            // Loading is emitted before any repository call, so collectors see it even when the
            // user or location lookup throws.
            emit(HuntsState.Loading)
            val currentUser = userRepository.getCurrentUser()
            val currentUserId = currentUser.id
            // The location may be null; it is passed unchanged to sortByDistance.
            val lastKnownLocation = locationRepository.getLastKnownLocation()
            val listItems = when (listType) {
                // Only ListType.My loads the user's own hunts; every other list type takes the VIP
                // and public path.
                ListType.My -> fetchMyHunts(listType, currentUserId, filterTags, lastKnownLocation)
                else -> fetchVipAndPublicHunts(lastKnownLocation, filterTags, currentUserId)
            }
            when {
                listItems.isEmpty() -> emit(HuntsState.Empty)
                else -> emit(HuntsState.ContentReady(listItems))
            }
        }.catchError() { e, error ->
            logger.onError(e)
            emit(HuntsState.Fail(error))
        }
    }

    private suspend fun fetchMyHunts(
        listType: ListType,
        currentUserId: String,
        filterTags: List<String>,
        lastKnownLocation: GeoPoint?
    ): List<ShortHunt> {
        // Both fetch paths use the same trace name and are told apart only by the "Hunts Type"
        // attribute.
        val trace = Firebase.performance.newTrace("Get hunts for user")
        trace.start()
        try {
            trace.putAttribute("Hunts Type", listType.toString())
            val myHunts = huntRepository.getMyHunts(currentUserId, filterTags)
            return myHunts.sortByDistance(lastKnownLocation, currentUserId)
        } finally {
            // Stopping in finally ends the trace even when the repository call or the sort throws.
            trace.stop()
        }
    }

    private suspend fun fetchVipAndPublicHunts(
        lastKnownLocation: GeoPoint?,
        filterTags: List<String>,
        currentUserId: String
    ): List<ShortHunt> {
        val trace = Firebase.performance.newTrace("Get hunts for user")
        trace.start()
        try {
            // The attribute is always All here, whatever list type reached launch.
            trace.putAttribute("Hunts Type", ListType.All.toString())
            val vipHunts = huntRepository.getVipAndPublicHunts(filterTags)
            val sortedHunts = vipHunts.sortByDistance(
                lastKnownLocation,
                currentUserId
            )
            // up to three VIP hunts first, then the rest, without duplicates
            val onlyVip = sortedHunts.filter { it.author.isVip }.take(3)
            // distinctBy keeps the first occurrence, so the VIP hunts stay at the front. For
            // example, sorted [A(vip), B, C(vip), D(vip), E(vip)] gives [A, C, D, B, E].
            return (onlyVip + sortedHunts).distinctBy { it.id }
        } finally {
            trace.stop()
        }
    }
}
