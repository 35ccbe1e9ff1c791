/*
 * Starts or resumes coroutines through their interceptor with kotlinx.coroutines' internal
 * resumeCancellableWith, under an opt-in for internal API. When starting or dispatching throws,
 * the failure goes to a continuation through resumeWithException and also propagates.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.coroutines

import kotlinx.coroutines.internal.resumeCancellableWith
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.Result

internal fun Continuation<*>.resumeWithException(exception: Throwable) {
    // Hands the failure to this continuation and rethrows it to the caller.
    resumeWithExceptionInternal(exception)
}

/**
 * Always rethrows after resuming, so callers never continue past a call to this function.
 */
internal fun Continuation<*>.resumeWithExceptionInternal(e: Throwable) {
    // The continuation is resumed before the throw, so it sees the failure even though the
    // exception also unwinds the caller's stack.
    resumeWith(Result.failure(e))
    throw e
}

/**
 * Resumes this continuation through its dispatcher; a failure there is reported to [caller].
 */
internal inline fun Continuation<Unit>.resumeWithUnit(caller: Continuation<*>) {
    try {
        intercepted().resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
        // The caller is resumed with the failure, and the exception is then rethrown from here.
        caller.resumeWithException(e)
    }
}
internal fun <R, T> (suspend R.() -> T).startCoroutineCancellable(
    receiver: R,
    completion: Continuation<T>,
    onCancellation: ((cause: Throwable) -> Unit)? = null
) {
    try {
        // The coroutine is created without interception and then wrapped by intercepted(), so its
        // first step is dispatched by the interceptor in completion's context; onCancellation goes
        // with that first resume.
        this.createCoroutineUnintercepted(receiver, completion)
            .intercepted()
            .resumeCancellableWith(Result.success(Unit), onCancellation)
    } catch (e: Throwable) {
        // Creation or dispatch failures complete the coroutine with that failure and then
        // propagate to the caller.
        completion.resumeWithException(e)
    }
}
