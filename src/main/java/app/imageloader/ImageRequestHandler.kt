package app.imageloader

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import d2.g_2
import d2.o_2
import ui.target.b_2

/**
 * Hooks around an image request; each one does nothing by default.
 */
abstract class ImageRequestHandler {
    open fun reset() {}

    open suspend fun executeRequest(request: g_2) {}

    /**
     * Null means this handler supplies no result; subclasses override it to provide one.
     */
    open fun getResult(): b_2? = null

    open fun onDrawableLoaded(drawable: Drawable?, bitmap: Bitmap?) = Unit

    open suspend fun executeSource(source: o_2) {}
}
