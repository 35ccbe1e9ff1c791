/*
 * Adds a helper that resolves a Koin ViewModel kept in the receiver's own ViewModelStore, choosing
 * where Koin looks it up by the receiver's type.
 */
package viewmodel

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.reflect.KClass
import org.koin.android.ext.android.getDefaultScope
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.koin.getViewModel
import org.koin.androidx.viewmodel.scope.getViewModel
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

inline fun <T : ViewModel> ViewModelStoreOwner.ownerViewModel(
    qualifier: Qualifier? = null,
    clazz: KClass<T>,
    noinline parameters: (() -> ParametersHolder)? = null
): T {
    // Activities and fragments implement ComponentCallbacks and so have a default scope. Any other
    // owner falls back to the global Koin container, and GlobalContext.get() needs Koin to be
    // started already.
    return if (this is ComponentCallbacks) {
        getDefaultScope().getViewModel(
            qualifier,
            null,
            { ViewModelOwner.from(this) },
            clazz,
            parameters
        )
    } else {
        GlobalContext.get().getViewModel(
            qualifier,
            null,
            { ViewModelOwner.from(this) },
            clazz,
            parameters
        )
    }
}
