/*
 * Immutable holder of one boolean setting; @Keep preserves it under shrinking.
 */
package io.nordadex.stadroid.data.model

import androidx.annotation.Keep

@Keep
data class Preferences(
    val hasCashinCooloffAmlImmunity: Boolean,
)
