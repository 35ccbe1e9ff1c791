package ui.target

import android.view.View

/**
 * A [ViewImageTarget] that can be cleared.
 */
interface DetachableViewImageTarget<T : View> : ViewImageTarget<T> {

    /**
     * Only declared here; each implementation decides what clearing releases.
     */
    fun clear()
}
