/*
 * Holds a list of PayId entries plus a separate Long totalElements count.
 */
package io.nordadex.stadroid.profile.banking.data.model

import androidx.annotation.Keep

@Keep
data class BankingDepositList(
    val content: List<PayId>,
    val totalElements: Long
)
