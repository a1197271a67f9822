package app.main.coroutines

import io.nordadex.stadroid.data.websocket.subscribeClients
import io.nordadex.stadroid.main.presentation.MainViewModel

internal suspend fun subscribeClientsJob(model: MainViewModel) {
    // The token is read once, when subscribing.
    subscribeClients(model.websocketClient, model.tokenProvider.getToken())
}
