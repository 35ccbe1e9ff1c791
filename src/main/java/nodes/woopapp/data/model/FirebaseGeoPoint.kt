/*
 * Nullable coordinate pair that converts to a domain GeoPoint.
 */
package nodes.woopapp.data.model

import nodes.woopapp.domain.model.GeoPoint

data class FirebaseGeoPoint(
    val latitude: Double? = null,
    val longitude: Double? = null
) {
    fun toGeoPoint(): GeoPoint {
        // Local copies give stable values for the smart cast; if either is null, for example a
        // latitude of 55.7 with no longitude, the result is GeoPoint.empty.
        val safeLatitude = latitude
        val safeLongitude = longitude
        return if (safeLatitude != null && safeLongitude != null) {
            GeoPoint(
                safeLatitude,
                safeLongitude
            )
        } else {
            GeoPoint.empty
        }
    }
}
