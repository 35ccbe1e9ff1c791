/*
 * Creates TaskDetailsViewModel with HuntRouter and DownloadVideoUseCase from the Koin scope;
 * GameTaskViewModelFactory resolves the same two types.
 */
package app.di

import app.usecase.DownloadVideoUseCase
import app.navigation.HuntRouter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import taskedit.TaskDetailsViewModel

/**
 * Lookup failures surface as exceptions from scope.get when Koin builds the view model.
 */
object TaskDetailsViewModelFactory : Function2<Scope, ParametersHolder, TaskDetailsViewModel> {
    /**
     * Ignores passed parameters. Each call builds a new view model from the scope's dependencies.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): TaskDetailsViewModel =
        TaskDetailsViewModel(
            router = scope.get<HuntRouter>(),
            downloadVideoUseCase = scope.get<DownloadVideoUseCase>()
        )
}
