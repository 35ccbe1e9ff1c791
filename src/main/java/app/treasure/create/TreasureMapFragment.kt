package app.treasure.create

import android.os.Bundle
import android.view.View
import app.common.fitBounds
import app.common.observe
import app.common.setVisible
import app.common.show
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import feature.treasure.map.BaseMapFragment
import nodes.woopapp.domain.model.hunt.Treasure
import viewmodel.ownerViewModel

class TreasureMapFragment : BaseMapFragment() {

    /**
     * Taken from the parent fragment so this map shares the parent's route and selection state.
     */
    private val createViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        requireParentFragment().ownerViewModel<TreasureCreateViewModel>()
    }
    private val selectPinViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ownerViewModel<SelectPinViewModel>()
    }

    private var pendingMarker: Marker? = null
    private var markers: List<Marker> = emptyList()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.tvBeCareful.show()
    }

    override fun setupMapContent() {
        googleMap.mapType = GoogleMap.MAP_TYPE_SATELLITE
        googleMap.setOnMapClickListener { latLng ->
            placePendingMarker(latLng)
            createViewModel.addTreasureAt(latLng)
        }
        viewBinding.btnAddAnotherTreasure.setOnClickListener {
            createViewModel.clearSelection()
        }

        // Each route change recomputes the other treasures and the pending marker.
        observe(createViewModel.routeData, selectPinViewModel::onTreasuresReceived)
        observe(createViewModel.busyData) {
            viewBinding.btnAddAnotherTreasure.setVisible(it)
        }
        observe(selectPinViewModel.noLocationEvents) { enableLocationSearch() }
        observe(selectPinViewModel.locationEvents) {
            showUserLocation(it)
            enableLocationSearch()
        }
        observe(selectPinViewModel.selectedLocation) {
            if (it.value != null) {
                placePendingMarker(it.value!!)
                refreshMapBounds()
            } else {
                // A null selection removes the pending marker, so only the other treasures stay on
                // the map.
                pendingMarker?.remove()
                pendingMarker = null
            }
        }
        observe(selectPinViewModel.otherTreasures) {
            if (it.isNotEmpty()){
                setTreasureMarkers(it)
            }
        }
    }

    private fun placePendingMarker(latLng: LatLng) {
        pendingMarker?.remove()
        pendingMarker = googleMap.addMarker(markerCreator.createPendingMarker(latLng))
    }

    private fun setTreasureMarkers(treasures : List<Treasure>) {
        markers.forEach { it.remove() }

        markers = treasures.map { treasure ->
            markerCreator.createTreasureMarker(
                index = treasure.index,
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
        // Includes the pending marker so the point just placed stays in view together with the
        // other treasures.
        val points = pendingMarker?.let { treasurePoints + it.position } ?: treasurePoints
        googleMap.fitBounds(points, resources)
    }

}
