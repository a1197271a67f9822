/*
 * Groups the four VerificationMethodModel entries, ar, vr, classic and basic, into one object.
 */
package io.nordadex.stadroid.kyc.data.model

import androidx.annotation.Keep

@Keep
data class VerificationMethodsModel(
    val ar: VerificationMethodModel,
    val vr: VerificationMethodModel,
    val classic: VerificationMethodModel,
    val basic: VerificationMethodModel
)
