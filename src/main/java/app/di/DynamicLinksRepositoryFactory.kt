/*
 * Creates a DynamicLinksRepository. Its single dependency is looked up in the Koin scope with the
 * type inferred from the constructor, so a missing definition fails at this call.
 */
package app.di

import app.repository.DynamicLinksRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DynamicLinksRepositoryFactory : (Scope, ParametersHolder) -> DynamicLinksRepository {
    /**
     * Argument resolved by its parameter type; lookup parameters are not used.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): DynamicLinksRepository {
        return DynamicLinksRepository(scope.get())
    }
}
