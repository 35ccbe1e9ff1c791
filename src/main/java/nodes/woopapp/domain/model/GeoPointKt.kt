@file:JvmName("GeoPointKt")

package nodes.woopapp.domain.model

import com.google.android.gms.maps.model.LatLng

/**
 * Converts this [GeoPoint] to a [LatLng] object.
 */
fun GeoPoint.toLatLng(): LatLng {
    // LatLng clamps latitude to ±90 and wraps longitude, so 190 becomes -170.
    return LatLng(this.latitude, this.longitude)
}
