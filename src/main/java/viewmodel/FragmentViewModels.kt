/*
 * Adds a Fragment helper that resolves a Koin ViewModel from the fragment's default scope but keys
 * it to the hosting activity, so fragments of one activity get the same instance.
 */
package viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import kotlin.reflect.KClass
import org.koin.android.ext.android.getDefaultScope
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.scope.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

inline fun <T : ViewModel> Fragment.fragmentViewModel(
    qualifier: Qualifier? = null,
    clazz: KClass<T>,
    noinline parameters: (() -> ParametersHolder)? = null
): T {
    return getDefaultScope().getViewModel(
        qualifier,
        null,
        { ViewModelOwner.from(requireActivity()) },
        clazz,
        parameters
    )
}
