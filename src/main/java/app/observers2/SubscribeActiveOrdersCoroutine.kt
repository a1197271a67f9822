/*
 * Subscribes the dashboard's websocket client to order events using the stored JWT token.
 */
package app.observers2

import io.nordadex.stadroid.dashboard.presentation.DashboardViewModel
import io.nordadex.stadroid.data.websocket.Anonymous
import io.nordadex.stadroid.data.websocket.Client

suspend fun subscribeActiveOrders(viewModel: DashboardViewModel) {
    val data = viewModel.subscribeActiveUserUseCase
    val repository = data.source
    // It takes the first `Client` entry whose event is `EventOrder` and falls back to `Anonymous`
    // entries. If neither has one, no subscription is made.
    val event = Client.values().firstOrNull { it.event == Client.EventOrder::class } ?: Anonymous.values()
        .firstOrNull { it.event == Client.EventOrder::class }
    event?.subscribe(repository.websocketClient, repository.userSettings.jwtToken, null)
}
