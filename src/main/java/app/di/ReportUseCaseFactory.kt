package app.di

import app.repository.TasksetRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ReportUseCaseFactory : (Scope, ParametersHolder) -> TasksetRepository {
    /**
     * Two arguments resolved by type; lookup parameters are not used.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): TasksetRepository {
        return TasksetRepository(p1.get(), p1.get())
    }
}
