/*
 * Describes one referral transaction, including its covered date span and status text; the
 * coefficient and criterion total are BigDecimal, so they stay exact, unlike floating point.
 */
package io.nordadex.stadroid.data

import java.math.BigDecimal
import java.util.Date

data class ReferralTransaction(
    val activeReferrals: Int,
    val clientId: Int,
    val coveringFrom: Date,
    val coveringTo: Date,
    val createdAt: Date,
    val criterionCurrencySymbol: String,
    val id: Int,
    val referralCoefficient: BigDecimal,
    val status: String,
    val totalCriterionAmount: BigDecimal,
    val totalReferrals: Int
)
