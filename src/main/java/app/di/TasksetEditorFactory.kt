/*
 * Builds a CreateEditTasksetViewModel for Koin, taking the taskset and copy flag from call-time
 * parameters and resolving the router and four use cases from the scope.
 */
package app.di

import app.taskset.create.CreateEditTasksetViewModel
import app.usecase.EditTasksetUseCase
import app.usecase.GetCategoriesUseCase
import app.usecase.GetUserUseCase
import app.usecase.UploadTasksetImageUseCase
import app.navigation.HuntRouter
import nodes.woopapp.domain.model.Taskset
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * As a Function2 of Scope and ParametersHolder, this object can serve directly as a Koin
 * definition.
 */
object TasksetEditorFactory : Function2<Scope, ParametersHolder, CreateEditTasksetViewModel> {
    /**
     * Parameters are read by position, so callers must pass the Taskset first and the Boolean copy
     * flag second.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): CreateEditTasksetViewModel =
        CreateEditTasksetViewModel(
            initialTaskset = it.elementAt(0, Taskset::class),
            isCopy = it.elementAt(1, Boolean::class),
            router = scope.get<HuntRouter>(),
            imageUseCase = scope.get<UploadTasksetImageUseCase>(),
            userUseCase = scope.get<GetUserUseCase>(),
            saveUseCase = scope.get<EditTasksetUseCase>(),
            getCategoriesUseCase = scope.get<GetCategoriesUseCase>()
        )
}
