/*
 * Draws one map marker per treasure from the fragment arguments, fits the camera to all treasure
 * positions, and opens a treasure's task when its marker is tapped. Each marker's tag holds its
 * Treasure, which links a click back to its data.
 */
package feature.hunt.details

import android.os.Bundle
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import app.common.fitMapToPoints
import app.navigation.HuntRouter
import app.navigation.NavDestinations
import nodes.woopapp.domain.model.hunt.Treasure
import nodes.woopapp.domain.model.toLatLng
import feature.treasure.map.BaseMapFragment
import ui.base.getSerializableExtra
import org.koin.android.ext.android.get

class TreasureMapFragment : BaseMapFragment() {

    private var markers = mutableListOf<Marker>()

    private val router by lazy { get<HuntRouter>() }

    override fun onMarkerClick(marker: Marker): Boolean {
        (marker.tag as? Treasure)?.let { treasure ->
            treasure.task?.let {
                router.navigate(NavDestinations.taskDetailScreen(it))
            }
        }
        // Returning false leaves the map's default marker click handling in place after
        // navigating.
        return false
    }

    @Suppress("UNCHECKED_CAST")
    override fun setupMapContent() {
        requireArguments().getSerializableExtra<List<Treasure>>("treasures_key")?.let {
            showTreasures(it)
        }
    }

    private fun showTreasures(treasures: List<Treasure>) {
        // Old markers and map content are removed first so that a repeated call does not stack
        // duplicates.
        markers.forEach { it.remove() }
        markers.clear()
        googleMap.clear()

        // Markers that addMarker returns as null are dropped, but the camera fit below still uses
        // every treasure's point.
        markers = treasures.mapNotNull { treasure ->
            googleMap.addMarker(
                markerCreator.createOptions(
                    index = treasure.index,
                    withTask = treasure.task != null,
                    position = LatLng(treasure.geoPoint.latitude, treasure.geoPoint.longitude)
                )
            )?.apply { tag = treasure }
        }.toMutableList()

        val markerPoints = treasures.map { it.geoPoint.toLatLng() }
        googleMap.fitMapToPoints(markerPoints, resources)
    }

    companion object {

        fun newInstance(args: Bundle) = TreasureMapFragment().apply { arguments = args }
    }
}
