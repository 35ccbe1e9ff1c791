// Stands in for the unserved androidx.databinding:viewbinding (ViewBinding, ViewBindings).
package androidx.viewbinding

import android.view.View
import android.view.ViewGroup

interface ViewBinding {
    val root: View
}

object ViewBindings {
    /** Looks id up inside rootView's children (rootView itself is not matched). */
    @JvmStatic
    fun <T : View> findChildViewById(rootView: View, id: Int): T? {
        if (rootView is ViewGroup) for (i in 0 until rootView.childCount) {
            rootView.getChildAt(i).findViewById<T>(id)?.let { return it }
        }
        return null
    }
}
