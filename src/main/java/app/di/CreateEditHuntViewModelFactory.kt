/*
 * Supplies CreateEditHuntViewModel with the router, the hunt image upload use case, the hunt edit
 * use case and the user lookup, all resolved from the Koin scope on each call.
 */
package app.di

import app.usecase.EditHuntUseCase
import app.usecase.GetUserUseCase
import app.usecase.UploadHuntImageUseCase
import feature.hunt.edit.CreateEditHuntViewModel
import app.navigation.HuntRouter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Being an object, it holds no state between invocations.
 */
object CreateEditHuntViewModelFactory : Function2<Scope, ParametersHolder, CreateEditHuntViewModel> {
    /**
     * Unlike the taskset editor factory, this reads no parameters. All four dependencies resolve
     * from the scope.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): CreateEditHuntViewModel = CreateEditHuntViewModel(
        router = scope.get<HuntRouter>(),
        imageUseCase = scope.get<UploadHuntImageUseCase>(),
        useCase = scope.get<EditHuntUseCase>(),
        userUseCase = scope.get<GetUserUseCase>()
    )
}
