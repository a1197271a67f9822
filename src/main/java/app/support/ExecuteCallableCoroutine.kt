/*
 * Runs the callable's blocking call inside a new coroutine scope and returns its result.
 */
package app.support

import java.util.concurrent.Callable
import kotlinx.coroutines.coroutineScope

internal suspend fun <T> Callable<T>.executeCallable(): T {
    return coroutineScope {
        call()
    }
}
