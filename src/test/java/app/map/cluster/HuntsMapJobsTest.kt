package app.map.cluster

import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.viewpager2.widget.ViewPager2
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import hunt.list.HuntAppTest
import java.util.UUID
import nodes.woopapp.R
import nodes.woopapp.domain.model.User
import nodes.woopapp.domain.model.UserType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class HuntsMapJobsTest : HuntAppTest() {
    @Test
    fun mapShowsHuntsAndClustersSelectsAHuntAndMovesToMyLocation() {
        val lat = -40.0 - Math.random()
        locateAt(lat, 150.0)
        signIn("Ann")
        val bob = User(UUID.randomUUID().toString(), "Bob", UserType.User)
        seedHunt(bob, "Lone", lat + 0.07, 150.0)
        repeat(4) { seedHunt(bob, "Pack$it", lat - 0.07, 150.0 + it * 0.0001) }
        val flow = openHunts()
        val page = flow.tab(0)
        page.v<View>(R.id.btnMap).performClick()
        assertEquals(1, page.v<ViewPager2>(R.id.vp2HuntsSections).currentItem)
        assertTrue(page.v<View>(R.id.btnList).isShown)
        lateinit var map: GoogleMap
        page.v<MapView>(R.id.mapView).getMapAsync { map = it }
        waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); map.markers.any { it.position == LatLng(lat + 0.07, 150.0) } && map.markers.any { it.position.latitude < lat } }
        val lone = map.markers.first { it.position == LatLng(lat + 0.07, 150.0) }
        map.click(lone)
        val selected = ContextCompat.getDrawable(app, R.drawable.marker_hunt_selected)!!.toBitmap()
        assertTrue(lone.icon!!.bitmap.sameAs(selected))
        val details = page.v<View>(R.id.shdvHuntDetails)
        assertTrue(details.isShown && details.shows("Lone"))
        details.v<View>(R.id.btnClose).performClick()
        assertFalse(details.isShown || lone.icon!!.bitmap.sameAs(selected))

        val cluster = map.markers.first { it.position.latitude < lat }
        map.click(cluster)
        assertEquals(11.8f + 2, map.cameraPosition.zoom)
        page.v<View>(R.id.btnMyLocation).performClick()
        waitUntil { map.cameraPosition.zoom == 16f }
        assertEquals(LatLng(lat, 150.0), map.cameraPosition.target)
    }
}
