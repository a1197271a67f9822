/*
 * Holds the trade and swap volumes as nullable strings, not numbers.
 */
package io.nordadex.stadroid.wallet.data.model

import androidx.annotation.Keep

@Keep
data class TradeVolumeModel(
    val tradeVol: String?,
    val swapVol: String?
)
