package app.di

import app.gameboard.GameBoardViewModel
import app.usecase.CompletedGameParticipantsFlowUseCase
import app.usecase.SendHuntSessionEmailUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.session.ActiveHuntSessionHandler

object ChallengeFactory : Function2<Scope, ParametersHolder, GameBoardViewModel> {
    override fun invoke(scope: Scope, it: ParametersHolder): GameBoardViewModel =
        GameBoardViewModel(
            handler = scope.get<ActiveHuntSessionHandler>(),
            participantsUseCase = scope.get<CompletedGameParticipantsFlowUseCase>(),
            sendEmailUseCase = scope.get<SendHuntSessionEmailUseCase>(),
            nodeResolver = ig.b_2.a(scope)
        )
}
