/*
 * Constructs ActiveGameViewModel with its session handler, location and user-session flows, game
 * use case, router and the Application, all taken from the Koin scope.
 */
package app.di

import org.koin.android.ext.koin.androidApplication
import app.hunt.ActiveGameViewModel
import app.usecase.ActiveGameUseCase
import app.usecase.ObserveLocationUseCase
import app.usecase.UserSessionStateFlowUseCase
import app.navigation.HuntRouter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.session.ActiveHuntSessionHandler

object ActiveGameViewModelFactory : Function2<Scope, ParametersHolder, ActiveGameViewModel> {
    /**
     * scope.androidApplication() needs an Android context registered when Koin was started; the
     * other five arguments come from scope.get by type.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): ActiveGameViewModel = ActiveGameViewModel(
        activeHuntSessionHandler = scope.get<ActiveHuntSessionHandler>(),
        locationUpdates = scope.get<ObserveLocationUseCase>(),
        userSessionStateFlow = scope.get<UserSessionStateFlowUseCase>(),
        activeGame = scope.get<ActiveGameUseCase>(),
        router = scope.get<HuntRouter>(),
        application = scope.androidApplication()
    )
}
