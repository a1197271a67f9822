/*
 * Order-book snapshot: ask and bid price levels, with optional market and interval.
 */
package io.nordadex.stadroid.market.data.model

import androidx.annotation.Keep
import java.math.BigDecimal

@Keep
data class Depth(
    val asks: List<DepthRecord>,
    val bids: List<DepthRecord>,
    val market: String? = null,
    val interval: BigDecimal? = null,
)
