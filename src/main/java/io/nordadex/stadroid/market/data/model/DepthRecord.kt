/*
 * One price level: price, amount, and whether it's the user's order.
 */
package io.nordadex.stadroid.market.data.model

import androidx.annotation.Keep
import java.math.BigDecimal

@Keep
data class DepthRecord(
    var price: BigDecimal,
    var amount: BigDecimal,
    var isMyOrder: Boolean,
)
