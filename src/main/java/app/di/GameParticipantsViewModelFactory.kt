/*
 * Creates GameParticipantsViewModel from the active hunt session handler, the active-game
 * participants flow use case and the Application, all supplied by the Koin scope.
 */
package app.di

import org.koin.android.ext.koin.androidApplication
import app.usecase.ActiveGameParticipantsFlowUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import participants.GameParticipantsViewModel
import app.session.ActiveHuntSessionHandler

object GameParticipantsViewModelFactory : Function2<Scope, ParametersHolder, GameParticipantsViewModel> {
    /**
     * The holder is never read, so parameters passed here have no effect.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): GameParticipantsViewModel = GameParticipantsViewModel(
        handler = scope.get<ActiveHuntSessionHandler>(),
        useCase = scope.get<ActiveGameParticipantsFlowUseCase>(),
        application = scope.androidApplication()
    )
}
