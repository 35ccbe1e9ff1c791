package app.di

import app.repository.ContentRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AuthUseCaseFactory : (Scope, ParametersHolder) -> ContentRepository {
    /**
     * One dependency, resolved by type; lookup parameters play no part.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): ContentRepository {
        return ContentRepository(p1.get())
    }
}
