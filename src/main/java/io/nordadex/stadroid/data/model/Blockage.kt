/*
 * Holds a blocked amount, its currency symbol, and the date when the block is released.
 */
package io.nordadex.stadroid.data.model

import androidx.annotation.Keep
import java.math.BigDecimal
import java.util.Date

@Keep
data class Blockage(
    val criterionAmount: BigDecimal,
    val criterionCurrencySymbol: String,
    val releasesAt: Date  // The unblockage date.
)
