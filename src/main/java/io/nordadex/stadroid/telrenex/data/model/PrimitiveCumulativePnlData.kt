/*
 * Holds one data point, with value and date as strings and percentage as an exact BigDecimal.
 */
package io.nordadex.stadroid.telrenex.data.model

import androidx.annotation.Keep
import java.math.BigDecimal

@Keep
data class PrimitiveCumulativePnlData(
    val value: String,
    val date: String,
    val percentage: BigDecimal,
)
