/*
 * Holds a market's asks and bids, each a nullable list of BigDecimal rows.
 */
package io.nordadex.stadroid.data.websocket.model

import androidx.annotation.Keep
import java.math.BigDecimal

@Keep
data class MarketDepth(
    val market: String,
    val asks: List<List<BigDecimal>>?,
    val bids: List<List<BigDecimal>>?
)
