// Stands in for play-services-maps' model classes (LatLng, bounds, camera position, markers, icons, tiles): plain values, no renderer.
package com.google.android.gms.maps.model

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.GoogleMap
import kotlin.math.max
import kotlin.math.min

/** Latitude is clamped to ±90, longitude wrapped into [-180, 180). */
class LatLng(latitude: Double, longitude: Double) {
    @JvmField val latitude = max(-90.0, min(90.0, latitude))
    @JvmField val longitude = if (longitude >= -180 && longitude < 180) longitude else ((longitude - 180) % 360 + 360) % 360 - 180

    override fun equals(other: Any?) = other is LatLng && other.latitude == latitude && other.longitude == longitude
    override fun hashCode() = 31 * latitude.hashCode() + longitude.hashCode()
    override fun toString() = "lat/lng: ($latitude,$longitude)"
}

/**
 * This stub makes no check that south is not above north, unlike the real constructor.
 */
class LatLngBounds(@JvmField val southwest: LatLng, @JvmField val northeast: LatLng) {
    val center get() = LatLng((southwest.latitude + northeast.latitude) / 2, (southwest.longitude + northeast.longitude) / 2)

    /**
     * Unlike the real bounds, a box crossing the 180th meridian (west above east) contains no
     * point here.
     */
    fun contains(point: LatLng) = point.latitude in southwest.latitude..northeast.latitude &&
        point.longitude in southwest.longitude..northeast.longitude

    class Builder {
        private var south = Double.POSITIVE_INFINITY
        private var north = Double.NEGATIVE_INFINITY
        private var west = Double.POSITIVE_INFINITY
        private var east = Double.NEGATIVE_INFINITY

        /**
         * Longitudes take a plain min and max, while the real builder wraps across the 180th
         * meridian when that span is narrower.
         */
        fun include(point: LatLng) = apply {
            south = min(south, point.latitude)
            north = max(north, point.latitude)
            west = min(west, point.longitude)
            east = max(east, point.longitude)
        }

        fun build(): LatLngBounds {
            check(south <= north) { "no included points" }
            return LatLngBounds(LatLng(south, west), LatLng(north, east))
        }
    }

    companion object {
        @JvmStatic fun builder() = Builder()
    }
}

class CameraPosition(@JvmField val target: LatLng, @JvmField val zoom: Float)

class VisibleRegion(@JvmField val latLngBounds: LatLngBounds)

/** Keeps the bitmap, so icons can be told apart. */
class BitmapDescriptor(val bitmap: Bitmap)

object BitmapDescriptorFactory {
    @JvmStatic fun fromBitmap(image: Bitmap) = BitmapDescriptor(image)
}

class MarkerOptions {
    var position: LatLng? = null; private set
    var title: String? = null; private set
    var snippet: String? = null; private set
    var icon: BitmapDescriptor? = null; private set
    var anchorU = .5f; private set
    var anchorV = 1f; private set

    fun position(latLng: LatLng) = apply { position = latLng }
    fun title(title: String?) = apply { this.title = title }
    fun snippet(snippet: String?) = apply { this.snippet = snippet }
    fun icon(icon: BitmapDescriptor?) = apply { this.icon = icon }
    fun anchor(u: Float, v: Float) = apply { anchorU = u; anchorV = v }
}

/** A marker on a [GoogleMap]; remove() takes it off the map's marker list. */
class Marker(private val map: GoogleMap, options: MarkerOptions) {
    var position: LatLng = requireNotNull(options.position) { "Position must be specified" }
    var title = options.title
    var snippet = options.snippet
    val icon get() = currentIcon
    private var currentIcon = options.icon
    var anchorU = options.anchorU; private set
    var anchorV = options.anchorV; private set
    var tag: Any? = null
    var isVisible = true
    var isInfoWindowShown = false; private set

    fun setIcon(icon: BitmapDescriptor?) { currentIcon = icon }
    fun setAnchor(anchorU: Float, anchorV: Float) { this.anchorU = anchorU; this.anchorV = anchorV }
    fun showInfoWindow() { isInfoWindowShown = true }
    fun remove() { map.markers.remove(this) }
}

/**
 * This class is empty, without the real pattern kinds.
 */
class PatternItem

class Cap

/** A map tile: size and image bytes, sent through a Parcel as width, height, data. */
class Tile(@JvmField val width: Int, @JvmField val height: Int, @JvmField val data: ByteArray?) : Parcelable {
    override fun describeContents() = 0

    /**
     * The fields are written as plain ints and bytes in order, not in the SafeParcelable layout of
     * the real Tile.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(width)
        dest.writeInt(height)
        dest.writeByteArray(data)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Tile> = object : Parcelable.Creator<Tile> {
            override fun createFromParcel(source: Parcel) = Tile(source.readInt(), source.readInt(), source.createByteArray())
            override fun newArray(size: Int) = arrayOfNulls<Tile>(size)
        }
    }
}

class TileOverlayOptions
