/*
 * Constructs a HuntRepository with both dependencies looked up in the Koin scope; the compiler
 * infers each lookup type from the constructor.
 */
package app.di

import app.repository.HuntRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object HuntRepositoryFactory : (Scope, ParametersHolder) -> HuntRepository {
    /**
     * Both arguments come from the scope by their constructor types.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): HuntRepository {
        return HuntRepository(scope.get(), scope.get())
    }
}
