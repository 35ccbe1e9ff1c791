package ui.target

import android.graphics.drawable.Drawable

/**
 * Target to populate a [Drawable] into.
 */
interface ImageTarget {

    /**
     * All three callbacks take a nullable drawable, so implementations must handle null.
     */
    fun onStart(placeholder: Drawable?)

    fun onError(error: Drawable?)

    fun onSuccess(result: Drawable?)

}
