/*
 * Groups two StepRule values, step1 and step2, neither of which may be null.
 */
package io.nordadex.stadroid.kyc.data.model

import androidx.annotation.Keep

@Keep
data class StepModel(val step1: StepRule, val step2: StepRule)
