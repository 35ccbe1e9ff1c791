/*
 * Builds map marker options and icon bitmaps, and slides markers to new positions. Plain icons
 * come from drawables converted to bitmaps. Numbered treasure pins are drawn by inflating a pin
 * layout, setting its number and pin image, measuring and laying it out at its natural size, and
 * drawing it onto a transparent bitmap. Cluster icons reuse one lazily inflated view whose text
 * each call overwrites. animateMarker moves a marker over 500 ms in frames posted to the calling
 * thread's Looper.
 */
package feature.treasure.map

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Handler
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.view.drawToBitmap
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import nodes.woopapp.R
import app.ui.binding.ClusterIconBinding
import app.ui.binding.TreasurePinBinding

class MarkerFactory(private val context: Context) {

    /**
     * Both icons are built on first access and then reused for the life of this factory.
     */
    val huntSelectedIcon by lazy { BitmapDescriptorFactory.fromBitmap(drawableToBitmap(context, R.drawable.marker_hunt_selected)) }
    val huntIcon by lazy { BitmapDescriptorFactory.fromBitmap(drawableToBitmap(context, R.drawable.marker_hunt)) }

    /**
     * One binding is shared by every cluster icon, and each call rewrites its text before drawing,
     * so the view always holds the last size drawn.
     */
    private val huntClusterView by lazy { ClusterIconBinding.inflate(LayoutInflater.from(context)) }

    fun animateMarker(googleMap: GoogleMap, marker: Marker, toPosition: LatLng, hideAtEnd: Boolean) {
        // The no-argument Handler binds to the calling thread's Looper and throws if that thread
        // has none, so every frame runs on the caller's thread.
        val handler = Handler()
        val start = SystemClock.uptimeMillis()
        val startLatLng = marker.position
        val startPoint = googleMap.projection.toScreenLocation(startLatLng)
        // The start position is the marker's position converted to screen pixels and back through
        // the current map projection.
        val startLatLngLocal = googleMap.projection.fromScreenLocation(startPoint)
        val duration: Long = 500
        val interpolator = LinearInterpolator()

        handler.post(object : Runnable {
            override fun run() {
                val elapsed = SystemClock.uptimeMillis() - start
                // Linear fraction of the 500 ms run: 250 ms elapsed gives t = 0.5; a late last frame
                // gives 1, so the marker lands on the target.
                val t = interpolator.getInterpolation(minOf(1f, elapsed.toFloat() / duration))
                // This is a linear blend between start and target: going from latitude 10 to 20 at
                // t = 0.25 gives 0.25 × 20 + 0.75 × 10 = 12.5.
                val lng = t * toPosition.longitude + (1 - t) * startLatLngLocal.longitude
                val lat = t * toPosition.latitude + (1 - t) * startLatLngLocal.latitude
                marker.position = LatLng(lat, lng)
                if (t < 1.0) {
                    // A new frame every 20 ms gives about 25 position updates over the 500 ms run.
                    handler.postDelayed(this, 20)
                } else {
                    // Visibility changes only on the final frame, so with hideAtEnd true the
                    // marker disappears once it arrives.
                    marker.isVisible = !hideAtEnd
                }
            }
        })
    }

    fun completedTreasureMarker(latLng: LatLng): MarkerOptions {
        // An anchor of (0.5, 0.5) centres the icon on the point instead of resting its bottom edge
        // there.
        return MarkerOptions().position(latLng)
            .anchor(0.5f, 0.5f)
            .icon(
                BitmapDescriptorFactory.fromBitmap(
                    drawableToBitmap(context, R.drawable.marker_pin_treasure_completed)
                )
            )
    }

    fun treasureMarker(number: Int, latLng: LatLng): MarkerOptions {
        val bitmapDescriptor = this.renderTreasurePin(number, false, false, false)
        // An anchor of (0.5, 1) puts the pin's bottom centre on the coordinate; the pin is drawn
        // unselected and without a task.
        return MarkerOptions().anchor(0.5f, 1f).position(latLng).icon(bitmapDescriptor)
    }

    fun createTreasureMarker(index: Int, latLng: LatLng) = treasureMarker(index, latLng)

