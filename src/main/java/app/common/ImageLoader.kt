/*
 * Queues Coil image requests into ImageView targets, with crossfade and placeholder drawables. The
 * rounded and circular variants each add one transformation and hand off to loadImage.
 */
package app.common

import android.widget.ImageView

import coil.Coil
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import coil.transform.RoundedCornersTransformation
import coil.transform.Transformation

import nodes.woopapp.R

fun ImageView.loadImage(url: String, transforms: List<Transformation> = listOf()) {
    with(Coil.imageLoader(context)) {
        enqueue(
            ImageRequest.Builder(context)
                .data(url)
                .target(this@loadImage)
                .crossfade(true)
                .placeholder(R.drawable.drawable_placeholder)
                .error(R.drawable.drawable_placeholder)
                .fallback(R.drawable.drawable_placeholder)
                .transformations(transforms)
                .build()
        )
    }
}

/**
 * Unlike loadImage, this uses the task placeholder while loading and for null data, uses the
 * generic placeholder on error, and applies no transformations.
 */
fun ImageView.loadTaskImage(url: String) {
    with(Coil.imageLoader(context)) {
        enqueue(
            ImageRequest.Builder(context)
                .data(url)
                .target(this@loadTaskImage)
                .crossfade(true)
                .placeholder(R.drawable.task_image_placeholder)
                .error(R.drawable.drawable_placeholder)
                .fallback(R.drawable.task_image_placeholder)
                .build()
        )
    }
}

fun ImageView.loadRoundedTasksetImage(url: String) {
    // The corner radius is read from a dimension resource in pixels and converted to Float for
    // RoundedCornersTransformation.
    this.loadImage(url, listOf(RoundedCornersTransformation(resources.getDimensionPixelSize(R.dimen.taskset_image_corners_radius).toFloat())))
}

fun ImageView.loadImageCircular(url: String) = loadImage(url, listOf(CircleCropTransformation()))
