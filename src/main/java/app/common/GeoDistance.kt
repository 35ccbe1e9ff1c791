/*
 * Gives straight-line distances and geohashes for GeoPoint coordinates in degrees; neither
 * function keeps state, and the constants are the sphere radius and the character set for the
 * hash.
 */
package app.common

import nodes.woopapp.domain.model.GeoPoint
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt

object GeoDistance {
    private const val EARTH_RADIUS_METERS = 6371008.8
    private const val BASE32 = "0123456789bcdefghjkmnpqrstuvwxyz"

    /** Great-circle distance in whole metres; -1 when either point is missing. */
    fun between(from: GeoPoint?, to: GeoPoint?): Int {
        if (from == null || to == null) return -1
        val dLat = Math.toRadians(to.latitude - from.latitude)
        val dLon = Math.toRadians(to.longitude - from.longitude)
        // This is the haversine term, with a in [0, 1]. For two equator points one degree of
        // longitude apart, a ≈ 7.6e-5 and the result is about 111195 m.
        val a = sin(dLat / 2).let { it * it } + cos(Math.toRadians(from.latitude)) *
            cos(Math.toRadians(to.latitude)) * sin(dLon / 2).let { it * it }
        return (2 * EARTH_RADIUS_METERS * asin(sqrt(a))).roundToInt()
    }

    /** The point's geohash with ten characters. */
    fun getGeoHashForLocation(point: GeoPoint, precision: Int = 10): String {
        val lat = doubleArrayOf(-90.0, 90.0)
        val lon = doubleArrayOf(-180.0, 180.0)
        val hash = StringBuilder()
        var bits = 0
        var value = 0
        var even = true
        while (hash.length < precision) {
            // Bits alternate between longitude and latitude, starting with longitude; a 1 means
            // the coordinate lies in the upper half, which then becomes the new interval.
            val range = if (even) lon else lat
            val mid = (range[0] + range[1]) / 2
            val coordinate = if (even) point.longitude else point.latitude
            value = value shl 1
            if (coordinate >= mid) {
                value = value or 1
                range[0] = mid
            } else {
                range[1] = mid
            }
            even = !even
            // Each five bits become one BASE32 character, so precision 10 takes 50 bisections; a
            // precision of 0 or less returns an empty string.
            if (++bits == 5) {
                hash.append(BASE32[value])
                bits = 0
                value = 0
            }
        }
        return hash.toString()
    }
}
