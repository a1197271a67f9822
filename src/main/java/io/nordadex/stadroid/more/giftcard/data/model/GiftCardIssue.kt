/*
 * Describes one gift card to issue; amount and deliverDate are plain strings, and only message may
 * be null.
 */
package io.nordadex.stadroid.more.giftcard.data.model

import androidx.annotation.Keep

@Keep
data class GiftCardIssue(
    val symbol: String,
    val amount: String,
    val patternId: Long,
    val message: String?,
    val doneePhone: String,
    val doneeEmail: String,
    val deliverDate: String
)
