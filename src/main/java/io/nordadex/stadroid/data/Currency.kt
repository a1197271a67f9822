/*
 * Room table of currencies keyed by symbol, holding scale settings, optional swap, deposit and
 * withdraw limits, and a wallet id.
 */
package io.nordadex.stadroid.data

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import java.math.BigDecimal

@Entity(tableName = "currencies")
data class Currency(
    var name: String,
    @PrimaryKey
    var symbol: String,
    var type: String,
    var normalizationScale: Int,
    var smallestUnitScale: Int,
    var swapMin: BigDecimal?,
    var swapMax: BigDecimal?,
    var swapStep: BigDecimal?,
    var depositMin: BigDecimal? = null,
    var depositMax: BigDecimal? = null,
    var withdrawMin: BigDecimal? = null,
    var withdrawMax: BigDecimal? = null,
    var walletId: String? = null
) {
    /**
     * Not stored by Room, so rows loaded from the table carry null here.
     */
    @Ignore
    var networks: List<CryptocurrencyNetwork>? = null
}
