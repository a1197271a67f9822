/*
 * Immutable value holder for a gift card pattern's occasion, image, name, id and priority.
 */
package io.nordadex.stadroid.more.giftcard.data.model

import androidx.annotation.Keep
import java.math.BigDecimal

@Keep
data class GiftCardPattern(
    val occasion: String,
    val imageUrl: String,
    val name: String,
    val id: Long,
    val priority: BigDecimal,
    val isEnabled: Int
)
