/*
 * Holds an error's message and description, both as non-null strings.
 */
package io.nordadex.stadroid.data.model

import androidx.annotation.Keep

@Keep
data class ErrorResponse(
        val message: String, val description: String
)
