/*
 * Moves a Google Map camera so that a list of points is in view. If the list is empty, it moves to
 * a fixed default centre and zoom read from resources instead.
 */
package app.common

import android.content.res.Resources

import androidx.core.content.res.ResourcesCompat

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

import nodes.woopapp.R

fun GoogleMap.fitMapToPoints(
    points: List<LatLng>,
    resources: Resources
) {
    if (points.isNotEmpty()) {
        // Calculate map bounds
        val builder = LatLngBounds.builder()
        points.forEach { builder.include(it) }
        val bounds = builder.build()

        // show map with all points
        val padding = resources.getDimensionPixelSize(R.dimen.map_markers_padding)
        // newLatLngBounds without an explicit size requires the map to have been laid out already.
        // The padding keeps edge markers off the map border.
        moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding))
    } else {
        // Show Copenhagen center on map by default
        val defaultLat: Float = ResourcesCompat.getFloat(resources, R.dimen.map_copenhagen_lat)
        // Float dimension resources are read with ResourcesCompat.getFloat and widened to Double
        // for LatLng.
        val defaultLong: Float = ResourcesCompat.getFloat(resources, R.dimen.map_copenhagen_long)
        val defaultZoom: Float = ResourcesCompat.getFloat(resources, R.dimen.map_default_zoom)
        moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(defaultLat.toDouble(), defaultLong.toDouble()), defaultZoom))
    }
}
