package app.navigation2

import org.koin.core.Koin

/**
 * Exposes the navigator to callers that hold only this interface.
 */
interface HasNavigator {
    fun getNavigator(): Koin
}
