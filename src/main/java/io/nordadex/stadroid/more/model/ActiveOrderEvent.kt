/*
 * Carries an active-order event name with one order, a list of orders, or neither.
 */
package io.nordadex.stadroid.more.model

import androidx.annotation.Keep
import io.nordadex.stadroid.data.websocket.model.Orders
import io.nordadex.stadroid.market.data.model.Order

@Keep
data class ActiveOrderEvent(
    val event: String,
    val order: Order? = null,
    val orders: List<Orders>? = null
)
