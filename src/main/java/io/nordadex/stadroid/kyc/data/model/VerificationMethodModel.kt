/*
 * Marks one verification method enabled or not, with nullable texts; as a plain class, it compares
 * by identity.
 */
package io.nordadex.stadroid.kyc.data.model

import androidx.annotation.Keep

@Keep
class VerificationMethodModel(
    val isEnabled: Boolean,
    val completionEstimation: String?,
    val waitEstimation: String?,
    val description: String?
)
