/*
 * Holds one market deal: its id, time and type, with amount and price held as BigDecimal.
 */
package io.nordadex.stadroid.market.data.model

import androidx.annotation.Keep
import java.math.BigDecimal
import java.util.Date

@Keep
data class MarketDeal(
    var id: Long,
    var time: Date,
    var type: String,
    var amount: BigDecimal,
    var price: BigDecimal
)
