/*
 * Room entity holding a market's ask and bid amounts and counts, keyed by market name.
 */
package io.nordadex.stadroid.data

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.math.BigDecimal

@Entity
data class MarketSummary(
    @PrimaryKey val name: String,
    val askAmount: BigDecimal,
    val bidAmount: BigDecimal,
    val askCount: Int,
    val bidCount: Int
) {
    /**
     * Computed again on every read from the two amounts.
     */
    val marketCap get() = askAmount + bidAmount
}
