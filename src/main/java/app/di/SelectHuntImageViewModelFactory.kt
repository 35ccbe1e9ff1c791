/*
 * Creates SelectHuntImageViewModel with GetHuntImagesUseCase from the Koin scope; a missing
 * definition for that type makes the lookup throw.
 */
package app.di

import app.usecase.GetHuntImagesUseCase
import feature.hunt.image.SelectHuntImageViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SelectHuntImageViewModelFactory : Function2<Scope, ParametersHolder, SelectHuntImageViewModel> {
    /**
     * Needs no router. Only the images use case is resolved, and parameters are ignored.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): SelectHuntImageViewModel =
        SelectHuntImageViewModel(
            getHuntImages = scope.get<GetHuntImagesUseCase>()
        )
}
