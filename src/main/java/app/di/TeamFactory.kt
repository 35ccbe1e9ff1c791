package app.di

import app.hunt.ActiveGameViewModel
import app.usecase.ActiveGameUseCase
import app.usecase.ObserveLocationUseCase
import app.usecase.UserSessionStateFlowUseCase
import app.navigation.HuntRouter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.session.ActiveHuntSessionHandler

object TeamFactory : Function2<Scope, ParametersHolder, ActiveGameViewModel> {
    override fun invoke(scope: Scope, it: ParametersHolder): ActiveGameViewModel = ActiveGameViewModel(
        handler = scope.get<ActiveHuntSessionHandler>(),
        locationUseCase = scope.get<ObserveLocationUseCase>(),
        takePictureUseCase = scope.get<UserSessionStateFlowUseCase>(),
        activeGameUseCase = scope.get<ActiveGameUseCase>(),
        router = scope.get<HuntRouter>(),
        nodeResolver = ig.b_2.a(scope)
    )
}
