/*
 * Each invoke returns a newly constructed HuntsTabViewModel; whether Koin reuses one instance
 * depends on how this object is registered.
 */
package app.di

import app.usecase.GetHuntsUseCase
import hunt.list.HuntsTabViewModel
import app.navigation.HuntRouter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object HuntsTabViewModelFactory : Function2<Scope, ParametersHolder, HuntsTabViewModel> {
    /**
     * Parameters are ignored. The hunts list use case and the router come from the scope.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): HuntsTabViewModel =
        HuntsTabViewModel(
            router = scope.get<HuntRouter>(),
            useCase = scope.get<GetHuntsUseCase>()
        )
}
