package app.imageloader

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import coil.request.ErrorResult
import coil.request.SuccessResult
import ui.target.ImageTarget

/**
 * Hooks around an image request; each one does nothing by default.
 */
abstract class ImageRequestHandler {
    open fun reset() {}

    open suspend fun onError(result: ErrorResult) {}

    /**
     * Null means this handler supplies no target; subclasses override it to provide one.
     */
    open fun getTarget(): ImageTarget? = null

    open fun onDrawableLoaded(drawable: Drawable?, bitmap: Bitmap?) = Unit

    open suspend fun onSuccess(result: SuccessResult) {}
}
