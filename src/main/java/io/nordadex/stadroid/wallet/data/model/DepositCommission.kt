/*
 * Pairs a commission with an amount, both kept as strings, in a @Keep data class.
 */
package io.nordadex.stadroid.wallet.data.model

import androidx.annotation.Keep

@Keep
data class DepositCommission(
    val commission: String,
    val amount: String,
)
