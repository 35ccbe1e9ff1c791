@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.di.viewmodel

import android.os.Bundle
import androidx.lifecycle.ViewModel
import kotlin.reflect.KClass
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.scope.getViewModel
import org.koin.core.Koin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves a view model of [clazz] from the root scope.
 */
fun <T : ViewModel> Koin.resolveViewModel(
    qualifier: Qualifier?,
    state: (() -> Bundle)?,
    owner: () -> ViewModelOwner,
    clazz: KClass<T>,
    parameters: (() -> ParametersHolder)?
): T = scopeRegistry.rootScope.getViewModel(qualifier, state, owner, clazz, parameters)
