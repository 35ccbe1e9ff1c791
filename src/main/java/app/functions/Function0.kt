/*
 * Declares a zero-argument callable that returns R, extending kotlin.Function.
 */
package app.functions

interface Function0<R> : kotlin.Function<R> {
    fun invoke(): R
}
