/*
 * Pairs a currency symbol with its LimitationsModel, held as usage.
 */
package io.nordadex.stadroid.wallet.data.model

import androidx.annotation.Keep

@Keep
data class CryptoModel(
    val usage: LimitationsModel,
    val currencySymbol: String
)
