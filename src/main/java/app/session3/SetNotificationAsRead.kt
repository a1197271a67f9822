package app.session3

import io.nordadex.stadroid.data.websocket.Action
import io.nordadex.stadroid.data.websocket.Actions
import io.nordadex.stadroid.data.websocket.Client
import kotlinx.coroutines.CoroutineScope

// Marks a notification as read over the websocket (there is no REST call for it)
class SetNotificationAsRead(
    private val repository: WebsocketSessionRepository,
    private val id: Long
) : suspend CoroutineScope.() -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean {
        val client = repository.websocketClient
        Client.NOTIFICATION.authenticate(repository.remoteDataSource.tokenProvider.getJwtToken(), client)
        // the list shows its rows before the socket opens: sent as a subscribe is, again until it goes through
        Client.NOTIFICATION.send(client, repository.remoteDataSource.tokenProvider.getJwtToken(), Action(Actions.ACTION_READ, Client.NOTIFICATION.channel, mapOf(Client.Param.NOTIFICATION_ID to id)))
        return true
    }
}
