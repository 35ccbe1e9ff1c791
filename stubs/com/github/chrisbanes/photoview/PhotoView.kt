// Stands in for chrisbanes PhotoView (not served): an ImageView that pinch-zooms through its matrix.
package com.github.chrisbanes.photoview

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.widget.ImageView

class PhotoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ImageView(context, attrs) {

    private val zoom = Matrix()

    private val detector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(d: ScaleGestureDetector): Boolean {
            // The first pinch starts from the fitted image.
            if (scaleType != ScaleType.MATRIX) {
                zoom.set(imageMatrix)
                scaleType = ScaleType.MATRIX
            }
            zoom.postScale(d.scaleFactor, d.scaleFactor, d.focusX, d.focusY)
            imageMatrix = zoom
            return true
        }
    })

    /**
     * This stub only pinch-scales, without PhotoView's double-tap zoom, panning or scale limits.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean = detector.onTouchEvent(event)
}
