/*
 * Gets the device position from the fused location provider and turns it into the domain GeoPoint.
 * There are three ways to do this: a one-shot high-accuracy fix bounded by a timeout, the cached
 * last location, and a cold Flow of continuous updates. Each call to getLocationUpdates registers
 * its own callback, and the callback is removed when the collector stops. The results can be null
 * when no fix is available, and the caller must handle that case.
 */
package app.data.store

import android.content.Context
import android.os.Looper
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.AvailabilityException
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withTimeoutOrNull
import nodes.woopapp.domain.model.GeoPoint

class LocationStore(
    private val context: Context
) {
    suspend fun getFreshLocation(timeoutMillis: Long): GeoPoint? {
        val cancellationTokenSource = CancellationTokenSource()
        // The result is null if the timeout passes first, and also if the provider itself finds no
        // location.
        val result = withTimeoutOrNull(timeoutMillis) {
            LocationServices
                .getFusedLocationProviderClient(context)
                .getCurrentLocation(
                    LocationRequest.PRIORITY_HIGH_ACCURACY,
                    cancellationTokenSource.token
                )
                .await()
        }
        // Cancels the provider request in case the timeout ended the wait while the request was
        // still running.
        cancellationTokenSource.cancel()
        return result?.let {
            GeoPoint(
                latitude = result.latitude,
                longitude = result.longitude
            )
        }
    }

    /**
     * The provider returns its cached fix without asking for a new one, and this can be null, for
     * example when it has never found a location.
     */
    suspend fun getLastKnownLocation(): GeoPoint? {
        val result = LocationServices
            .getFusedLocationProviderClient(context)
            .lastLocation
            .await()
        return result?.let {
            GeoPoint(
                latitude = result.latitude,
                longitude = result.longitude
            )
        }
    }

    fun getLocationUpdates(): Flow<GeoPoint> = callbackFlow {
        val fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)
        // Checks that the location API is available before updates are requested.
        try {
            GoogleApiAvailability
                .getInstance()
                .checkApiAvailability(fusedLocationClient)
                .await()
        } catch (e: AvailabilityException) {
            // Ends the flow, which rethrows the exception to the collector.
            close(e)
        }
        // Asks for an update every 2 seconds, or as often as every 1 second, but only after a move
        // of at least 1 metre.
        val locationRequest = LocationRequest.create().apply {
            setInterval(2_000L)
            setSmallestDisplacement(1f)
            setFastestInterval(1_000L)
            setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        }
        val locationCallback = object : LocationCallback() {
            override fun onLocationResult(result: LocationResult) {
                // trySend does not suspend, so a value that cannot be delivered is dropped and no
                // error is thrown.
                trySend(
                    GeoPoint(
                        latitude = result.lastLocation.latitude,
                        longitude = result.lastLocation.longitude
                    )
                )
            }
        }

        fusedLocationClient
            .requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper())
            .addOnFailureListener { e -> close(e) }

        // Keeps the flow open until the collector cancels, then unregisters the callback so that
        // updates stop.
        awaitClose {
            fusedLocationClient.removeLocationUpdates(locationCallback)
        }
    }
}
