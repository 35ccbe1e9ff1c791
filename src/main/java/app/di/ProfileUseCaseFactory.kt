package app.di

import app.repository.DownloadsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ProfileUseCaseFactory : (Scope, ParametersHolder) -> DownloadsRepository {
    /**
     * Two arguments resolved by type; each needs a registered definition.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): DownloadsRepository {
        return DownloadsRepository(p1.get(), p1.get())
    }
}
