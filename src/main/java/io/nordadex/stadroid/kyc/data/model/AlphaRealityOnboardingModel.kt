/*
 * Pairs an Int image value with a description string; neither is nullable.
 */
package io.nordadex.stadroid.kyc.data.model

import androidx.annotation.Keep

@Keep
data class AlphaRealityOnboardingModel(
    val image:Int,
    val description: String
)
