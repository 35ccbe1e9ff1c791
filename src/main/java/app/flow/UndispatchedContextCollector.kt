// Relies on internal kotlinx.coroutines helpers.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.withContextUndispatched
import kotlinx.coroutines.internal.threadContextElements
import kotlin.coroutines.CoroutineContext

internal class UndispatchedContextCollector<T>(
    collector: FlowCollector<T>, private val context: CoroutineContext
) : FlowCollector<T> {
    /**
     * Computed once from the fixed context, so emits reuse it instead of scanning the context for
     * thread-context elements each time.
     */
    private val countOrElement = threadContextElements(context)
    /**
     * Built once so every emit passes the same lambda rather than allocating a new one.
     */
    private val collectorBlock: suspend (T) -> Unit = { value -> collector.emit(value) }

    override suspend fun emit(value: T) {
        // Runs the wrapped collector's emit in the given context without dispatching, so the value
        // is delivered on the current thread with that context's thread elements installed.
        return withContextUndispatched(
            context,
            value,
            countOrElement,
            collectorBlock
        )
    }
}
