package app.navigation2

import rg.a_2

/**
 * Exposes the navigator to callers that hold only this interface.
 */
interface HasNavigator {
    fun getNavigator(): a_2
}
