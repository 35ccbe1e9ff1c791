package app.di

import app.repository.HuntRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object NotificationUseCaseFactory : (Scope, ParametersHolder) -> HuntRepository {
    /**
     * Both arguments come from the scope by their constructor types.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): HuntRepository {
        return HuntRepository(p1.get(), p1.get())
    }
}
