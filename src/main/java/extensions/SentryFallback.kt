package extensions

import app.util.AppHelpers

/** Runs [block] on the receiver; an exception is logged to Sentry and gives null (AppHelpers.runWithSentryFallback). */
fun <T, R> T.runWithSentryFallback(block: T.() -> R): R? = AppHelpers.runWithSentryFallback(this) { it.block() }
