package io.nordadex.stadroid.data

/**
 * Combines content, reliability and network status with an optional message.
 */
data class LoadingState private constructor(
  val content: ContentStatus,
  val reliability: ReliabilityStatus,
  val network: NetworkStatus,
  val msg: String? = null
)
