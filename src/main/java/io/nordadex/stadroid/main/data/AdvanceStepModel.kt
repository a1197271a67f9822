/*
 * Holds three StepModel values, ar, vr and classic, in one kept data class.
 */
package io.nordadex.stadroid.main.data

import androidx.annotation.Keep
import io.nordadex.stadroid.kyc.data.model.StepModel

@Keep
data class AdvanceStepModel(
    val ar: StepModel,
    val vr: StepModel,
    val classic: StepModel
)
