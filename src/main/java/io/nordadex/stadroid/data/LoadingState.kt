/*
 * Holds the content, reliability and network status, with an optional message.
 */
package io.nordadex.stadroid.data

import io.nordadex.stadroid.data.model.NetworkStatus
import io.nordadex.stadroid.data.model.ReliabilityStatus

data class LoadingState private constructor(
  val content: ContentStatus,
  val reliability: ReliabilityStatus,
  val network: NetworkStatus,
  val msg: String? = null
)
