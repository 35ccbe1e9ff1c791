package app.di

import app.usecase.EditHuntUseCase
import app.usecase.GetUserUseCase
import app.usecase.UploadHuntImageUseCase
import feature.hunt.edit.CreateEditHuntViewModel
import app.navigation.HuntRouter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object HuntListFactory : Function2<Scope, ParametersHolder, CreateEditHuntViewModel> {
    /**
     * Unlike the taskset editor factory, this reads no parameters. All four dependencies resolve
     * from the scope.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): CreateEditHuntViewModel = CreateEditHuntViewModel(
        router = scope.get<HuntRouter>(),
        uploadHuntImageUseCase = scope.get<UploadHuntImageUseCase>(),
        editHuntUseCase = scope.get<EditHuntUseCase>(),
        getUserUseCase = scope.get<GetUserUseCase>()
    )
}
