/*
 * Builds a MediaRepository for the Koin container from one scope lookup whose type the compiler
 * infers from the constructor.
 */
package app.di

import app.repository.MediaRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MediaRepositoryFactory : (Scope, ParametersHolder) -> MediaRepository {
    /**
     * Single argument resolved by type; fails if nothing matches it.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): MediaRepository {
        return MediaRepository(scope.get())
    }
}
