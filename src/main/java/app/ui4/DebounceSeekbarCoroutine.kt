/*
 * Suspends for delayTime ms, then calls destinationFunction; cancelling during the delay skips the
 * call.
 */
package app.ui4

import kotlinx.coroutines.delay

suspend fun <T, R> DebounceSeekbarCoroutine(
    delayTime: Long,
    destinationFunction: (T, R) -> Unit,
    value1: T,
    value2: R
) {
    delay(delayTime)
    return destinationFunction(value1, value2)
}
