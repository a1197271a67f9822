package io.nordadex.stadroid.telrenex.data.model

import androidx.annotation.Keep
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Keep kept members unrenamed by shrinking, so field names stay as written.
 */
@Keep
data class CumulativePnl(
    val data: List<CumulativePnlData>,
    val messages: List<String>,
    val success: Boolean
) {
    // The range's profit (its last point) and the holdings at its end, which that point's percentage is taken against
    val totalProfitAndLoss: BigDecimal get() = data.lastOrNull()?.value?.toBigDecimal() ?: BigDecimal.ZERO
    val haveAsset: BigDecimal get() = data.lastOrNull()?.percentage?.takeIf { it.signum() != 0 }
        ?.let { totalProfitAndLoss + totalProfitAndLoss.multiply(BigDecimal(100)).divide(it, 8, RoundingMode.HALF_UP) } ?: totalProfitAndLoss
}
