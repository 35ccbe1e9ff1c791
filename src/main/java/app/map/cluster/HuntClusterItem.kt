package app.map.cluster

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem
import nodes.woopapp.domain.model.hunt.ShortHunt
import nodes.woopapp.domain.model.toLatLng

/**
 * Represents a part of the Hunt information needed to render the cluster item properly
 */
data class HuntClusterItem(
    val hunt: ShortHunt
) : ClusterItem {

    override fun getPosition(): LatLng = hunt.geoPoint.toLatLng()

    override fun getTitle(): String? = hunt.title

    /**
     * The snippet also returns the title, so both always carry the same text.
     */
    override fun getSnippet(): String? = hunt.title
}
