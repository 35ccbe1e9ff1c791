/*
 * Runs a suspend block's first step directly on the calling thread, then completes a plain
 * continuation or an UndispatchedCoroutine with what it produced. The file-level suppression lets
 * it use internal kotlinx.coroutines declarations. startCoroutineUndispatched delivers outcomes to
 * its completion instead of returning them. The two undispatchedResult functions return a value or
 * COROUTINE_SUSPENDED, or throw, so a suspending caller can return their result as its own.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines

import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.JobCancellationException
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.UndispatchedCoroutine
import kotlinx.coroutines.internal.probeCoroutineCreated
import kotlinx.coroutines.internal.recoverStackTrace
import kotlinx.coroutines.RECOVER_STACK_TRACES as stackTraceRecoveryEnabled
import kotlinx.coroutines.unboxState
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.internal.restoreThreadContext
import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

/**
 * Starts [block] with [receiver] in the current thread and resumes [completion] with its result.
 */
internal fun <R, T> startCoroutineUndispatched(
    block: suspend R.() -> T,
    receiver: R,
    completion: Continuation<T>
) {
    // The continuation returned here, not completion itself, is what the block runs with and what
    // every resume below goes to.
    val actualCompletion = probeCoroutineCreated(completion)
    val result: Any? = try {
        val context = completion.context
        // The block's first step sees the completion's thread context; the finally block restores
        // the previous context even if the start throws.
        val oldValue = updateThreadContext(context, null)
        val newValue = try {
            block.startCoroutineUninterceptedOrReturn(receiver, actualCompletion)
        } finally {
            restoreThreadContext(context, oldValue)
        }
        // The block suspended, so it resumes the completion itself later; resuming here would
        // complete it twice.
        if (newValue === COROUTINE_SUSPENDED) return
        newValue
    } catch (e: Throwable) {
        // A throw from the start is delivered to the completion rather than thrown to the caller.
        actualCompletion.resumeWith(Result.failure(e))
        return
    }
    // Reached only when the block finished without suspending; the cast is unchecked because the
    // start returns Any?.
    @Suppress("UNCHECKED_CAST")
    actualCompletion.resumeWith(Result.success(result as T))
}

/**
 * Runs [block] in the current thread and completes [coroutine] with its outcome.
 * Returns the result, or [COROUTINE_SUSPENDED] when it is not ready yet.
 */
internal fun <T, R> undispatchedResult(
    coroutine: UndispatchedCoroutine<T>,
    receiver: R,
    block: suspend R.() -> T
): Any? {
    // A thrown exception goes through the same completion path as a value.
    val outcome: Any? = try {
        block.startCoroutineUninterceptedOrReturn(receiver, coroutine) // calls block
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }
    // A suspended block completes coroutine by itself later, so nothing is handed to it here.
    if (outcome === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    // The returned state is the coroutine's own view: COMPLETING_WAITING_CHILDREN, a
    // CompletedExceptionally failure, or a boxed value.
    val state = coroutine.makeCompletingOnce(outcome)
    // The outcome is not final yet, so the caller gets the suspended marker.
    if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    return when (state) {
        is CompletedExceptionally -> {
            // Because state rather than outcome is examined, a job failure such as a cancellation
            // is thrown even when the block returned a value.
            val cause = state.cause
            val uCont = coroutine.uCont
            // The stack trace is recovered only when recovery is enabled and the continuation is a
            // stack frame; otherwise the raw cause is thrown.
            throw if (!stackTraceRecoveryEnabled || uCont !is CoroutineStackFrame) cause
            else recoverStackTrace(cause, uCont)
        }
        else -> state.unboxState()
    }
}

/**
 * Like [undispatchedResult], but a [JobCancellationException] raised for [coroutine] itself
 * gives the block's own outcome.
 */
internal fun <R, T> undispatchedResultFast(
    coroutine: UndispatchedCoroutine<T>,
    receiver: R,
    block: suspend R.() -> T
): Any? {
    // Starts the block and completes coroutine exactly as undispatchedResult does; only the
    // handling of a failed state differs.
    val outcome: Any? = try {
        block.startCoroutineUninterceptedOrReturn(receiver, coroutine) // calls block
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }
    if (outcome === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = coroutine.makeCompletingOnce(outcome)
    // For example, suppose the block returns 5 after coroutine was cancelled. The state then holds
    // a JobCancellationException whose job is coroutine, so 5 is returned where undispatchedResult
    // would throw.
    when {
        state === COMPLETING_WAITING_CHILDREN -> return COROUTINE_SUSPENDED
        state is CompletedExceptionally -> {
            val cause = state.cause
            val uCont = coroutine.uCont
            when {
                // When this coroutine's own cancellation is the cause, the block's own outcome is
                // used: its exception is rethrown, or its value is returned.
                cause is JobCancellationException && cause.job === coroutine ->
                    // Return normal result.
                    if (outcome is CompletedExceptionally)
                        throw if (!stackTraceRecoveryEnabled || uCont !is CoroutineStackFrame) outcome.cause
                        else recoverStackTrace(outcome.cause, uCont)
                    else
                        return outcome
                // Any other cause, including a JobCancellationException that belongs to another
                // Job, is thrown as undispatchedResult would throw it.
                !stackTraceRecoveryEnabled || uCont !is CoroutineStackFrame -> throw cause
                else -> throw recoverStackTrace(cause, uCont)
            }
        }
        else -> return state.unboxState()
    }
}
