/*
 * A hand-written view binding. The toolbar and add button are found once at construction, so bind
 * throws a NullPointerException if the layout lacks either id.
 */
package settings

import android.view.View
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.MaterialToolbar
import nodes.woopapp.R

/** Binds fragment_my_tasksets_container. */
class FragmentMyTasksetsContainerBinding(override val root: View) : ViewBinding {
    val toolbar = root.findViewById<MaterialToolbar>(R.id.toolbar)!!
    val addButton = root.findViewById<View>(R.id.addButton)!!

    companion object {
        fun bind(view: View) = FragmentMyTasksetsContainerBinding(view)
    }
}
