/*
 * Hosts a satellite Google map inside a MapView and leaves the map's content to subclasses through
 * setupMapContent. The fragment forwards its lifecycle callbacks to the MapView and waits for
 * onMapReady to set googleMap and markerCreator. Only then does it observe MapViewModel location
 * updates and call setupMapContent. Tapping the location button sets a flag and asks for
 * fine-location permission. Once permission is granted the view model fetches a location, and each
 * update replaces the user marker and moves the camera there.
 */
package feature.treasure.map

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.common.observeInFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import nodes.woopapp.R
import app.ui.binding.MapBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

abstract class BaseMapFragment : Fragment(R.layout.fragment_map), OnMapReadyCallback, GoogleMap.OnMarkerClickListener {
    protected val viewBinding by viewBinding(MapBinding::bind)

    protected val mapViewModel by viewModel<MapViewModel>()

    /**
     * Set only in onMapReady; reading it or markerCreator before the map is ready throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var googleMap: GoogleMap
    protected lateinit var markerCreator: MarkerFactory

    protected var userMarker: Marker? = null

    /**
     * Called last in onMapReady, so implementations can already use googleMap and markerCreator.
     */
    abstract fun setupMapContent()

    /**
     * Set by the location button and cleared on each location update; a granted permission
     * triggers a fetch only while this is true.
     */
    private var locationRequested: Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // MapView needs the saved state in its own onCreate; the lifecycle overrides below forward
        // the remaining callbacks in the same order as the fragment's.
        viewBinding.mapView.onCreate(savedInstanceState)
        viewBinding.mapView.getMapAsync(this)
        viewBinding.myLocationButton.setOnClickListener { enableLocationSearch() }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        this.googleMap.mapType = GoogleMap.MAP_TYPE_SATELLITE
        this.markerCreator = MarkerFactory(requireContext())
        this.googleMap.setOnMarkerClickListener(this)
        // Registered only after the map is ready, so showUserLocation never runs against an unset
        // googleMap.
        observeInFragment(mapViewModel.locationState) { locationUpdate ->
            locationRequested = false
            showUserLocation(locationUpdate.location)
        }

        setupMapContent()
    }

    /**
     * Returning false keeps the map's default tap behaviour; subclasses override this to handle
     * taps themselves.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        return false
    }

    override fun onPause() {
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
        viewBinding.mapView.onDestroy()
        super.onDestroyView()
    }

    override fun onLowMemory() {
        // The binding reads the fragment's view, so the MapView is told only while a view exists.
        if (view != null) viewBinding.mapView.onLowMemory()
        super.onLowMemory()
    }

    private fun enableLocationSearch() {
        locationRequested = true
        requestLocationPermission()
    }

    protected fun showUserLocation(location: LatLng) {
        // Only one user marker is kept: the previous one is removed before the new one is added.
        userMarker?.remove()
        userMarker = googleMap.addMarker(markerCreator.myLocationMarker(location))
        userMarker?.tag = "UserLocationMarker"
        userMarker?.let {
            markerCreator.animateMarker(googleMap, it, location, false)
        }
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 16f))
    }

    private fun requestLocationPermission() {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED && locationRequested
        ) {
            mapViewModel.receiveLocation()
        } else {
            permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }

    /**
     * Created as a property initializer because the Activity Result API requires registration
     * before the fragment reaches the created state.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted && locationRequested) {
            mapViewModel.receiveLocation()
        }
    }
}
