package app.data.store

import android.content.Context
import android.os.Looper
import c5.e_2
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import d5.c_2
import h6.b_2
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withTimeoutOrNull
import nodes.woopapp.domain.model.GeoPoint
import y5.d_2
import y5.f_2

class LocationStore(
    private val context: Context
) {
    suspend fun getFreshLocation(timeoutMillis: Long): GeoPoint? {
        val cancellationTokenSource = b_2()
        // withTimeoutOrNull yields null on timeout, so callers get null both when time runs out
        // and when no location arrives.
        val result = withTimeoutOrNull(timeoutMillis) {
            f_2
                .a(context)
                .o(
                    100,
                    cancellationTokenSource.b()
                )
                .await()
        }
        cancellationTokenSource.a()
        return result?.let {
            GeoPoint(
                latitude = result.latitude,
                longitude = result.longitude
            )
        }
    }

    /**
     * No timeout is applied here, unlike getFreshLocation; a null result gives a null GeoPoint.
     */
    suspend fun getLastKnownLocation(): GeoPoint? {
        val result = f_2
            .a(context)
            .p()
            .await()
        return result?.let {
            GeoPoint(
                latitude = result.latitude,
                longitude = result.longitude
            )
        }
    }

    /**
     * Each collector starts its own registration, which lasts until collection stops or the flow
     * is closed.
     */
    fun getLocationUpdates(): Flow<GeoPoint> = callbackFlow {
        val fusedLocationClient = f_2.a(context)
        try {
            e_2
                .q()
                .l(fusedLocationClient)
                .await()
        } catch (e: c_2) {
            // Closing here ends collection with e as the failure.
            close(e)
        }
        val locationRequest = LocationRequest.create().apply {
            g0(2_000L)
            i0(1f)
            f0(1_000L)
            h0(100)
        }
        val locationCallback = object : d_2() {
            override fun b(result: LocationResult) {
                offer(
                    GeoPoint(
                        latitude = result.b0().latitude,
                        longitude = result.b0().longitude
                    )
                )
            }
        }

        // The lambda closes the flow with the error it receives.
        fusedLocationClient
            .r(locationRequest, locationCallback, Looper.getMainLooper())
            .f { e -> close(e) }

        // Runs when the collector cancels or the flow is closed, including by the closes above.
        awaitClose {
            fusedLocationClient.q(locationCallback)
        }
    }
}
