/*
 * Gson reads the payload's email key into email; @Keep preserves the class.
 */
package io.nordadex.stadroid.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ResetPasswordJwtPayload(
    @SerializedName("email") val email: String,
)
