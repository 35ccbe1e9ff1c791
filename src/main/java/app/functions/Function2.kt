/*
 * Declares a callable taking P1 and P2 and returning R, extending kotlin.Function.
 */
package app.functions

interface Function2<P1, P2, R> : kotlin.Function<R> {
    fun invoke(p1: P1, p2: P2): R
}
