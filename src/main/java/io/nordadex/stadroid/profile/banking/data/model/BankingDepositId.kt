/*
 * Pairs a PayId with the redirect URL and redirect token.
 */
package io.nordadex.stadroid.profile.banking.data.model

import androidx.annotation.Keep

@Keep
data class BankingDepositId(
    val userRedirectUrl: String,
    val payId: PayId,
    val redirectToken: String
)
