package app.session3

import io.nordadex.stadroid.data.websocket.Action
import io.nordadex.stadroid.data.websocket.Actions
import io.nordadex.stadroid.data.websocket.Client
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Marks a notification as read over the websocket (there is no REST call for it)
class SetNotificationAsRead(
    private val repository: WebsocketSessionRepository,
    private val id: Long
) : suspend CoroutineScope.() -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean {
        val client = repository.websocketClient
        Client.NOTIFICATION.authenticate(repository.remoteDataSource.tokenProvider.getJwtToken(), client)
        val read = Action(Actions.ACTION_READ, Client.NOTIFICATION.channel, mapOf(Client.Param.NOTIFICATION_ID to id))
        // Not connected yet (the list shows its rows before the socket opens): tried again, after the authenticate, until it goes through
        while (!client.sendAction(read)) { delay(100); Client.NOTIFICATION.authenticate(repository.remoteDataSource.tokenProvider.getJwtToken(), client) }
        return true
    }
}
