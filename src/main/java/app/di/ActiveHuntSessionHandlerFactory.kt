/*
 * Creates an ActiveHuntSessionHandler from the Koin scope. Arguments are resolved by inferred
 * type, so reordering or retyping the constructor's parameters changes what is looked up.
 */
package app.di

import app.session.ActiveHuntSessionHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ActiveHuntSessionHandlerFactory : (Scope, ParametersHolder) -> ActiveHuntSessionHandler {
    /**
     * Four arguments, each found by constructor parameter type; an unregistered one makes lookup
     * fail.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ActiveHuntSessionHandler {
        return ActiveHuntSessionHandler(scope.get(), scope.get(), scope.get(), scope.get())
    }
}
