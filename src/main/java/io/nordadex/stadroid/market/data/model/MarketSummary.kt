/*
 * Sums up one named market's ask and bid totals and order counts.
 */
package io.nordadex.stadroid.market.data.model

import androidx.annotation.Keep
import java.math.BigDecimal

@Keep
data class MarketSummary(
    val name: String,
    val askAmount: BigDecimal,
    val bidAmount: BigDecimal,
    val askCount: Long,
    val bidCount: Long
) {
    /**
     * Adds the ask and bid amounts, e.g. 2.5 + 1.5 = 4.0, and ignores the counts.
     */
    fun getMarketCap() = askAmount.add(bidAmount)
}
