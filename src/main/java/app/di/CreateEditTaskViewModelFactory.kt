/*
 * Builds CreateEditTaskViewModel for dependency injection, pairing the navigation router with the
 * use case that uploads task media; both are looked up in the Koin scope by their reified types.
 */
package app.di

import app.usecase.UploadTaskMediaUseCase
import app.navigation.HuntRouter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import taskedit.CreateEditTaskViewModel

object CreateEditTaskViewModelFactory : Function2<Scope, ParametersHolder, CreateEditTaskViewModel> {
    /**
     * Reads no parameters. Only the router and the media upload use case are injected.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): CreateEditTaskViewModel =
        CreateEditTaskViewModel(
            router = scope.get<HuntRouter>(),
            uploadTaskMediaUseCase = scope.get<UploadTaskMediaUseCase>()
        )
}
