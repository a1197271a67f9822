/*
 * Groups one market's pending and finished orders; only pendingOrders can be reassigned after
 * construction.
 */
package io.nordadex.stadroid.data.websocket.model

import androidx.annotation.Keep
import io.nordadex.stadroid.market.data.model.Order

@Keep
data class Orders(
    val market: String,
    var pendingOrders: List<Order>,
    val finishedOrders: List<Order>
)
