/*
 * Overrides the base hook to record exception as suppressed on cause.
 */
package app.util3

open class ThrowableSuppressor : app.util2.ThrowableSuppressor() {
    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        cause.addSuppressed(exception)
    }
}
