/*
 * Produces a CreateUserViewModel from two Koin scope lookups, one for HuntRouter and one for
 * CreateUserUseCase; the invoke signature matches Koin's definition lambda.
 */
package app.di

import app.usecase.CreateUserUseCase
import login.ui.CreateUserViewModel
import app.navigation.HuntRouter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CreateUserViewModelFactory : Function2<Scope, ParametersHolder, CreateUserViewModel> {
    /**
     * Parameters are ignored. Resolution fails if the router or the use case has no definition in
     * the scope.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): CreateUserViewModel =
        CreateUserViewModel(
            router = scope.get<HuntRouter>(),
            useCase = scope.get<CreateUserUseCase>()
        )
}
