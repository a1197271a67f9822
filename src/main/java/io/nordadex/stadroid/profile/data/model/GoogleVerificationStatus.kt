/*
 * Pairs a registration flag with an email; @Keep stops shrinkers renaming its fields.
 */
package io.nordadex.stadroid.profile.data.model

import androidx.annotation.Keep

@Keep
data class GoogleVerificationStatus(val isRegistered: Boolean, val email: String)
