/*
 * Pairs a step string with an error string; AmlRules holds a list of these.
 */
package io.nordadex.stadroid.splashscreen.data.model

import androidx.annotation.Keep

@Keep
data class Rules(
    val step : String,
    val error: String
)
