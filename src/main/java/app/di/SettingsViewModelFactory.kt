/*
 * Assembles SettingsViewModel from four scope lookups: the router, both user use cases and the
 * active hunt session handler. Nothing comes from the caller's parameters.
 */
package app.di

import app.usecase.GetUserUseCase
import app.usecase.UserUseCase
import app.navigation.HuntRouter
import app.session.ActiveHuntSessionHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import settings.SettingsViewModel

/**
 * The object is stateless, so one instance can serve every Koin resolution.
 */
object SettingsViewModelFactory : Function2<Scope, ParametersHolder, SettingsViewModel> {
    /**
     * Injects both GetUserUseCase and UserUseCase. They are separate types, and each needs its own
     * definition in the scope.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): SettingsViewModel =
        SettingsViewModel(
            router = scope.get<HuntRouter>(),
            getUserUseCase = scope.get<GetUserUseCase>(),
            userUseCase = scope.get<UserUseCase>(),
            activeHuntSessionHandler = scope.get<ActiveHuntSessionHandler>()
        )
}
