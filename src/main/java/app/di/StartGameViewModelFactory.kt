/*
 * Constructs StartGameViewModel from the router, the active hunt session handler and the game
 * participants flow use case, all resolved from the Koin scope when invoke runs.
 */
package app.di

import app.startgame.StartGameViewModel
import app.usecase.GameParticipantsFlowUseCase
import app.navigation.HuntRouter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.session.ActiveHuntSessionHandler

/**
 * Holds no state, so every call yields an independent view model.
 */
object StartGameViewModelFactory : Function2<Scope, ParametersHolder, StartGameViewModel> {
    /**
     * Reads no parameters. The session handler comes from the scope rather than from the caller.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): StartGameViewModel = StartGameViewModel(
        router = scope.get<HuntRouter>(),
        activeHuntSessionHandler = scope.get<ActiveHuntSessionHandler>(),
        gameParticipants = scope.get<GameParticipantsFlowUseCase>()
    )
}
