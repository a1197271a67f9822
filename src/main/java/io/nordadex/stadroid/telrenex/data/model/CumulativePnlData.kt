/*
 * One dated point whose value is kept as text, which CumulativePnl parses to BigDecimal, plus a
 * percentage.
 */
package io.nordadex.stadroid.telrenex.data.model

import androidx.annotation.Keep
import java.math.BigDecimal
import java.util.Date

@Keep
data class CumulativePnlData(
    val value: String,
    val date: Date,
    val percentage: BigDecimal
)
