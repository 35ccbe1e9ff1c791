/*
 * Draws hunt clusters and single hunts on a Google map through the clustering library's default
 * renderer. Every icon comes from the marker factory and is centred with a half anchor. Groups are
 * drawn as clusters only while the stored zoom stays below the map's max zoom minus zoomOffset, so
 * callers must pass camera changes through setZoom. A single hunt gets the selected icon when it
 * equals the item the getter returns.
 */
package app.map.cluster

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import feature.treasure.map.MarkerFactory

/**
 * Renders list of Markers for Hunt clusters.
 */
internal class HuntClusterRenderer(
    context: Context,
    map: GoogleMap,
    clusterManager: ClusterManager<HuntClusterItem>,
    private val markerFactory: MarkerFactory,
    private val zoomOffset: Int,
    private val maxZoom: Float = map.maxZoomLevel,  // get current max zoom level available on map
    private val selectedItemGetter: () -> HuntClusterItem?
) : DefaultClusterRenderer<HuntClusterItem>(context, map, clusterManager) {

    /**
     * Starts at the camera zoom at construction and stays there until setZoom is called.
     */
    private var zoom: Float = map.cameraPosition.zoom

    override fun onBeforeClusterRendered(
        cluster: Cluster<HuntClusterItem>,
        markerOptions: MarkerOptions
    ) {
        markerOptions.icon(markerFactory.huntClusterIcon(cluster.size))
            .anchor(.5F, .5F)
    }

    override fun onClusterRendered(
        cluster: Cluster<HuntClusterItem>,
        marker: Marker
    ) {
        marker.setIcon(markerFactory.huntClusterIcon(cluster.size))
        marker.setAnchor(.5F, .5F)
    }

    /**
     * Example: maxZoom 21 and zoomOffset 3 allow clustering only below zoom 18.
     */
    override fun shouldRenderAsCluster(cluster: Cluster<HuntClusterItem>): Boolean =
        super.shouldRenderAsCluster(cluster) && (zoom < maxZoom - zoomOffset)

    private fun HuntClusterItem.iconFor(): BitmapDescriptor {
        // A null selection never matches, so every item then gets the plain hunt icon.
        return if (selectedItemGetter() != null && this == selectedItemGetter()) markerFactory.huntSelectedIcon
        else markerFactory.huntIcon
    }

    override fun onBeforeClusterItemRendered(item: HuntClusterItem, markerOptions: MarkerOptions) {
        markerOptions.icon(item.iconFor())
            .anchor(.5F, .5F)
    }

    override fun onClusterItemRendered(item: HuntClusterItem, marker: Marker) {
        marker.setIcon(item.iconFor())
        marker.setAnchor(.5F, .5F)
    }

    fun setZoom(zoom: Float) { this.zoom = zoom }
}
