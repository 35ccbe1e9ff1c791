package app.di

import app.repository.LocationRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ItemUseCaseFactory : (Scope, ParametersHolder) -> LocationRepository {
    /**
     * Dependency resolved by type from the scope; parameters are not read.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): LocationRepository {
        return LocationRepository(p1.get())
    }
}
