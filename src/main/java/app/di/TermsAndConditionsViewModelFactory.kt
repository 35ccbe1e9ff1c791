/*
 * Builds TermsAndConditionsViewModel from the router and GetContentUseCase in the Koin scope. It
 * matches the Scope-and-parameters shape Koin expects of a definition.
 */
package app.di

import app.usecase.GetContentUseCase
import login.ui.TermsAndConditionsViewModel
import app.navigation.HuntRouter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Being an object, it keeps nothing between calls, so each result is a fresh view model.
 */
object TermsAndConditionsViewModelFactory : Function2<Scope, ParametersHolder, TermsAndConditionsViewModel> {
    /**
     * Reads no parameters. Both constructor arguments come from the scope on every call.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): TermsAndConditionsViewModel =
        TermsAndConditionsViewModel(
            router = scope.get<HuntRouter>(),
            useCase = scope.get<GetContentUseCase>()
        )
}
