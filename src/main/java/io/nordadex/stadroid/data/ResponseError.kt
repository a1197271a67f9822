/*
 * Describes an error by an optional resource id, message or reason, each defaulting to null.
 */
package io.nordadex.stadroid.data

data class ResponseError(
    val errorResourceId: Int? = null,
    val errorMessage: String? = null,
    val reason: String? = null
)
