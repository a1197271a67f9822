/*
 * Watches websocket lifecycle events and turns them into channel subscriptions and posted state.
 * On open it subscribes channels and posts success. On close or failure it posts false with a
 * reason. Received messages go to the websocket listener.
 */
package app.di3

import com.tinder.scarlet.WebSocket
import io.nordadex.stadroid.Application
import io.nordadex.stadroid.data.websocket.subscribeAnonymous
import io.nordadex.stadroid.data.websocket.subscribeClients
import kotlinx.coroutines.flow.FlowCollector

class StartWebSocketCollector(private val application: Application) {
    suspend operator fun invoke() {
        application.websocketClient
            .observeWebSocketEvent()
            .collect(WebsocketEventEmitter(application))
    }
}

class WebsocketEventEmitter(private val application: Application) : FlowCollector<WebSocket.Event> {
    override suspend fun emit(event: WebSocket.Event) {
        return handleEvent(event)
    }

    private suspend fun handleEvent(event: WebSocket.Event) {
        when (event) {
            is WebSocket.Event.OnConnectionOpened<*> -> {
                // Anonymous channels are subscribed each time a connection opens, whatever the
                // login state.
                application.websocketClient.subscribeAnonymous()
                // Client channels are only subscribed for a logged-in user
                if (application.userSettings.isLoggedIn()) {
                    application.websocketClient.subscribeClients(application.userSettings.getToken())
                }
                application.loadingState.postValue(true)
                // The pair holds success and an optional reason, and the reason is null on
                // success.
                application.resultState.postValue(Pair(true, null))
            }
            is WebSocket.Event.OnMessageReceived -> {
                application.websocketListener.onMessageReceived(event)
            }
            is WebSocket.Event.OnConnectionClosed -> {
                application.loadingState.postValue(false)
                // The close reason comes from the shutdown reason. A failure instead uses the
                // throwable's message, which may be null.
                application.resultState.postValue(Pair(false, event.shutdownReason.reason))
            }
            is WebSocket.Event.OnConnectionFailed -> {
                application.loadingState.postValue(false)
                application.resultState.postValue(Pair(false, event.throwable.message))
            }
            else -> {}
        }
    }
}
