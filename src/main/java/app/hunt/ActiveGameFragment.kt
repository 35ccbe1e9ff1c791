/*
 * Shows an active treasure hunt on a satellite Google Map and turns the view model's flows and
 * one-off events into header text, snackbars, dialogs and map markers. Location permission is
 * requested in onCreate, and the view model is told only when it is granted. The map's lifecycle
 * is forwarded by hand from the fragment's callbacks. Every flow that touches the map is collected
 * only after onMapReady, because only then are googleMap and markerCreator assigned. Marker tags
 * link map pins back to their CompletableTreasure for clicks, selection and camera framing.
 */
package app.hunt

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.common.isNonNullAndNotCompleted
import app.common.show
import app.common.addStatusBarMarginTopToView
import app.common.fitMapToPoints
import app.hunt.ActiveGameViewModel.ViewEvent
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMap.OnMarkerClickListener
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.material.snackbar.Snackbar
import feature.treasure.map.MarkerFactory
import feature.user.UserHomeCoordinator
import nodes.woopapp.R
import app.ui.binding.MapHuntBinding
import nodes.woopapp.domain.model.GeoPoint
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.base.BackPressHandler
import ui.base.showLongToast
import ui.base.showSnackbarMessage
import ui.base.toErrorMessage

class ActiveGameFragment : Fragment(R.layout.fragment_active_game), OnMapReadyCallback,
    OnMarkerClickListener, BackPressHandler {

    private val viewBinding by viewBinding(MapHuntBinding::bind)

    /**
     * Assigned in onMapReady; every code path that reads it runs from collectors started there or
     * needs userMarker, which exists only after that point.
     */
    private lateinit var googleMap: GoogleMap

    private lateinit var markerCreator: MarkerFactory

    private val viewModel: ActiveGameViewModel by viewModel()

    /**
     * Koin's sharedViewModel resolves this from the host activity, so the leave-hunt click reaches
     * a coordinator shared beyond this fragment.
     */
    private val coordinator: UserHomeCoordinator by sharedViewModel()

    private var userMarker: Marker? = null
    /**
     * Replaced as a whole by showTreasures; each entry's tag is the CompletableTreasure it draws.
     */
    private var treasureMarkers = mutableListOf<Marker>()
    /**
     * The marker currently showing the selected cluster pin, so the next selection can switch it
     * back to the plain pin first.
     */
    private var selectedMarker: Marker? = null

    /**
     * Registered while the fragment is constructed, which the Activity Result API requires before
     * the fragment starts; a denial leads to no further action.
     */
    private val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted -> onPermissionResult(isGranted) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before any view exists, so the view model can begin location work without waiting
        // for the map.
        requestLocationPermission()
    }

    override fun onPause() {
        // MapView does not follow the lifecycle by itself, so each fragment callback forwards to
        // it; teardown steps run before super, setup steps after.
        viewBinding.mapView.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        viewBinding.mapView.onResume()
    }

    override fun onStart() {
        super.onStart()
        viewBinding.mapView.onStart()
    }

    override fun onStop() {
        viewBinding.mapView.onStop()
        super.onStop()
    }

    override fun onDestroyView() {
        // Tied to the view, not the fragment, because the MapView is destroyed together with the
        // view hierarchy.
        viewBinding.mapView.onDestroy()
        super.onDestroyView()
    }

    override fun onLowMemory() {
        viewBinding.mapView.onLowMemory()
        super.onLowMemory()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The MapView must receive onCreate before getMapAsync, or the map is never delivered.
        viewBinding.mapView.onCreate(savedInstanceState)
        viewBinding.mapView.getMapAsync(this)

        // launchWhenStarted suspends the collector whenever the view is below STARTED, so toasts
        // are not shown while the fragment is stopped.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.locationError.collect {
                showLongToast(R.string.message_play_services_required)
            }
        }

        setupViews()
    }

    private fun setupViews() {
        viewBinding.btnMyLocation.setOnClickListener { onLocateClicked(it) }
        viewBinding.ghvHuntHeader.addStatusBarMarginTopToView()
        viewBinding.ghvHuntHeader.setLeaveHuntClickListener {
            coordinator.onHuntClicked()
        }
    }

    private fun onLocateClicked(view: View) {
        // Does nothing until the first location has placed a user marker; otherwise it re-centers
        // the camera on that marker's current position.
        userMarker?.let {
            moveUserMarker(it.position)
        }
    }

    /**
     * Collectors start here rather than in onViewCreated, so render and location events cannot
     * reach googleMap or markerCreator before they are set.
     */
    override fun onMapReady(map: GoogleMap) {
        googleMap = map
        googleMap.mapType = GoogleMap.MAP_TYPE_SATELLITE

        markerCreator = MarkerFactory(requireContext())

        map.setOnMarkerClickListener(this)

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.title.collect {
                viewBinding.ghvHuntHeader.setHuntTitle(it)
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.instructionText.collect {
                viewBinding.ghvHuntHeader.setSubtitle(it)
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.isOwner.collect {
                // Only shows the stop button and never hides it, so a later false does not remove
                // it.
                if (it) {
                    viewBinding.ghvHuntHeader.showStopHuntButton()
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.completedEvent.collect {
                if (it) {
                    viewBinding.vCompleted.root.show()
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.selectedPostMessage.collect {
                viewBinding.root.showSnackbarMessage(it)
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.events.collect { event ->
                when (event) {
                    is ViewEvent.Fail -> {
                        Snackbar.make(
                            viewBinding.root,
                            requireContext().toErrorMessage(event.error),
                            Snackbar.LENGTH_LONG
                        ).show()
                    }

                    is ViewEvent.RenderTreasures -> {
                        showTreasures(event.treasures)
                    }

                    is ViewEvent.LocationUpdate -> {
                        placeUserMarker(event.geoPoint)
                    }

                    is ViewEvent.SelectTreasureMarker -> {
                        selectTreasure(event.treasure)
                    }

                    is ViewEvent.ShowTreasureCompletedDialog -> {
                        // Closing the feedback dialog is what moves the hunt on to the next
                        // treasure.
                        TaskFeedbackDialog.showFeedbackDialog(
                            requireContext(),
                            event.title,
                            event.feedbackText
                        ) {
                            viewModel.onGoToNextTreasure()
                        }
                    }
                }
            }
        }
    }

    override fun onMarkerClick(marker: Marker): Boolean {
        // The user marker's tag is a String, so the cast fails and clicks on it are ignored.
        val treasure = marker.tag as? CompletableTreasure
        treasure?.also {
            viewModel.onTreasureMarkerClick(it)
        }

        // Returning true consumes every marker click, which blocks the map's default centering and
        // info window.
        return true
    }

    /**
     * Returns true for every back press; leaving is done only through the header's leave button.
     */
    override fun consumeBackPress(): Boolean {
        return true
    }

    private fun refreshSelectedMarkerIcon() {
        val sm = selectedMarker
        val selectedTreasure = sm?.tag as? CompletableTreasure
        selectedTreasure?.also {
            // Puts the previously selected marker back to its unselected pin; it does nothing when
            // no treasure marker is selected.
            sm?.setIcon(markerCreator.treasurePinBitmap(it.index, false))
        }
    }

    private fun requestLocationPermission() {
        val permission = Manifest.permission.ACCESS_FINE_LOCATION
        val permissionAlreadyGranted =
            ContextCompat.checkSelfPermission(requireContext(), permission) ==
                    PackageManager.PERMISSION_GRANTED

        if (permissionAlreadyGranted) {
            viewModel.onLocationPermissionGranted()
        } else {
            permissionLauncher.launch(permission)
        }
    }

    private fun onPermissionResult(granted: Boolean) {
        if (granted) {
            viewModel.onLocationPermissionGranted()
        }
    }

    private fun moveUserMarker(latLng: LatLng) {
        userMarker?.let {
            markerCreator.animateMarker(googleMap, it, latLng, false)
        }

        googleMap.moveCamera(CameraUpdateFactory.newLatLng(latLng))
    }

    private fun placeUserMarker(point: GeoPoint) {
        val hadUserMarker = userMarker != null

        val latLng = LatLng(point.latitude, point.longitude)

        // Each update replaces the marker instead of moving it, so the old one has to be removed
        // first.
        userMarker?.remove()

        userMarker = googleMap.addMarker(markerCreator.myLocationMarker(latLng))
        userMarker?.tag = "UserLocationMarker"

        // The first fix only places the marker. Later fixes, once treasures are drawn, re-frame
        // the camera: for example, the second update with three treasure markers calls
        // fitCameraToMarkers.
        if (hadUserMarker && treasureMarkers.isNotEmpty()) {
            fitCameraToMarkers()
        }
    }

    private fun showTreasures(treasures: List<CompletableTreasure>) {
        // Old markers are removed from the map before the list is rebuilt, so a re-render leaves
        // no stale pins.
        treasureMarkers.forEach { it.remove() }
        treasureMarkers.clear()

        val markers = mutableListOf<Marker>()

        treasures.forEach { treasure ->
            val markerOptions = if (!treasure.completed) {
                markerCreator.selectableTreasureMarker(
                    number = treasure.index,
                    selected = false,
                    latLng = LatLng(
                        treasure.treasure.geoPoint.latitude,
                        treasure.treasure.geoPoint.longitude
                    )
                )
            } else {
                markerCreator.completedTreasureMarker(
                    latLng = LatLng(
                        treasure.treasure.geoPoint.latitude,
                        treasure.treasure.geoPoint.longitude
                    )
                )
            }

            val marker = googleMap.addMarker(markerOptions)

            // addMarker can return null; such a treasure gets no marker and cannot be clicked or
            // selected.
            if (marker != null) {
                marker.tag = treasure
                markers.add(marker)
            }
        }

        treasureMarkers = markers

        // Every render re-frames the camera on the new markers and, if one is placed, the user.
        fitCameraToMarkers()
    }

    private fun selectTreasure(treasure: CompletableTreasure) {
        refreshSelectedMarkerIcon()

        // Matches by treasure index, not object identity, so a treasure from a later event still
        // finds the marker drawn earlier.
        selectedMarker = treasureMarkers.find { m ->
            val tag = m.tag as? CompletableTreasure
            tag?.index == treasure.index
        }

        selectedMarker?.setIcon(
            markerCreator.clusterPinBitmap(
                number = treasure.index,
                selected = true
            )
        )

        // Frames only the user and the selected treasure, and only once the user's position is
        // known and the treasure has a marker.
        if (userMarker != null && selectedMarker != null) {
            // Both values are checked just above and are not changed in between, so the !! cannot
            // throw here.
            val points = listOf(userMarker!!.position, selectedMarker!!.position)
            googleMap.fitMapToPoints(points, resources)
        }
    }

    private fun fitCameraToMarkers() {
        // When no marker is active, all markers are shown
        val showOnlyActive = treasureMarkers.any {
            val tag = it.tag as? CompletableTreasure
            tag.isNonNullAndNotCompleted()
        }

        // Example with three markers where #1 is completed and #2 and #3 are not: showOnlyActive
        // is true, so #2 and #3 are kept. If all three were completed, showOnlyActive would be
        // false and all three would be framed.
        val markers = treasureMarkers.filter {
            !showOnlyActive || (it.tag as? CompletableTreasure).isNonNullAndNotCompleted()
        }
        val points = markers.map { it.position }.toMutableList()

        // The user position is added after filtering, so it is framed whichever treasures are
        // kept.
        if (userMarker != null) {
            points.add(userMarker!!.position)
        }

        googleMap.fitMapToPoints(points, resources)
    }
}
