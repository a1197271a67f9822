/*
 * Holds one referral transaction as an immutable value: referral counts, client and record ids, a
 * covered date span, a status string and BigDecimal amounts.
 */
package io.nordadex.stadroid.profile.data.model

import androidx.annotation.Keep
import java.math.BigDecimal
import java.util.Date

@Keep
data class ReferralTransaction(
    val activeReferrals: Int,
    val clientId: Long,
    val coveringFrom: Date,
    val coveringTo: Date,
    val createdAt: Date,
    val criterionCurrencySymbol: String,
    val id: Long,
    val referralCoefficient: BigDecimal,
    val status: String,
    val totalCriterionAmount: BigDecimal,
    val totalReferrals: Long
)
