/*
 * Gives HuntTabsViewModel the user lookup use case and the router from the Koin scope; no caller
 * parameters are read.
 */
package app.di

import app.usecase.GetUserUseCase
import hunt.list.HuntTabsViewModel
import app.navigation.HuntRouter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Implements Function2 directly, so the object can stand wherever a Scope-and-ParametersHolder
 * definition is accepted.
 */
object HuntTabsViewModelFactory : Function2<Scope, ParametersHolder, HuntTabsViewModel> {
    /**
     * Arguments are named, so listing them here in a different order from the constructor changes
     * nothing.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): HuntTabsViewModel = HuntTabsViewModel(
        getUser = scope.get<GetUserUseCase>(),
        router = scope.get<HuntRouter>()
    )
}
