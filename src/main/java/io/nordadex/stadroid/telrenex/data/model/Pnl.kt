/*
 * Wraps data that may be null, alongside messages and a success flag.
 */
package io.nordadex.stadroid.telrenex.data.model

import androidx.annotation.Keep

@Keep
data class Pnl(
    val data: PnlData?,
    val messages: List<String>,
    val success: Boolean
)
