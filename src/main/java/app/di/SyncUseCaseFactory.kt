package app.di

import app.repository.UserRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SyncUseCaseFactory : (Scope, ParametersHolder) -> UserRepository {
    /**
     * Both arguments resolved from the scope by their declared types.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): UserRepository {
        return UserRepository(p1.get(), p1.get())
    }
}
