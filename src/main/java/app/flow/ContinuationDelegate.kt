/*
 * Wraps a continuation so resuming forwards the result unchanged to the delegate while reporting a
 * different coroutine context.
 */
package app.flow

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

internal class ContinuationDelegate<T>(
    private val delegate: Continuation<T>,
    override val context: CoroutineContext
) : Continuation<T>, CoroutineStackFrame {
    override fun resumeWith(result: Result<T>) {
        delegate.resumeWith(result)
    }

    override val callerFrame: CoroutineStackFrame?
        get() = delegate as? CoroutineStackFrame

    /**
     * Returning null adds no frame for this wrapper to coroutine stack traces; the delegate
     * appears as the caller frame instead.
     */
    override fun getStackTraceElement(): StackTraceElement? {
        return null
    }
}
