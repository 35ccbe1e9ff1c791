/*
 * Each invoke constructs a ContentRepository, taking its one constructor argument from the Koin
 * scope by the type the compiler infers.
 */
package app.di

import app.repository.ContentRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ContentRepositoryFactory : (Scope, ParametersHolder) -> ContentRepository {
    /**
     * One dependency, resolved by type; lookup parameters play no part.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ContentRepository {
        return ContentRepository(scope.get())
    }
}
