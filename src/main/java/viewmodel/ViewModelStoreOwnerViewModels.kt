package viewmodel

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.reflect.KClass

inline fun <T : ViewModel> ViewModelStoreOwner.ownerViewModel(
    qualifier: ah.a_2? = null,
    clazz: KClass<T>,
    noinline parameters: (() -> zg.a_2)? = null
): T {
    // Owners that also implement ComponentCallbacks, such as activities and fragments, take the
    // first path. Any other owner takes the second.
    return if (this is ComponentCallbacks) {
        qg.a_2.a(
            hg.a_2.a(this as ComponentCallbacks),
            qualifier,
            null,
            { mg.a_2.c.a(this) },
            clazz,
            parameters
        )
    } else {
        pg.a_2.a(
            tg.b_2.a.b(),
            qualifier,
            null,
            { mg.a_2.c.a(this) },
            clazz,
            parameters
        )
    }
}
