/*
 * Describes a response with a success flag, an optional error and trace id, and nullable
 * limitation snapshots and crypto entries.
 */
package io.nordadex.stadroid.wallet.data.model

import androidx.annotation.Keep

@Keep
data class ResultModel(
    val quoteCurrencySymbol: String?,
    val limitations: LimitationsModel?,
    val totalUsage: LimitationsModel?,
    val remains: LimitationsModel?,
    val crypto: List<CryptoModel>?,
    val success: Boolean,
    val error: String?,
    val traceId: String?
)
