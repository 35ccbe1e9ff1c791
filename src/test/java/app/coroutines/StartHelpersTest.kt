/*
 * Tests internal coroutine start helpers and two flow collectors by calling them directly with a
 * Continuation that records its result, so each outcome can be checked synchronously with no
 * dispatcher. The file-level Suppress gives access to internal kotlinx.coroutines declarations
 * such as UndispatchedCoroutine.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines

import app.flow.DelegatingFlowCollector
import app.flow.UndispatchedContextCollector
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.UndispatchedCoroutine
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext

class StartHelpersTest {
    private var result: Result<Any?>? = null
    /**
     * Records the Result the coroutine completes with; tests read it right after starting, because
     * each block finishes without suspending.
     */
    private val completion = Continuation<Any?>(EmptyCoroutineContext) { result = it }

    @Test fun cancellableStartCompletes() {
        val block: suspend Int.() -> Any? = { this + 1 }
        block.startCoroutineCancellable(41, completion)
        assertEquals(42, result!!.getOrThrow())
    }

    @Test fun undispatchedStartDeliversFailure() {
        startCoroutineUndispatched<Unit, Any?>({ error("boom") }, Unit, completion)
        assertEquals("boom", result!!.exceptionOrNull()!!.message)
    }

    @Test fun resumeWithUnitResumes() {
        Continuation<Unit>(EmptyCoroutineContext) { result = it }.resumeWithUnit(completion)
        assertEquals(Unit, result!!.getOrThrow())
    }

    /**
     * Both helpers run a block that cancels its own coroutine and then returns 7. The fast variant
     * still returns 7, but undispatchedResult throws CancellationException.
     */
    @Test fun selfCancelKeepsOutcomeOnlyInFastPath() {
        val fast = UndispatchedCoroutine(EmptyCoroutineContext, completion)
        assertEquals(7, undispatchedResultFast(fast, Unit) { fast.cancel(); 7 })
        val plain = UndispatchedCoroutine(EmptyCoroutineContext, completion)
        val thrown = runCatching { undispatchedResult(plain, Unit) { plain.cancel(); 7 } }.exceptionOrNull()
        assertTrue(thrown is CancellationException)
    }

    @Test fun collectorsForwardValues() = runBlocking {
        val channel = Channel<Int>(1)
        DelegatingFlowCollector(channel).emit(5)
        assertEquals(5, channel.receive())
        var name: String? = null
        // The collector reads CoroutineName from the context it runs in, which shows that emit
        // switched to the given context rather than runBlocking's.
        UndispatchedContextCollector(FlowCollector<Int> { name = currentCoroutineContext()[CoroutineName]?.name }, CoroutineName("c")).emit(1)
        assertEquals("c", name)
    }
}
