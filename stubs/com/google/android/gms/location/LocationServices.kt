// Stand-in for Google Play services location: the fused provider works over Android's LocationManager (GPS).
package com.google.android.gms.location

import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks

object LocationServices {
    @JvmStatic
    fun getFusedLocationProviderClient(context: Context) = FusedLocationProviderClient(context)
}

private val listeners = HashMap<LocationCallback, LocationListener>()

class FusedLocationProviderClient internal constructor(context: Context) {
    private val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    private fun <T> task(body: () -> Task<T>): Task<T> = try {
        body()
    } catch (e: Exception) {
        Tasks.forException(e)
    }

    val lastLocation: Task<Location?>
        get() = task { Tasks.forResult(manager.getLastKnownLocation(LocationManager.GPS_PROVIDER)) }

    /** The last known location if there is one, else the next update. */
    fun getCurrentLocation(priority: Int, token: CancellationToken?): Task<Location?> = task {
        // Any last GPS fix is returned, however old, and the priority is ignored; the fused client
        // takes only a recent cached fix.
        manager.getLastKnownLocation(LocationManager.GPS_PROVIDER)?.let { return@task Tasks.forResult(it) }
        val source = if (token == null) TaskCompletionSource<Location?>() else TaskCompletionSource(token)
        val listener = object : LocationListener {
            override fun onLocationChanged(location: Location) {
                manager.removeUpdates(this)
                source.trySetResult(location)
            }
        }
        token?.onCanceledRequested { manager.removeUpdates(listener) }
        manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0f, listener, Looper.getMainLooper())
        source.task
    }

    fun requestLocationUpdates(request: LocationRequest, callback: LocationCallback, looper: Looper?): Task<Void?> = task {
        val listener = LocationListener { callback.onLocationResult(LocationResult(listOf(it))) }
        synchronized(listeners) { listeners.put(callback, listener) }?.let { manager.removeUpdates(it) }
        manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, request.interval, request.smallestDisplacement, listener, looper ?: Looper.getMainLooper())
        Tasks.forResult(null)
    }

    fun removeLocationUpdates(callback: LocationCallback): Task<Void?> = task {
        synchronized(listeners) { listeners.remove(callback) }?.let { manager.removeUpdates(it) }
        Tasks.forResult(null)
    }
}

class LocationRequest private constructor() {
    @JvmField
    internal var interval = 3_600_000L

    @JvmField
    internal var smallestDisplacement = 0f

    fun setInterval(millis: Long) = apply { interval = millis }

    /** LocationManager has no fastest interval or priority; GPS serves every request. */
    fun setFastestInterval(millis: Long) = this

    fun setPriority(priority: Int) = this

    fun setSmallestDisplacement(meters: Float) = apply { smallestDisplacement = meters }

    companion object {
        const val PRIORITY_HIGH_ACCURACY = 100

        @JvmStatic
        fun create() = LocationRequest()
    }
}

abstract class LocationCallback {
    open fun onLocationResult(result: LocationResult) {}
}

class LocationResult internal constructor(val locations: List<Location>) {
    val lastLocation: Location get() = locations.last()
}
