/*
 * Lets Koin construct MapViewModel; the single scope lookup fails if GetUserLocationUseCase has no
 * definition.
 */
package app.di

import app.usecase.GetUserLocationUseCase
import feature.treasure.map.MapViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MapViewModelFactory : Function2<Scope, ParametersHolder, MapViewModel> {
    /**
     * No router is injected. The view model receives only the location use case.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): MapViewModel =
        MapViewModel(
            getUserLocation = scope.get<GetUserLocationUseCase>()
        )
}
