/*
 * Builds a UserHomeViewModel from the router and two user use cases resolved in the scope, plus a
 * coordinator the caller supplies as a parameter.
 */
package app.di

import app.usecase.GetUserLocationUseCase
import app.usecase.GetUserUseCase
import feature.user.UserHomeCoordinator
import feature.user.UserHomeViewModel
import app.navigation.HuntRouter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UserHomeViewModelFactory : Function2<Scope, ParametersHolder, UserHomeViewModel> {
    /**
     * Callers must use parametersOf with the coordinator first; with nothing at index 0, the
     * elementAt lookup fails before the view model is built.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): UserHomeViewModel {
        // The caller passes the coordinator at index 0 instead of it being resolved from the
        // scope, so the view model gets the caller's instance.
        val homeCoordinator = it.elementAt<UserHomeCoordinator>(0, UserHomeCoordinator::class)
        return UserHomeViewModel(
            router = scope.get<HuntRouter>(),
            getUser = scope.get<GetUserUseCase>(),
            getUserLocation = scope.get<GetUserLocationUseCase>(),
            homeCoordinator = homeCoordinator
        )
    }
}
