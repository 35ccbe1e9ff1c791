/*
 * Map screen for placing a route's treasures. It shares the parent fragment's
 * TreasureCreateViewModel and has its own SelectPinViewModel. Taps drop a pending pin and go to
 * addTreasureAt. routeData is piped into onTreasuresReceived, and that view model's outputs draw
 * the treasure markers and the pending pin and refit the camera. pendingMarker and markers are
 * removed before being replaced, so a redraw replaces markers rather than stacking them.
 */
package app.treasure.create

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.common.fitMapToPoints
import app.common.observeInFragment
import app.common.setVisibleOrGone
import app.common.show
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import feature.treasure.map.BaseMapFragment
import nodes.woopapp.R
import nodes.woopapp.domain.model.hunt.Treasure
import org.koin.androidx.viewmodel.ext.android.getViewModel

class TreasureMapFragment : BaseMapFragment() {

    /**
     * Scoped to the parent fragment, so other screens using that view model see the edits made
     * here.
     */
    private val createViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        requireParentFragment().getViewModel<TreasureCreateViewModel>()
    }
    private val selectPinViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getViewModel<SelectPinViewModel>()
    }

    private var pendingMarker: Marker? = null
    private var markers: List<Marker> = emptyList()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.root.findViewById<TextView>(R.id.tvBeCareful)?.show()
    }

    override fun setupMapContent() {
        googleMap.mapType = GoogleMap.MAP_TYPE_SATELLITE
        googleMap.setOnMapClickListener { latLng ->
            placePendingMarker(latLng)
            createViewModel.addTreasureAt(latLng)
        }
        viewBinding.root.findViewById<Button>(R.id.btnAddAnotherTreasure)?.setOnClickListener {
            createViewModel.clearSelection()
        }

        observeInFragment(createViewModel.treasureSelectedData) {
            // The add-another button is visible only while a treasure is selected.
            viewBinding.root.findViewById<Button>(R.id.btnAddAnotherTreasure)?.setVisibleOrGone(it)
        }
        observeInFragment(selectPinViewModel.noLocationEvents) { viewBinding.myLocationButton.performClick() }
        observeInFragment(selectPinViewModel.locationEvents) {
            showUserLocation(it)
            viewBinding.myLocationButton.performClick()
        }
        observeInFragment(selectPinViewModel.selectedLocation) {
            // An empty container, as sent after clearSelection, removes the pending pin.
            if (it.value != null) {
                placePendingMarker(it.value!!)
                refreshMapBounds()
            } else {
                pendingMarker?.remove()
                pendingMarker = null
            }
        }
        observeInFragment(selectPinViewModel.otherTreasures) {
            if (it.isNotEmpty()){
                setTreasureMarkers(it)
            }
        }
        observeInFragment(createViewModel.routeData, selectPinViewModel::onTreasuresReceived)
    }

    private fun placePendingMarker(latLng: LatLng) {
        pendingMarker?.remove()
        pendingMarker = googleMap.addMarker(markerCreator.droppedPinMarker(latLng))
    }

    private fun setTreasureMarkers(treasures : List<Treasure>) {
        markers.forEach { it.remove() }

        // Each marker's tag is its position in the list; filterNotNull drops any marker that
        // addMarker did not create.
        markers = treasures.map { treasure ->
            markerCreator.treasureMarker(
                number = treasure.index,
                latLng = LatLng(
                    treasure.geoPoint.latitude,
                    treasure.geoPoint.longitude
                )
            )
        }.mapIndexed { index, options ->
            googleMap.addMarker(options)?.apply { tag = index }
        }.filterNotNull()
        refreshMapBounds()
    }

    private fun refreshMapBounds() {
        val treasurePoints = markers.map { it.position }
        // The camera fits all treasure markers plus the pending pin, if there is one.
        val points = pendingMarker?.let { treasurePoints + it.position } ?: treasurePoints
        googleMap.fitMapToPoints(points, resources)
    }

}
