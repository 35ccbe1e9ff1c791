/*
 * Supplies GameTaskViewModel for Koin. Each invoke constructs a new instance whose two
 * dependencies are looked up by reified type.
 */
package app.di

import app.usecase.DownloadVideoUseCase
import gametask.GameTaskViewModel
import app.navigation.HuntRouter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GameTaskViewModelFactory : Function2<Scope, ParametersHolder, GameTaskViewModel> {
    /**
     * Same dependency types as TaskDetailsViewModelFactory, but builds a GameTaskViewModel. Parameters are
     * ignored.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): GameTaskViewModel = GameTaskViewModel(
        router = scope.get<HuntRouter>(),
        downloadVideo = scope.get<DownloadVideoUseCase>()
    )
}
