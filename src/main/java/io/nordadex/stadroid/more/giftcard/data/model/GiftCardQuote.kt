/*
 * Immutable holder of a quote token, symbol and BigDecimal amount.
 */
package io.nordadex.stadroid.more.giftcard.data.model

import androidx.annotation.Keep
import java.math.BigDecimal

@Keep
data class GiftCardQuote(
    val quoteToken : String,
    val symbol : String,
    val amount : BigDecimal
)
