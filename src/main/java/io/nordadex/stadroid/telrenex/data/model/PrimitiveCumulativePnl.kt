/*
 * Groups a list of PrimitiveCumulativePnlData points with message strings and a success flag.
 */
package io.nordadex.stadroid.telrenex.data.model

import androidx.annotation.Keep

@Keep
data class PrimitiveCumulativePnl(
    val data: List<PrimitiveCumulativePnlData>,
    val messages: List<String>,
    val success: Boolean
)
