/*
 * Draws the hunt's treasures as numbered markers on the map and forwards marker taps to the view
 * model held by the parent fragment. setupMapContent subscribes to the treasure list, and each
 * emission runs renderTreasures, which removes the previous markers and redraws them all. Each
 * marker carries its list position as its tag, and onMarkerClick passes that tag back.
 */
package app.treasure.ui

import app.common.observe
import app.common.fitMapToPoints
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import feature.treasure.map.BaseMapFragment
import nodes.woopapp.domain.model.hunt.Treasure
import nodes.woopapp.domain.model.toLatLng
import org.koin.androidx.viewmodel.ext.android.getViewModel

class TreasureMapFragment : BaseMapFragment() {

    /**
     * Lazy because the parent fragment can only be reached once this fragment is attached. Scoping
     * to the parent gives the same instance that the list fragment uses.
     */
    private val viewModel by lazy {
        requireParentFragment().getViewModel(null, TreasureHuntViewModel::class, null)
    }
    private var markers = mutableListOf<Marker>()

    override fun onMarkerClick(marker: Marker): Boolean {
        val position = marker.tag
        if (position is Int) {
            viewModel.onMarkerSelected(position)
            return true
        }
        // A marker without an Int tag returns false, so the map's default click handling runs.
        return false
    }

    override fun setupMapContent() {
        observe(viewModel.treasures) { treasures ->
            renderTreasures(treasures)
        }
    }

    private fun renderTreasures(treasures: List<Treasure>) {
        markers.forEach { it.remove() }
        markers.clear()
        googleMap.clear()
        val options = treasures.map {
            markerCreator.selectableTreasureMarker(
                number = it.index,
                selected = false,
                latLng = LatLng(it.geoPoint.latitude, it.geoPoint.longitude)
            )
        }
        // If addMarker returns null, that marker is dropped while the others keep their positions,
        // so a failed second marker leaves tags 0 and 2.
        markers = options
            .mapIndexed { i, it ->
                // The tag holds the treasure's position in the list
                googleMap.addMarker(it)?.apply {
                    tag = i
                }
            }
            .filterNotNull()
            .toMutableList()
        val points = treasures.map { it.geoPoint.toLatLng() }
        googleMap.fitMapToPoints(points, resources)
    }

}
