package common

import timber.log.Timber

/** Reports the survey SDK's internal errors to the log. */
class ErrorReporter(val debugMode: Boolean) {
    fun report(throwable: Throwable) = Timber.e(throwable)
}
