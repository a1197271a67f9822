/*
 * Bundles the basic StepModel with the advance AdvanceStepModel in one object.
 */
package io.nordadex.stadroid.kyc.data.model

import androidx.annotation.Keep
import io.nordadex.stadroid.main.data.AdvanceStepModel

@Keep
data class VerificationRules(
    val basic: StepModel,
    val advance: AdvanceStepModel
)
