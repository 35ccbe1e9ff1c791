/*
 * Creates SplashViewModel with the router and two startup use cases, app launch and latest-version
 * check, each looked up by type in the Koin scope.
 */
package app.di

import app.feature.splash.SplashViewModel
import app.usecase.AppLaunchUseCase
import app.usecase.CheckLatestVersionUseCase
import app.navigation.HuntRouter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Matches Koin's definition shape, so the object can be registered directly.
 */
object SplashViewModelFactory : Function2<Scope, ParametersHolder, SplashViewModel> {
    /**
     * Reads no parameters. The launch and version-check use cases and the router are resolved from
     * the scope on each call.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): SplashViewModel =
        SplashViewModel(
            router = scope.get<HuntRouter>(),
            appLaunchUseCase = scope.get<AppLaunchUseCase>(),
            checkLatestVersion = scope.get<CheckLatestVersionUseCase>()
        )
}
