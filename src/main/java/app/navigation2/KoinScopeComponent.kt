/*
 * Implementers supply both a Koin instance and the Scope that their lookups should use.
 */
package app.navigation2

import org.koin.core.scope.Scope

/**
 * Adds a Scope beside the Koin instance.
 */
interface KoinScopeComponent : KoinComponent {
    fun getScope(): Scope
}
