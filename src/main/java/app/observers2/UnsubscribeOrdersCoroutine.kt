/*
 * Unsubscribes `Client.ORDER` on the view model's websocket client, passing an empty map.
 */
package app.observers2

import io.nordadex.stadroid.dashboard.presentation.DashboardViewModel
import io.nordadex.stadroid.data.websocket.Client

suspend fun unsubscribeOrders(viewModel: DashboardViewModel) {
    val event = Client.ORDER
    event.unsubscribe(viewModel.websocketClient, emptyMap())
}
