/*
 * Carries gift card amount limits and a commission rate as BigDecimal values; only amountLimit and
 * amountMinLimit may be null.
 */
package io.nordadex.stadroid.more.giftcard.data.model

import androidx.annotation.Keep
import java.math.BigDecimal

@Keep
data class GiftCardConfig(
    val amountLimit: BigDecimal?,
    val amountMinLimit: BigDecimal?,
    val commissionRate: BigDecimal,
    val min: BigDecimal,
    val max: BigDecimal,
    val dailyLimit: BigDecimal,
    val monthlyLimit: BigDecimal,
)
