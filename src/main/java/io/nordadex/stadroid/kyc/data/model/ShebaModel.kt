/*
 * Holds a nullable message and a nullable iban string; either may be absent.
 */
package io.nordadex.stadroid.kyc.data.model

import androidx.annotation.Keep

@Keep
data class ShebaModel(val message: String?, val iban: String?)
