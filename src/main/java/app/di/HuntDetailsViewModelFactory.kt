/*
 * Builds HuntDetailsViewModel from one caller-supplied ShortHunt plus six dependencies looked up
 * in the Koin scope.
 */
package app.di

import feature.hunt.details.HuntDetailsViewModel
import app.usecase.CreateDeepLinkUseCase
import app.usecase.GetUserUseCase
import app.usecase.HuntGameUseCase
import app.usecase.hunt.GetHuntDetailsUseCase
import app.navigation.HuntRouter
import nodes.woopapp.domain.model.hunt.ShortHunt
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.session.ActiveHuntSessionHandler

object HuntDetailsViewModelFactory : Function2<Scope, ParametersHolder, HuntDetailsViewModel> {
    /**
     * elementAt(0, ShortHunt::class) reads the first value in the ParametersHolder, so the
     * ShortHunt must be passed first; an empty holder makes the lookup fail.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): HuntDetailsViewModel = HuntDetailsViewModel(
        shortHunt = it.elementAt<ShortHunt>(0, ShortHunt::class),
        router = scope.get<HuntRouter>(),
        activeHuntSessionHandler = scope.get<ActiveHuntSessionHandler>(),
        huntGame = scope.get<HuntGameUseCase>(),
        getUser = scope.get<GetUserUseCase>(),
        getHuntDetails = scope.get<GetHuntDetailsUseCase>(),
        createDeepLink = scope.get<CreateDeepLinkUseCase>()
    )
}
