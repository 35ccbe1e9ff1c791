/*
 * A latitude and longitude pair; empty is simply the point at 0.0, 0.0.
 */
package nodes.woopapp.domain.model

import java.io.Serializable

data class GeoPoint(val latitude: Double, val longitude: Double) : Serializable {
    companion object {
        val empty = GeoPoint(0.0, 0.0)
    }
}
