/*
 * Pairs a nullable step number with a nullable module name as one mutable status.
 */
package io.nordadex.stadroid.profile.data.model

import androidx.annotation.Keep

@Keep
data class UserVerificationStatus(var step: Int?, var module: String?)
