/*
 * Constructs a LocationRepository on each invoke, taking its one dependency from the Koin scope by
 * the type inferred from the constructor's parameter.
 */
package app.di

import app.repository.LocationRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LocationRepositoryFactory : (Scope, ParametersHolder) -> LocationRepository {
    /**
     * Dependency resolved by type from the scope; parameters are not read.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): LocationRepository {
        return LocationRepository(scope.get())
    }
}
