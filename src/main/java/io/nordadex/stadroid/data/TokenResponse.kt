/*
 * Data class holding a single non-null token string.
 */
package io.nordadex.stadroid.data

data class TokenResponse(val token: String)
