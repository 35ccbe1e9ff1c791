/*
 * Builds SelectPinViewModel for Koin. Its only dependency, GetLastKnownLocationUseCase, is
 * resolved by reified type when invoke runs, not when the object is created.
 */
package app.di

import app.treasure.create.SelectPinViewModel
import app.usecase.GetLastKnownLocationUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SelectPinViewModelFactory : Function2<Scope, ParametersHolder, SelectPinViewModel> {
    /**
     * Only the last-known-location use case is injected, and parameters are ignored.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): SelectPinViewModel =
        SelectPinViewModel(
            getLastKnownLocation = scope.get<GetLastKnownLocationUseCase>()
        )
}
