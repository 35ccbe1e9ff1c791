/*
 * Assembles a UserHomeCoordinator from three dependencies resolved in the calling scope: the
 * router, the active hunt session handler and the deep-link use case.
 */
package app.di

import app.usecase.OpenDeepLinkUseCase
import feature.user.UserHomeCoordinator
import app.navigation.HuntRouter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.session.ActiveHuntSessionHandler

/**
 * Each get resolves by type, so a missing binding for any of the three fails when invoke runs, not
 * when the object is created.
 */
object UserHomeCoordinatorFactory : Function2<Scope, ParametersHolder, UserHomeCoordinator> {
    /**
     * Produces a UserHomeCoordinator, the type that UserHomeViewModelFactory and
     * JoinGameViewModelFactory read from their first parameter.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): UserHomeCoordinator = UserHomeCoordinator(
        router = scope.get<HuntRouter>(),
        activeHuntSessionHandler = scope.get<ActiveHuntSessionHandler>(),
        openDeepLinkUseCase = scope.get<OpenDeepLinkUseCase>()
    )
}
