/*
 * Holds three nullable BigDecimal measures plus two required Boolean flags, nobitex and state.
 */
package io.nordadex.stadroid.kyc.data.model

import androidx.annotation.Keep
import java.math.BigDecimal

@Keep
data class ASRData(
    val distance: BigDecimal?,
    val time: BigDecimal?,
    val nobitex: Boolean,
    val similarity: BigDecimal?,
    val state: Boolean
)
