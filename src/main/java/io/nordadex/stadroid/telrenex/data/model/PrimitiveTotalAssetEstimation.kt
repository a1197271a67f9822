/*
 * Groups PrimitiveCumulativePnlData points with message strings and a success flag, like the PnL
 * envelopes.
 */
package io.nordadex.stadroid.telrenex.data.model

import androidx.annotation.Keep

@Keep
data class PrimitiveTotalAssetEstimation(
    val data: List<PrimitiveCumulativePnlData>,
    val messages: List<String>,
    val success: Boolean,
)
