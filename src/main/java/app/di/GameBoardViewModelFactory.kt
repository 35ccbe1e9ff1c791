/*
 * Builds the game board's view model from the session handler, the completed-game participants
 * flow, the session email use case and the Android Application held by the Koin context.
 */
package app.di

import org.koin.android.ext.koin.androidApplication
import app.gameboard.GameBoardViewModel
import app.usecase.CompletedGameParticipantsFlowUseCase
import app.usecase.SendHuntSessionEmailUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.session.ActiveHuntSessionHandler

object GameBoardViewModelFactory : Function2<Scope, ParametersHolder, GameBoardViewModel> {
    /**
     * Reads nothing from the ParametersHolder; each call resolves all four dependencies afresh.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): GameBoardViewModel =
        GameBoardViewModel(
            activeHuntSessionHandler = scope.get<ActiveHuntSessionHandler>(),
            completedGameParticipants = scope.get<CompletedGameParticipantsFlowUseCase>(),
            sendHuntSessionEmail = scope.get<SendHuntSessionEmailUseCase>(),
            application = scope.androidApplication()
        )
}
