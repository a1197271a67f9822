/*
 * Room entity storing one market's price figures (open, high, low, close, volume, deal and last)
 * under the market name, with a period of 86400 by default.
 */
package io.nordadex.stadroid.data

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.math.BigDecimal
import java.math.BigDecimal.ZERO

@Entity
data class MarketStatus(
    @field:PrimaryKey var market: String,
    val open: BigDecimal,
    val high: BigDecimal,
    val low: BigDecimal,
    val close: BigDecimal,
    val volume: BigDecimal,
    val deal: BigDecimal,
    val last: BigDecimal,
    val period: Long = 86400
) {
    companion object {
        /**
         * Builds a status whose market name is blank, whose figures are all ZERO and whose period
         * is the default.
         */
        fun zero() = MarketStatus("", ZERO, ZERO, ZERO, ZERO, ZERO, ZERO, ZERO)
    }
}
