/*
 * Constructs a TasksetRepository with its two constructor arguments fetched from the Koin scope by
 * their inferred types.
 */
package app.di

import app.repository.TasksetRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TasksetRepositoryFactory : (Scope, ParametersHolder) -> TasksetRepository {
    /**
     * Two arguments resolved by type; lookup parameters are not used.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): TasksetRepository {
        return TasksetRepository(scope.get(), scope.get())
    }
}
