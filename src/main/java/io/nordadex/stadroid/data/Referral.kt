/*
 * Groups a referral summary: the criterion currency and its symbol, the first and last referral
 * transactions, and a BigDecimal bonus total.
 */
package io.nordadex.stadroid.data

import java.math.BigDecimal

data class Referral(
    val criterionCurrency: Currency,
    val criterionCurrencySymbol: String,
    val firstReferralTransaction: ReferralTransaction,
    val lastReferralTransaction: ReferralTransaction,
    val totalBonusAmount: BigDecimal
)
