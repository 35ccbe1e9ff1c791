/*
 * Checks LocationRepository against Robolectric's shadow LocationManager. moveTo simulates a GPS
 * fix at the given latitude and longitude 12, then idles the main looper for three seconds so that
 * listeners and timers run.
 */
package app.repository

import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import app.data.store.LocationStore
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import nodes.woopapp.domain.model.GeoPoint
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LocationRepositoryTest {
    private val app = RuntimeEnvironment.getApplication()
    private val repo = LocationRepository(LocationStore(app))

    private fun moveTo(latitude: Double) {
        shadowOf(app.getSystemService(LocationManager::class.java))
            .simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
                this.latitude = latitude
                longitude = 12.0
                // Stamps the fix with the current elapsed-realtime clock rather than leaving it at
                // 0.
                elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
    }

    @Test fun lastKnownLocationIsNullWithoutAFix() = runBlocking<Unit> {
        assertNull(repo.getLastKnownLocation())
        moveTo(55.0)
        assertEquals(GeoPoint(55.0, 12.0), repo.getLastKnownLocation())
    }

    @Test fun freshLocationWaitsForNextFixOrTimesOut() = runBlocking<Unit> {
        // No fix arrives, so the wait with timeout 10 ends in IllegalStateException.
        fails<IllegalStateException> { repo.getLocation(10) }
        // Started unconfined so the request is registered before moveTo delivers the fix it waits
        // for.
        val fresh = async(Dispatchers.Unconfined) { repo.getLocation(5_000) }
        moveTo(56.0)
        assertEquals(GeoPoint(56.0, 12.0), fresh.await())
    }

    @Test fun updatesFollowTheDevice() = runBlocking<Unit> {
        // take(2) ends the flow after the two simulated fixes, which lets await return.
        val seen = async(Dispatchers.Unconfined) { repo.observeLocation().take(2).toList() }
        moveTo(55.0)
        moveTo(55.1)
        assertEquals(listOf(GeoPoint(55.0, 12.0), GeoPoint(55.1, 12.0)), seen.await())
    }
}
