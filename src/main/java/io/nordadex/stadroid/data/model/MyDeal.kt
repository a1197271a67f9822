/*
 * Holds one deal entry: ids, market, user, time, side and role strings, and BigDecimal amount,
 * price, fee and deal.
 */
package io.nordadex.stadroid.data.model

import androidx.annotation.Keep
import java.math.BigDecimal
import java.util.Date

@Keep
data class MyDeal(
    var id: Long,
    var market: String,
    var user: String,
    var time: Date,
    var side: String,
    var role: String,
    var amount: BigDecimal,
    var price: BigDecimal,
    var fee: BigDecimal,
    var deal: BigDecimal,
    var dealOrderId: Long,
)
