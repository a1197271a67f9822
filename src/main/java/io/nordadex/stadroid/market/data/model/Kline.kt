/*
 * One candle for a market: time, the o, h, l and c prices, volume and amount.
 */
package io.nordadex.stadroid.market.data.model

import androidx.annotation.Keep
import java.math.BigDecimal

@Keep
data class Kline(
    var market: String,
    var time: Long,
    var o: BigDecimal,
    var h: BigDecimal,
    var l: BigDecimal,
    var c: BigDecimal,
    var volume: BigDecimal,
    var amount: BigDecimal
)
