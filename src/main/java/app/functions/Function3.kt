/*
 * Declares a callable taking P1, P2 and P3 and returning R, extending kotlin.Function.
 */
package app.functions

interface Function3<P1, P2, P3, R> : kotlin.Function<R> {
    fun invoke(p1: P1, p2: P2, p3: P3): R
}
