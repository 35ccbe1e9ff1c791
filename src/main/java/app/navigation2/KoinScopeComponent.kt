package app.navigation2

import org.koin.core.scope.Scope

/**
 * Adds a view provider; a Scope, beside the navigator's Koin.
 */
interface ViewHost : HasNavigator {
    fun getViewProvider(): Scope
}
