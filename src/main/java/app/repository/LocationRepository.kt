/*
 * Gets device positions from the location store: the last known fix, a fresh fix within a timeout,
 * or a stream of updates.
 */
package app.repository

import app.data.store.LocationStore
import kotlinx.coroutines.flow.Flow
import nodes.woopapp.domain.model.GeoPoint

class LocationRepository(private val locationStore: LocationStore) {
    suspend fun getLastKnownLocation(): GeoPoint? = locationStore.getLastKnownLocation()

    /**
     * checkNotNull turns a missing fix into an IllegalStateException; for example, a 5000 ms
     * timeout gives "No location within 5000 ms".
     */
    suspend fun getLocation(timeoutMillis: Long): GeoPoint =
        checkNotNull(locationStore.getFreshLocation(timeoutMillis)) { "No location within $timeoutMillis ms" }

    suspend fun getCurrentLocation(): GeoPoint? = locationStore.getFreshLocation(10_000L)

    fun observeLocation(): Flow<GeoPoint> = locationStore.getLocationUpdates()
}
