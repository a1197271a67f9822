/*
 * Immutable value holding a single uri string, kept intact through code shrinking.
 */
package io.nordadex.stadroid.profile.data.model

import androidx.annotation.Keep

@Keep
data class SecondFactorProvision(
    val uri: String
)
