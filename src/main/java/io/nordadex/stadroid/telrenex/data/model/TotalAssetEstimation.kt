/*
 * Unlike PrimitiveTotalAssetEstimation, holds CumulativePnlData entries alongside messages and a
 * success flag.
 */
package io.nordadex.stadroid.telrenex.data.model

import androidx.annotation.Keep

@Keep
data class TotalAssetEstimation(
    val data: List<CumulativePnlData>,
    val messages: List<String>,
    val success: Boolean
)
