/*
 * Creates JoinGameViewModel by combining a UserHomeCoordinator passed in by the caller with the
 * router, session handler and hunt game use case from the Koin scope.
 */
package app.di

import app.usecase.HuntGameUseCase
import feature.user.UserHomeCoordinator
import game.join.JoinGameViewModel
import app.navigation.HuntRouter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.session.ActiveHuntSessionHandler

object JoinGameViewModelFactory : Function2<Scope, ParametersHolder, JoinGameViewModel> {
    override fun invoke(scope: Scope, it: ParametersHolder): JoinGameViewModel {
        // As in UserHomeViewModelFactory, the caller supplies the coordinator at index 0 instead of
        // it being resolved from the scope.
        val homeCoordinator = it.elementAt<UserHomeCoordinator>(0, UserHomeCoordinator::class)
        // The coordinator is read before the scope lookups, so a missing parameter fails before
        // any dependency is resolved.
        return JoinGameViewModel(
            router = scope.get<HuntRouter>(),
            activeHuntSessionHandler = scope.get<ActiveHuntSessionHandler>(),
            huntGame = scope.get<HuntGameUseCase>(),
            homeCoordinator = homeCoordinator
        )
    }
}
