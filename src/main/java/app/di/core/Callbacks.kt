/*
 * Holds an optional close handler that takes a value of type T.
 */
package app.di.core

data class Callbacks<T>(
    val onClose: ((T) -> Unit)? = null
)
