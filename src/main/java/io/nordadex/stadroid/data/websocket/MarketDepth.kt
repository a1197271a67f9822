/*
 * Holds a market's asks and bids, each a nullable list of BigDecimal rows.
 */
package io.nordadex.stadroid.data.websocket

import java.math.BigDecimal

data class MarketDepth(
    val market: String,

    val asks: List<List<BigDecimal>>?,

    val bids: List<List<BigDecimal>>?
)
