/*
 * Pairs a success flag with an email string, kept from renaming.
 */
package io.nordadex.stadroid.profile.data.model

import androidx.annotation.Keep

@Keep
data class GoogleVerifyEmailModel(val success: Boolean, val email: String)
