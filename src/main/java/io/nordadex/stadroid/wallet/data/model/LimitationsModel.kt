/*
 * Holds non-null daily and monthly limits as exact BigDecimal amounts.
 */
package io.nordadex.stadroid.wallet.data.model

import androidx.annotation.Keep
import java.math.BigDecimal

@Keep
data class LimitationsModel(
    val Daily: BigDecimal,
    val Monthly: BigDecimal,
)
