package errors

/** Runs the block and gives null instead of any exception it throws. */
inline fun <T> unjustifiedSilence(block: () -> T?): T? = try {
    block()
} catch (e: Exception) {
    null
}

/** The receiver form: the block runs on the receiver. */
inline fun <T, R> T.unjustifiedSilence(block: T.() -> R?): R? = try {
    block()
} catch (e: Exception) {
    null
}
