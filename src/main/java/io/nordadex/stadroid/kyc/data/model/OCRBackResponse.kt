/*
 * Carries a nullable error code and message with a nullable OCRBackData payload.
 */
package io.nordadex.stadroid.kyc.data.model

import androidx.annotation.Keep

@Keep
data class OCRBackResponse(val errorCode: String?, val errorMessage: String?, val data: OCRBackData?)
