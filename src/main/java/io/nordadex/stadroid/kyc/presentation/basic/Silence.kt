package io.nordadex.stadroid.kyc.presentation.basic

/** Runs [block] on this receiver and gives null instead of any exception it throws. */
inline fun <T, R> T.unjustifiedSilence(block: T.() -> R?): R? = try {
    block()
} catch (e: Exception) {
    null
}
