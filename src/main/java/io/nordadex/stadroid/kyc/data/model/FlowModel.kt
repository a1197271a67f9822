/*
 * Carries a single message string, which may be null.
 */
package io.nordadex.stadroid.kyc.data.model

import androidx.annotation.Keep

@Keep
data class FlowModel(
    val message:String?
)
