package app.navigation2

import ch.a_2

/**
 * Adds a view provider; its a_2 comes from package ch, not the navigator's rg.
 */
interface ViewHost : HasNavigator {
    fun getViewProvider(): a_2
}
