/*
 * Wraps dated points, messages and a success flag, shaped like CumulativePnl but without its
 * derived totals.
 */
package io.nordadex.stadroid.telrenex.data.model

import androidx.annotation.Keep

@Keep
data class DailyPnl(
    val data: List<CumulativePnlData>,
    val messages: List<String>,
    val success: Boolean
)
