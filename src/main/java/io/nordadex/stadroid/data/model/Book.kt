/*
 * Holds a mutable record of a market, side, price and amount, along with a Long i.
 */
package io.nordadex.stadroid.data.model

import androidx.annotation.Keep
import java.math.BigDecimal

@Keep
data class Book(
    var market: String,
    var i: Long,
    var side: String,
    var price: BigDecimal,
    var amount: BigDecimal
)
