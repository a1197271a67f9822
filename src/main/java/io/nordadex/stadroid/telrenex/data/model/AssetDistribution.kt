/*
 * Describes one asset's symbol, held amount, value in the quote currency, and percent share.
 */
package io.nordadex.stadroid.telrenex.data.model

import androidx.annotation.Keep
import java.math.BigDecimal

@Keep
data class AssetDistribution(
    val symbol: String,
    val amount: BigDecimal,
    val estimatedValueInQuote: BigDecimal,
    val percent: BigDecimal
)
