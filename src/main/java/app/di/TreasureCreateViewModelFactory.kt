/*
 * Builds a TreasureCreateViewModel for Koin by resolving the HuntRouter from the scope the
 * definition runs in.
 */
package app.di

import app.treasure.create.TreasureCreateViewModel
import app.navigation.HuntRouter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Its Scope-and-ParametersHolder signature matches a Koin definition, so the object can stand
 * where a definition lambda is expected.
 */
object TreasureCreateViewModelFactory : Function2<Scope, ParametersHolder, TreasureCreateViewModel> {
    /**
     * The router is the sole dependency. Parameters passed by the caller are ignored.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): TreasureCreateViewModel =
        TreasureCreateViewModel(
            router = scope.get<HuntRouter>()
        )
}
