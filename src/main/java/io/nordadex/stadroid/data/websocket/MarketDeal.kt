/*
 * Pairs a market name with a nullable list of data-package MarketDeal records.
 */
package io.nordadex.stadroid.data.websocket

data class MarketDeal(
    val market: String,
    val deals: List<io.nordadex.stadroid.data.MarketDeal>?
)
