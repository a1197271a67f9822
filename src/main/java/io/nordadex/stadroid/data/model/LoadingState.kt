/*
 * Combines content, reliability and network status with an optional message, and its constructor
 * is private.
 */
package io.nordadex.stadroid.data.model

import androidx.annotation.Keep

@Keep
data class LoadingState private constructor(
    val content: ContentStatus,
    val reliability: ReliabilityStatus,
    val network: NetworkStatus,
    val msg: String? = null
)
