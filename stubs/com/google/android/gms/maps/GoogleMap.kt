// Stands in for play-services-maps' GoogleMap, Projection and camera updates: keeps markers, camera and listeners, draws nothing.
package com.google.android.gms.maps

import android.graphics.Point
import android.view.View
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.VisibleRegion
import kotlin.math.log2
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.roundToInt

/** The map of a [view]; the view's size is the screen the projection and bounds fitting use. */
class GoogleMap(internal val view: View) {
    val markers = mutableListOf<Marker>()
    var mapType = 1
    /**
     * The limit is fixed at 21 here; the real map reports a maximum that varies with camera
     * location and map type.
     */
    val maxZoomLevel = 21f
    var cameraPosition = CameraPosition(LatLng(0.0, 0.0), 2f); private set
    val projection get() = Projection(cameraPosition, view.width, view.height)
    private var markerClickListener: OnMarkerClickListener? = null
    private var mapClickListener: OnMapClickListener? = null
    private var cameraIdleListener: OnCameraIdleListener? = null

    fun addMarker(options: MarkerOptions) = Marker(this, options).also { markers += it }

    fun clear() = markers.clear()

    /** Moves at once, then reports the camera idle. */
    fun moveCamera(update: CameraUpdate) {
        val next = update.positionOn(this)
        cameraPosition = CameraPosition(next.target, next.zoom.coerceIn(2f, maxZoomLevel))
        // Idle is reported synchronously, inside this call; the real map reports it later, once
        // the camera stops.
        cameraIdleListener?.onCameraIdle()
    }

    /**
     * There is no animation: the camera jumps and idle is reported before this returns.
     */
    fun animateCamera(update: CameraUpdate) = moveCamera(update)

    fun setOnMarkerClickListener(listener: OnMarkerClickListener?) { markerClickListener = listener }
    fun setOnMapClickListener(listener: OnMapClickListener?) { mapClickListener = listener }
    fun setOnCameraIdleListener(listener: OnCameraIdleListener?) { cameraIdleListener = listener }

    // No info windows or drags without a renderer: these listeners are never called.
    fun setOnInfoWindowClickListener(listener: OnInfoWindowClickListener?) {}
    fun setOnInfoWindowLongClickListener(listener: OnInfoWindowLongClickListener?) {}
    fun setOnMarkerDragListener(listener: OnMarkerDragListener?) {}
    fun setInfoWindowAdapter(adapter: InfoWindowAdapter?) {}

    /** A tap on the map (for tests). */
    fun click(latLng: LatLng) { mapClickListener?.onMapClick(latLng) }

    /** A tap on [marker] (for tests): unless the listener consumes it, the info window shows and the camera centres. */
    fun click(marker: Marker) {
        if (markerClickListener?.onMarkerClick(marker) != true) {
            marker.showInfoWindow()
            animateCamera(CameraUpdateFactory.newLatLng(marker.position))
        }
    }

    fun interface OnMarkerClickListener { fun onMarkerClick(marker: Marker): Boolean }
    fun interface OnMapClickListener { fun onMapClick(latLng: LatLng) }
    fun interface OnCameraIdleListener { fun onCameraIdle() }
    fun interface OnInfoWindowClickListener { fun onInfoWindowClick(marker: Marker) }
    fun interface OnInfoWindowLongClickListener { fun onInfoWindowLongClick(marker: Marker) }

    interface OnMarkerDragListener {
        fun onMarkerDragStart(marker: Marker)
        fun onMarkerDrag(marker: Marker)
        fun onMarkerDragEnd(marker: Marker)
    }

    interface InfoWindowAdapter {
        fun getInfoWindow(marker: Marker): View?
        fun getInfoContents(marker: Marker): View?
    }

    companion object {
        const val MAP_TYPE_SATELLITE = 2
    }
}

/** Linear around the camera target: 256 * 2^zoom pixels span 360 degrees. */
class Projection(private val camera: CameraPosition, private val width: Int, private val height: Int) {
    /**
     * Unlike the real Mercator projection, latitude scales like longitude here, so screen points
     * away from the equator drift from real ones.
     */
    private val pixelsPerDegree = 256 * 2.0.pow(camera.zoom.toDouble()) / 360

    fun toScreenLocation(location: LatLng) = Point(
        ((location.longitude - camera.target.longitude) * pixelsPerDegree + width / 2.0).roundToInt(),
        ((camera.target.latitude - location.latitude) * pixelsPerDegree + height / 2.0).roundToInt()
    )

    fun fromScreenLocation(point: Point) = LatLng(
        camera.target.latitude - (point.y - height / 2.0) / pixelsPerDegree,
        camera.target.longitude + (point.x - width / 2.0) / pixelsPerDegree
    )

    val visibleRegion get() = VisibleRegion(LatLngBounds(fromScreenLocation(Point(0, height)), fromScreenLocation(Point(width, 0))))
}

class CameraUpdate internal constructor(internal val positionOn: (GoogleMap) -> CameraPosition)

object CameraUpdateFactory {
    @JvmStatic fun newLatLng(latLng: LatLng) = CameraUpdate { CameraPosition(latLng, it.cameraPosition.zoom) }

    @JvmStatic fun newLatLngZoom(latLng: LatLng, zoom: Float) = CameraUpdate { CameraPosition(latLng, zoom) }

    /** Centres [bounds] at the largest zoom that fits them in the map view less [padding] on each side. */
    @JvmStatic fun newLatLngBounds(bounds: LatLngBounds, padding: Int) = CameraUpdate { map ->
        val width = map.view.width - 2 * padding
        val height = map.view.height - 2 * padding
        // The real map throws when this update runs before layout, where this one keeps the
        // current zoom.
        val zoom = log2(min(width / (bounds.northeast.longitude - bounds.southwest.longitude),
            height / (bounds.northeast.latitude - bounds.southwest.latitude)) * 360 / 256)
        // Before layout the view has no size: the zoom stays.
        CameraPosition(bounds.center, if (width > 0 && height > 0) zoom.toFloat() else map.cameraPosition.zoom)
    }
}
