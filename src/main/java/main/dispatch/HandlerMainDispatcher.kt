/*
 * A coroutine dispatcher that runs every block and delay on one Android Handler by forwarding to
 * kotlinx's HandlerDispatcher. The handler argument only builds the default dispatcher; if a
 * dispatcher is passed, everything goes to that one.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package main.dispatch

import android.os.Handler
import kotlinx.coroutines.Delay
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlin.coroutines.CoroutineContext

/** Runs blocks and delays on [handler]'s thread, through kotlinx's Handler dispatcher. */
class HandlerMainDispatcher(
    handler: Handler,
    private val dispatcher: HandlerDispatcher = handler.asCoroutineDispatcher()
) : MainDispatcherBase(), Delay by dispatcher {
    /**
     * immediate runs a block in place when the caller is already on the handler's looper, instead
     * of posting it.
     */
    override val immediate get() = dispatcher.immediate
    override fun isDispatchNeeded(context: CoroutineContext) = dispatcher.isDispatchNeeded(context)
    override fun dispatch(context: CoroutineContext, block: Runnable) = dispatcher.dispatch(context, block)
}
