/*
 * Country codes, emoji, dial code and names; @Keep preserves field names for reflection-based
 * parsing.
 */
package io.nordadex.stadroid.ui

import androidx.annotation.Keep

@Keep
data class Country(
    val alpha2: String,
    val alpha3: String,
    val unicode: String,
    val emoji: String,
    val dialCode: String,
    val name: String,
    val localizedName: String
)
