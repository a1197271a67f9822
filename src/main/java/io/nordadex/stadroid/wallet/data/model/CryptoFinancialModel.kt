/*
 * Holds one ResultModel, in its result property, and nothing else.
 */
package io.nordadex.stadroid.wallet.data.model

import androidx.annotation.Keep

@Keep
data class CryptoFinancialModel(
    val result: ResultModel
)
