/*
 * Suspends a producer until its channel closes, then runs a cleanup block.
 */
package app.channels

import kotlin.coroutines.resume
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun ProducerScope<*>.awaitClose2(block: () -> Unit) {
    // Fails unless the caller is the producer's own coroutine.
    check(kotlin.coroutines.coroutineContext[Job] === this) {
        "awaitClose() can only be invoked from the producer context"
    }
    try {
        suspendCancellableCoroutine<Unit> { cont ->
            invokeOnClose {
                cont.resume(Unit)
            }
        }
    } finally {
        // Runs in finally, so cleanup also happens on cancellation, not only on close.
        block.invoke()
    }
}
