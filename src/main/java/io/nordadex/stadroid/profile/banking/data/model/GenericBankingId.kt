/*
 * Holds a banking identifier record that a BankingTransaction carries in its bankingId field.
 */
package io.nordadex.stadroid.profile.banking.data.model

import androidx.annotation.Keep

@Keep
data class GenericBankingId(
    val id: Long,
    val clientId: Long,
    val isVerified: Boolean,
    val error: String?,
    val fiatSymbol: String,
    val type: String?,
    val iban: String?,
    val owner: String?,
    val bic: String?,
    val pan: String?,
    val holder: String?
)
