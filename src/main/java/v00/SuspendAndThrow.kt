/*
 * Suspends the caller and resumes it with the given exception from a Runnable passed to
 * Dispatchers.a, so the throw surfaces on resumption.
 */
package v00

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers

suspend fun suspendAndThrow(exception: Exception): Nothing {
    suspendCoroutineUninterceptedOrReturn<Nothing> { continuation ->
        // the exception is delivered through a dispatched resumption, not in place
        Dispatchers.a.m(continuation.context, Runnable {
            continuation.intercepted().resumeWithException(exception)
        })
        // Signals that the call did not complete synchronously.
        COROUTINE_SUSPENDED
    }
}
