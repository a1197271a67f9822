/*
 * Holds a referral summary: criterion currency and its symbol, first and last referral
 * transactions, and total bonus as BigDecimal.
 */
package io.nordadex.stadroid.profile.data.model

import androidx.annotation.Keep
import io.nordadex.stadroid.wallet.data.model.Currency
import java.math.BigDecimal

@Keep
data class Referral(
    val criterionCurrency: Currency,
    val criterionCurrencySymbol: String,
    val firstReferralTransaction: ReferralTransaction,
    val lastReferralTransaction: ReferralTransaction,
    val totalBonusAmount: BigDecimal
) {
    /**
     * Lists all five fields in the same form a data class toString would produce.
     */
    override fun toString(): String {
        return "Referral(criterionCurrency=$criterionCurrency, criterionCurrencySymbol=$criterionCurrencySymbol, firstReferralTransaction=$firstReferralTransaction, lastReferralTransaction=$lastReferralTransaction, totalBonusAmount=$totalBonusAmount)"
    }
}
