/*
 * Donation request: charity id, currency symbol and amount as text.
 */
package io.nordadex.stadroid.more.charity.data.model

import androidx.annotation.Keep

@Keep
data class Donate(
    val charityId: Long,
    val currencySymbol: String,
    val amount: String
)
