package ui.target

import android.view.View

/**
 * An [ImageTarget] that is associated with a [View].
 */
interface ViewImageTarget<T : View> : ImageTarget {

    /**
     * Return the view that this target is associated with.
     */
    fun getView(): T

}
