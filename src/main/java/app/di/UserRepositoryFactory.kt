/*
 * Creates the UserRepository for Koin, taking both of its stores from the calling scope.
 */
package app.di

import app.repository.UserRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UserRepositoryFactory : (Scope, ParametersHolder) -> UserRepository {
    /**
     * Both arguments resolved from the scope by their declared types.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): UserRepository {
        // Each get infers its type from the constructor's parameter at that position: the user
        // store first, then the content store.
        return UserRepository(scope.get(), scope.get())
    }
}
