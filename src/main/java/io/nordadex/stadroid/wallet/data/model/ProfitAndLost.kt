/*
 * Immutable holder of the inputs, outputs, earlier ticker and balance for one currency symbol.
 */
package io.nordadex.stadroid.wallet.data.model

import androidx.annotation.Keep
import java.math.BigDecimal

@Keep
data class ProfitAndLost(
    val outputs: BigDecimal,
    val inputs: BigDecimal,
    val oldTicker: BigDecimal,
    val oldBalance: BigDecimal,
    val currencySymbol: String
)
