/*
 * Pairs a market name with a nullable list of the market package's MarketDeal entries.
 */
package io.nordadex.stadroid.data.websocket.model

import androidx.annotation.Keep

@Keep
data class MarketDeal(
    val market: String,
    val deals: List<io.nordadex.stadroid.market.data.model.MarketDeal>?
)
