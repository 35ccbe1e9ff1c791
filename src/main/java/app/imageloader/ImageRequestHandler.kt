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

    open suspend fun executeRequest(request: ErrorResult) {}

    /**
     * Null means this handler supplies no result; subclasses override it to provide one.
     */
    open fun getResult(): ImageTarget? = null

    open fun onDrawableLoaded(drawable: Drawable?, bitmap: Bitmap?) = Unit

    open suspend fun executeSource(source: SuccessResult) {}
}
