package errors

/** Runs the block and gives null instead of any exception it throws. */
inline fun <T> unjustifiedSilence(block: () -> T?): T? = try {
    block()
} catch (e: Exception) {
    null
}
