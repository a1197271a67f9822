/*
 * Holds one period's figures: a percent and an amount, both as BigDecimal.
 */
package io.nordadex.stadroid.telrenex.data.model

import androidx.annotation.Keep
import java.math.BigDecimal

@Keep
data class PnlValue(
    val percent: BigDecimal,
    val amount: BigDecimal
)
