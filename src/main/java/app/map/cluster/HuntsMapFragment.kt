/*
 * Shows hunts as clustered markers on a satellite Google Map hosted in a MapView, with a details
 * panel for the tapped hunt and a button that centres the map on the user. onViewCreated runs
 * initMapView, which creates the marker factory, forwards onCreate to the MapView and asks for the
 * map; onMapReady then builds the cluster manager and renderer in setupMap and only afterwards
 * subscribes to location and hunt-list updates. The selected item lives in selectedItem, which the
 * renderer reads through a getter lambda. The location button asks for fine location permission
 * before the view model fetches the current position.
 */
package app.map.cluster

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.common.hide
import app.common.show
import app.common.observeInFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMap.OnCameraIdleListener
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.Marker
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.ClusterManager.OnClusterClickListener
import com.google.maps.android.clustering.ClusterManager.OnClusterItemClickListener
import com.google.maps.android.clustering.algo.NonHierarchicalViewBasedAlgorithm
import feature.treasure.map.MarkerFactory
import hunt.list.HuntsTabViewModel
import nodes.woopapp.R
import app.ui.binding.MapBinding
import nodes.woopapp.domain.model.hunt.ShortHunt
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class HuntsMapFragment :
  Fragment(R.layout.fragment_hunts_map),
  OnMapReadyCallback,
  OnCameraIdleListener,
  OnClusterItemClickListener<HuntClusterItem>,
  OnClusterClickListener<HuntClusterItem> {
  /**
   * The binding is built from requireView(), so it is only usable between onViewCreated and
   * onDestroyView; this is why onLowMemory checks view first.
   */
  private val viewBinding: MapBinding by viewBinding { fragment: Fragment ->
    MapBinding.bind(fragment.requireView())
  }

  /**
   * Hunt list state and openHunt come from the parent fragment's view model, so this fragment must
   * be nested in a parent fragment or requireParentFragment throws on first use.
   */
  private val huntsViewModel: HuntsTabViewModel by lazy {
    this.requireParentFragment().getViewModel<HuntsTabViewModel>()
  }
  private val mapViewModel: HuntsMapViewModel by viewModel()

  /**
   * Registered as a field initializer because the Activity Result API requires registration before
   * the fragment is created.
   */
  private val permissionLauncher = registerForActivityResult(
    ActivityResultContracts.RequestPermission(),
    ::onPermissionResult
  )

  /**
   * googleMap, clusterManager and clusterRenderer stay null until onMapReady, so calls made
   * earlier are no-ops through the safe calls.
   */
  private var googleMap: GoogleMap? = null
  private var clusterManager: ClusterManager<HuntClusterItem>? = null
  private var clusterRenderer: HuntClusterRenderer? = null
  /**
   * Set in initMapView before getMapAsync, so it is ready when onMapReady and the click handlers
   * use it.
   */
  private lateinit var markerCreator: MarkerFactory
  private var selectedItem: HuntClusterItem? = null
  private var locationMarker: Marker? = null
  private val defaultZoom = 11.8F

  companion object

  /**
   * Replaces every item and re-clusters; an empty list clears all markers.
   */
  private fun showHunts(list: List<ShortHunt>) {
    val clusterItems = list.map { HuntClusterItem(it) }
    clusterManager?.apply {
      clearItems()
      addItems(clusterItems)
      cluster()
    }
  }

  override fun onClusterItemClick(item: HuntClusterItem): Boolean {
    return selectItem(item)
  }

  /**
   * The previous marker gets its normal icon back first. getMarker returns null when the item is
   * folded into a cluster, and then only the details panel changes. Returning false leaves the
   * map's default marker click behaviour in place.
   */
  private fun selectItem(item: HuntClusterItem): Boolean {
    clearSelection()
    selectedItem = item
    val marker = clusterRenderer?.getMarker(item)
    marker?.setIcon(markerCreator.huntSelectedIcon)
    viewBinding.huntDetailsView.bindHunt(item.hunt)
    viewBinding.huntDetailsView.show()
    return false
  }

  private fun setupMap(googleMap: GoogleMap) {
    val clusterManager = ClusterManager<HuntClusterItem>(context, googleMap)
    // The lambda gives the renderer the current selectedItem each time it is called, not a copy
    // taken at setup.
    val clusterRenderer = HuntClusterRenderer(
      context = requireContext(),
      map = googleMap,
      clusterManager = clusterManager,
      markerFactory = markerCreator,
      zoomOffset = 2,
      selectedItemGetter = { selectedItem }
    )
    this.clusterRenderer = clusterRenderer
    clusterManager.renderer = clusterRenderer

    // Screen size in pixels sizes the view-based algorithm.
    val displayMetrics = DisplayMetrics()
    requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
    // Clusters only the items inside the visible screen area
    clusterManager.setAlgorithm(
      NonHierarchicalViewBasedAlgorithm<HuntClusterItem>(
        displayMetrics.widthPixels,
        displayMetrics.heightPixels
      )
    )

    clusterManager.setOnClusterItemClickListener(this)
    clusterManager.setOnClusterClickListener(this)
    googleMap.setOnCameraIdleListener(this)
    // Marker taps go to the cluster manager, which dispatches them to onClusterClick or
    // onClusterItemClick.
    googleMap.setOnMarkerClickListener(clusterManager)
    this.clusterManager = clusterManager
  }

  private fun observeViewModel() {
    // Each update drops the old position marker before adding the new one. A pair with first =
    // true (explicit request) zooms to 16; first = false uses defaultZoom, e.g. 11.8.
    observeInFragment(mapViewModel.locationLiveData) {
      locationMarker?.remove()
      val map = this.googleMap ?: return@observeInFragment
      locationMarker = map.addMarker(markerCreator.myLocationMarker(it.second))

      if (it.first) {
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(it.second, 16F))
      } else {
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(it.second, defaultZoom))
      }
    }
    observeInFragment(huntsViewModel.huntsState) {
      with(viewBinding) {
        // Updates with isLoading set are skipped, so existing markers stay until a finished list
        // arrives.
        if (!it.isLoading) {
          showHunts(it.items)
        }
      }
    }
  }

  /**
   * MapView needs the host lifecycle forwarded; pause, stop and destroy go to it before super,
   * start and resume after.
   */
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

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    initMapView(savedInstanceState)
  }

  override fun onMapReady(googleMap: GoogleMap) {
    this.googleMap = googleMap
    googleMap ?: return
    googleMap.mapType = GoogleMap.MAP_TYPE_SATELLITE
    setupMap(googleMap)
    // Observing only after setupMap means showHunts always finds a cluster manager.
    observeViewModel()
  }

  /**
   * The renderer gets the current zoom (0 without a map) before the cluster manager re-clusters.
   */
  override fun onCameraIdle() {
    (clusterManager?.renderer as HuntClusterRenderer)
      .setZoom(googleMap?.cameraPosition?.zoom ?: 0F)
    clusterManager?.onCameraIdle()
  }

  /**
   * Tapping a cluster closes the details panel and zooms two levels in around it, e.g. 12 to 14;
   * at maximum zoom it only pans. Returning true consumes the tap.
   */
  override fun onClusterClick(cluster: Cluster<HuntClusterItem>): Boolean {
    viewBinding.huntDetailsView.hide()
    clearSelection()
    googleMap?.apply {
      if (cameraPosition.zoom < maxZoomLevel) {
        animateCamera(CameraUpdateFactory.newLatLngZoom(cluster.position, cameraPosition.zoom + 2))
      } else {
        animateCamera(CameraUpdateFactory.newLatLng(cluster.position))
      }
    }
    return true
  }

  override fun onLowMemory() {
    if (view != null) viewBinding.mapView.onLowMemory()
    super.onLowMemory()
  }

  /**
   * Restores the normal icon; selectedItem is reset only when a renderer exists.
   */
  private fun clearSelection() {
    selectedItem?.apply {
      clusterRenderer?.let { renderer ->
        renderer.getMarker(this)?.setIcon(markerCreator.huntIcon)
        selectedItem = null
      }
    }
  }

  /**
   * Granted permission fetches the location at once; otherwise the system prompt is shown and the
   * answer arrives in onPermissionResult.
   */
  private fun checkLocationPermission() {
    val permission = Manifest.permission.ACCESS_FINE_LOCATION
    if (ContextCompat.checkSelfPermission(requireContext(), permission) == PackageManager.PERMISSION_GRANTED) {
      mapViewModel.onMyLocationClicked()
    } else {
      permissionLauncher.launch(permission)
    }
  }

  private fun initMapView(savedInstanceState: Bundle?) {
    markerCreator = MarkerFactory(requireContext())

    with(viewBinding.mapView) {
      onCreate(savedInstanceState)
      getMapAsync(this@HuntsMapFragment)
    }

    viewBinding.huntDetailsView.setOnCloseListener {
      viewBinding.huntDetailsView.hide()
      clearSelection()
    }
    viewBinding.huntDetailsView.setOnClickListener {onHuntDetailsClicked(it)}
    viewBinding.myLocationButton.setOnClickListener {onLocationButtonClicked(it)}
  }

  /**
   * Does nothing when no hunt is selected.
   */
  private fun onHuntDetailsClicked(view: View) {
    selectedItem?.hunt?.apply {
      huntsViewModel.openHunt(this)
    }
  }

  private fun onLocationButtonClicked(view: View) {
    checkLocationPermission()
  }

  /**
   * A denied request leaves the map as it is.
   */
  private fun onPermissionResult(isGranted: Boolean) {
    if (isGranted) {
      mapViewModel.onMyLocationClicked()
    }
  }
}
