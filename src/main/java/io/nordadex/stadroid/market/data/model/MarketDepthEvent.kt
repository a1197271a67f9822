/*
 * Pairs an event name with a Depth payload; neither field can be reassigned.
 */
package io.nordadex.stadroid.market.data.model

import androidx.annotation.Keep

@Keep
data class MarketDepthEvent(
    val event: String,
    val depth: Depth
)
