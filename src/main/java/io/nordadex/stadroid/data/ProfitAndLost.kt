/*
 * Plain holder for inputs, outputs, an earlier ticker and an earlier balance for one currency.
 */
package io.nordadex.stadroid.data

import java.math.BigDecimal

data class ProfitAndLost(
    val outputs: BigDecimal,
    val inputs: BigDecimal,
    val oldTicker: BigDecimal,
    val oldBalance: BigDecimal,
    val currencySymbol: String
)
