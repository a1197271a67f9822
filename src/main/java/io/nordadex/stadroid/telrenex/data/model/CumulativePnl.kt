package io.nordadex.stadroid.telrenex.data.model

import androidx.annotation.Keep

/**
 * Keep kept members unrenamed by shrinking, so field names stay as written.
 */
@Keep
data class CumulativePnl(
    val data: List<CumulativePnlData>,
    val messages: List<String>,
    val success: Boolean
)