    /** A treasure with a task gets the numbered with-task pin, any other the numbered without-task pin. */
    fun createOptions(index: Int, withTask: Boolean, position: LatLng) =
        MarkerOptions().anchor(0.5f, 1f).position(position).icon(renderTreasurePin(index, false, withTask, false))

    fun selectableTreasureMarker(number: Int, selected: Boolean, latLng: LatLng): MarkerOptions {
        val bitmapDescriptor = treasurePinBitmap(number, selected)
        // An anchor y of 0.9 places the point a tenth of the icon's height above its bottom edge.
        return MarkerOptions().anchor(0.5f, 0.9f).position(latLng).icon(bitmapDescriptor)
    }

    fun treasurePinBitmap(number: Int, selected: Boolean): BitmapDescriptor {
        return this.renderTreasurePin(number, selected, false, false)
    }

    fun droppedPinMarker(latLng: LatLng): MarkerOptions {
        // No anchor is set, so the Maps default of bottom centre applies.
        return MarkerOptions().position(latLng)
            .icon(
                BitmapDescriptorFactory.fromBitmap(
                    drawableToBitmap(context, R.drawable.marker_droped_pin)
                )
            )
    }

    fun createPendingMarker(latLng: LatLng) = droppedPinMarker(latLng)

    fun huntClusterIcon(clusterSize: Int): BitmapDescriptor {
        val binding = huntClusterView
        binding.clusterSize.text = clusterSize.toString()

        // UNSPECIFIED with size 0 lets the cluster layout take its natural size, and laying it out
        // at the origin gives drawToBitmap those measured bounds to render.
        val measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        binding.root.measure(measureSpec, measureSpec)

        val measuredWidth = binding.root.measuredWidth
        val measuredHeight = binding.root.measuredHeight

        binding.root.layout(0, 0, measuredWidth, measuredHeight)
        val bitmap = binding.root.drawToBitmap()

        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    fun myLocationMarker(latLng: LatLng): MarkerOptions {
        return MarkerOptions().position(latLng)
            .icon(
                BitmapDescriptorFactory.fromBitmap(
                    drawableToBitmap(context, R.drawable.marker_my_location)
                )
            )
    }

    fun clusterPinBitmap(number: Int, selected: Boolean): BitmapDescriptor {
        // Cluster pins always use the with-task image, in its selected or unselected form.
        return this.renderTreasurePin(number, selected, true, false)
    }

    private fun renderTreasurePin(
        number: Int,
        selected: Boolean,
        withTask: Boolean,
        notActive: Boolean
    ): BitmapDescriptor {
        // A fresh binding is inflated on each call, so pins rendered for different numbers share
        // no view state.
        val binding = TreasurePinBinding.inflate(LayoutInflater.from(context))
        binding.treasureNumber.text = number.toString()

        binding.treasureIcon.setImageResource(
            when {
                // notActive takes precedence over the other flags, although every caller in this
                // class passes false.
                notActive -> R.drawable.ic_treasure_not_active
                selected && withTask -> R.drawable.marker_selected_pin_with_task
                selected && !withTask -> R.drawable.marker_selected_pin_without_task
                !selected && withTask -> R.drawable.marker_pin_with_task
                !selected && !withTask -> R.drawable.marker_pin_without_task
                else -> R.drawable.marker_pin_without_task
            }
        )
        val measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        binding.root.measure(measureSpec, measureSpec)

        val measuredWidth = binding.root.measuredWidth
        val measuredHeight = binding.root.measuredHeight
        binding.root.layout(0, 0, measuredWidth, measuredHeight)

        // ARGB_8888 with a transparent fill keeps the area around the pin shape see-through on the
        // map.
        val bitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.TRANSPARENT)

        val canvas = Canvas(bitmap)
        binding.root.draw(canvas)

        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }
}

/**
 * The non-null assertion throws NullPointerException if the drawable lookup returns null, and
 * toBitmap renders the drawable at its intrinsic size.
 */
private fun drawableToBitmap(context: Context, id: Int) = ContextCompat.getDrawable(context, id)!!.toBitmap()
