/*
 * Mutable holder for one book entry's market, side, price and amount.
 */
package io.nordadex.stadroid.data

import java.math.BigDecimal

data class Book(
    var market: String,
    var i: Int,
    var side: String,
    var price: BigDecimal,
    var amount: BigDecimal
)
