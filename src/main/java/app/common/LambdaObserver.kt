/*
 * Adapts a lambda to a LiveData Observer. Null values throw IllegalArgumentException.
 */
package app.common

import androidx.lifecycle.Observer

class LambdaObserver<T>(val body: (T) -> Unit) : Observer<T> {
    override fun onChanged(t: T?) {
        body(requireNotNull(t))
    }
}
