package viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import kotlin.reflect.KClass

inline fun <T : ViewModel> Fragment.fragmentViewModel(
    qualifier: ah.a_2? = null,
    clazz: KClass<T>,
    noinline parameters: (() -> zg.a_2)? = null
): T {
    // requireActivity() throws IllegalStateException if the fragment is detached when this lambda
    // runs.
    return qg.a_2.a(
        hg.a_2.a(this),
        qualifier,
        null,
        { mg.a_2.c.a(requireActivity()) },
        clazz,
        parameters
    )
}
