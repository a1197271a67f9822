/*
 * Pairs a minimum and a maximum BigDecimal bound, kept by @Keep.
 */
package io.nordadex.stadroid.market.data.model

import androidx.annotation.Keep
import java.math.BigDecimal

@Keep
data class MarketOrderPriceLimitsRatio(val min: BigDecimal, val max: BigDecimal)
