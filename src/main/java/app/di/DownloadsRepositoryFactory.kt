/*
 * Creates a DownloadsRepository whose two constructor arguments are fetched from the Koin scope,
 * each lookup type inferred from the constructor's parameter types in order.
 */
package app.di

import app.repository.DownloadsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DownloadsRepositoryFactory : (Scope, ParametersHolder) -> DownloadsRepository {
    /**
     * Two arguments resolved by type; each needs a registered definition.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): DownloadsRepository {
        return DownloadsRepository(scope.get(), scope.get())
    }
}
