/*
 * Holds an optional code and an optional message, both nullable strings.
 */
package io.nordadex.stadroid.kyc.data.model

import androidx.annotation.Keep

@Keep
data class OCRBackData(
    val code: String?,
    val message: String?
)
