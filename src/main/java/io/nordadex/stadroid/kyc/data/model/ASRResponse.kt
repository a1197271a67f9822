/*
 * Wraps a nullable error code, error message and ASRData; any may be null.
 */
package io.nordadex.stadroid.kyc.data.model

import androidx.annotation.Keep

@Keep
data class ASRResponse(
    val errorCode: String?,
    val errorMessage: String?,
    val data: ASRData?
)
