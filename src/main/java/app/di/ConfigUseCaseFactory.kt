package app.di

import app.repository.DynamicLinksRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ConfigUseCaseFactory : (Scope, ParametersHolder) -> DynamicLinksRepository {
    /**
     * Argument resolved by its parameter type; lookup parameters are not used.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): DynamicLinksRepository {
        return DynamicLinksRepository(p1.get())
    }
}
