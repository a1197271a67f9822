/*
 * Carries a single permitted flag for the banking deposit.
 */
package io.nordadex.stadroid.profile.banking.data.model

import androidx.annotation.Keep

@Keep
data class BankingDepositIsDisabledReasonModel(
    val permitted: Boolean
)
