/*
 * Carries a reset-password JWT payload's email, which Gson maps from the JSON key "email".
 */
package io.nordadex.stadroid.data

import com.google.gson.annotations.SerializedName

data class ResetPasswordJwtPayload(
    @SerializedName("email")
    val email: String
)
