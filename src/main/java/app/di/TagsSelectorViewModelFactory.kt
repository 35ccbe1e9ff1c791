/*
 * Supplies TagsSelectorViewModel to Koin with GetCategoriesUseCase as its one dependency, fetched
 * from the scope by reified type on each invoke.
 */
package app.di

import app.usecase.GetCategoriesUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import tagselector.TagsSelectorViewModel

object TagsSelectorViewModelFactory : Function2<Scope, ParametersHolder, TagsSelectorViewModel> {
    /**
     * Only category lookup is injected. There is no router, and parameters are ignored.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): TagsSelectorViewModel =
        TagsSelectorViewModel(
            getCategories = scope.get<GetCategoriesUseCase>()
        )
}
