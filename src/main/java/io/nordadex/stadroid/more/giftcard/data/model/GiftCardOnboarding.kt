/*
 * Pairs a list of gift card rule texts with one link string.
 */
package io.nordadex.stadroid.more.giftcard.data.model

import androidx.annotation.Keep

@Keep
data class GiftCardOnboarding(
    val rules: List<String>,
    val link: String
)
