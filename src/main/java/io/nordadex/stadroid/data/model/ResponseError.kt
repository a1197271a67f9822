/*
 * Error details: resource id, message and reason, each nullable, defaulting to null.
 */
package io.nordadex.stadroid.data.model

import androidx.annotation.Keep

@Keep
data class ResponseError(
    val errorResourceId: Int? = null,
    val errorMessage: String? = null,
    val reason: String? = null,
)
