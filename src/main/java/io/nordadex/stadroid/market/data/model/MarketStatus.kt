/*
 * Serializable snapshot of one market's open, high, low, close, volume, deal and last values; only
 * the market name can be reassigned, and period defaults to 60 * 60 * 24 = 86400.
 */
package io.nordadex.stadroid.market.data.model

import androidx.annotation.Keep
import java.io.Serializable
import java.math.BigDecimal

@Keep
data class MarketStatus(
    var market: String,
    val open: BigDecimal,
    val high: BigDecimal,
    val low: BigDecimal,
    val close: BigDecimal,
    val volume: BigDecimal,
    val deal: BigDecimal,
    val last: BigDecimal,
    val period: Long = 60 * 60 * 24
) : Serializable {
    companion object {
        /**
         * Builds a zeroed status: empty market name, all seven BigDecimal fields ZERO, and period
         * left at 86400.
         */
        fun createDefault(): MarketStatus {
            return MarketStatus("",
                BigDecimal.ZERO,
                BigDecimal.ZERO,
                BigDecimal.ZERO,
                BigDecimal.ZERO,
                BigDecimal.ZERO,
                BigDecimal.ZERO,
                BigDecimal.ZERO)
        }
    }
}
