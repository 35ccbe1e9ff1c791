/*
 * Adapts a send channel to a flow collector, so each emitted value is sent into the channel and
 * emit suspends as send does.
 */
package app.flow

import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector

internal class DelegatingFlowCollector<T>(
    private val delegate: SendChannel<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        return delegate.send(value)
    }
}
