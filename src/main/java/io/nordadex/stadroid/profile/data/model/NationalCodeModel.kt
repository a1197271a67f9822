/*
 * Wraps one national code string, which, being var, callers may reassign.
 */
package io.nordadex.stadroid.profile.data.model

import androidx.annotation.Keep

@Keep
data class NationalCodeModel(var nationalCode: String)
