/*
 * Holds an optional list of rule strings and an optional warning text.
 */
package io.nordadex.stadroid.kyc.data.model

import androidx.annotation.Keep

@Keep
data class StepRule(val rules: List<String>?, val warning: String?)
