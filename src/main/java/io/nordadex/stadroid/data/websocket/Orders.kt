/*
 * Groups one market's pending and finished orders as two non-null lists.
 */
package io.nordadex.stadroid.data.websocket

import io.nordadex.stadroid.market.data.model.Order

data class Orders(
    val market: String,
    val pendingOrders: List<Order>,
    val finishedOrders: List<Order>
)
