/*
 * Has the same shape as PrimitiveCumulativePnl and also holds PrimitiveCumulativePnlData points.
 */
package io.nordadex.stadroid.telrenex.data.model

import androidx.annotation.Keep

@Keep
data class PrimitiveDailyPnl(
    val data: List<PrimitiveCumulativePnlData>,
    val messages: List<String>,
    val success: Boolean
)
