/*
 * Runs the callable in a child coroutine launched in a new scope, and suspends until that child
 * resumes the continuation with the call's result or its thrown error.
 */
package app.support

import java.util.concurrent.Callable
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

internal suspend fun Callable<Any>.executeJob(): Any {
    return coroutineScope {
        suspendCancellableCoroutine<Any> { continuation ->
            launch {
                try {
                    continuation.resume(call())
                } catch (e: Throwable) {
                    // An error thrown by call reaches the suspended caller through the
                    // continuation instead of failing the launched child.
                    continuation.resumeWithException(e)
                }
            }
        }
    }
}
