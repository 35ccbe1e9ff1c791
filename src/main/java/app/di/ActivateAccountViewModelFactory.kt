/*
 * Builds an ActivateAccountViewModel from a Scope and a ParametersHolder. This is the two-argument
 * shape of a Koin definition lambda, so the object can be passed wherever such a lambda is
 * expected.
 */
package app.di

import app.usecase.UserUseCase
import login.ui.ActivateAccountViewModel
import app.navigation.HuntRouter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ActivateAccountViewModelFactory : Function2<Scope, ParametersHolder, ActivateAccountViewModel> {
    /**
     * Parameters are ignored. UserUseCase is the only service injected besides the router.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): ActivateAccountViewModel =
        ActivateAccountViewModel(
            router = scope.get<HuntRouter>(),
            useCase = scope.get<UserUseCase>()
        )
}
