package app.di

import app.session.ActiveHuntSessionHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CompositeUseCaseFactory : (Scope, ParametersHolder) -> ActiveHuntSessionHandler {
    /**
     * Four arguments, each found by constructor parameter type; an unregistered one makes lookup
     * fail.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): ActiveHuntSessionHandler {
        return ActiveHuntSessionHandler(p1.get(), p1.get(), p1.get(), p1.get())
    }
}
