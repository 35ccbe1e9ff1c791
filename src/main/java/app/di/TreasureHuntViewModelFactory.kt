/*
 * Creates a TreasureHuntViewModel whose one dependency, the HuntRouter, comes from the Koin scope
 * passed in.
 */
package app.di

import app.treasure.ui.TreasureHuntViewModel
import app.navigation.HuntRouter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Implements Function2 of Scope and ParametersHolder, the same shape as a Koin definition lambda.
 */
object TreasureHuntViewModelFactory : Function2<Scope, ParametersHolder, TreasureHuntViewModel> {
    /**
     * Only the router is injected, and passed parameters are ignored on every call.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): TreasureHuntViewModel =
        TreasureHuntViewModel(
            router = scope.get<HuntRouter>()
        )
}
