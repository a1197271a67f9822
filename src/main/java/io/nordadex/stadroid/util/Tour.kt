/*
 * Pairs a tour identifier with a lambda run against any receiver, kept from shrinking by @Keep.
 */
package io.nordadex.stadroid.util

import androidx.annotation.Keep

@Keep
data class Tour(val tourId: String, val runTour: Any.() -> Unit)
