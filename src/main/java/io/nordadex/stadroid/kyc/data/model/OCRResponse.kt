/*
 * Pairs a nullable error code and message with an OCRData payload whose type does not allow null.
 */
package io.nordadex.stadroid.kyc.data.model

import androidx.annotation.Keep

@Keep
data class OCRResponse(val errorCode: String?, val errorMessage: String?, val data: OCRData)
