/*
 * Sealed wrapper around an Android Context, with one case holding it.
 */
package app.context

import android.content.Context

sealed interface ContextProviders {

    class ContextProvider(
        val context: Context
    ) : ContextProviders
}
