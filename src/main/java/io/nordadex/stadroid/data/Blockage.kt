package io.nordadex.stadroid.data

import java.math.BigDecimal
import java.util.Date

/**
 * Represents a single blockage record.
 */
data class Blockage(
    val criterionAmount: BigDecimal,
    val criterionCurrencySymbol: String,
    val releasesAt: Date
)
