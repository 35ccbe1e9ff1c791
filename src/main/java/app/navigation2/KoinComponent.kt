/*
 * Lets an implementing class resolve dependencies through the Koin instance that its getKoin
 * returns.
 */
package app.navigation2

import org.koin.core.Koin

/**
 * Exposes the Koin instance to callers that hold only this interface.
 */
interface KoinComponent {
    fun getKoin(): Koin
}
