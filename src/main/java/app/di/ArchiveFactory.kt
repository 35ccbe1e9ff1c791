package app.di

import app.usecase.ActiveGameParticipantsFlowUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import participants.GameParticipantsViewModel
import app.session.ActiveHuntSessionHandler

object ArchiveFactory : Function2<Scope, ParametersHolder, GameParticipantsViewModel> {
    override fun invoke(scope: Scope, it: ParametersHolder): GameParticipantsViewModel = GameParticipantsViewModel(
        handler = scope.get<ActiveHuntSessionHandler>(),
        useCase = scope.get<ActiveGameParticipantsFlowUseCase>(),
        nodeResolver = ig.b_2.a(scope)
    )
}
