/*
 * Carries one Int count of remaining days under a capitalised property name.
 */
package io.nordadex.stadroid.kyc.data.model

import androidx.annotation.Keep

@Keep
data class AdvanceProRemainingTime(
    val RemainingDaysToPromoteAdvanceProKycLevel: Int
)
