package notification.usecase

import app.session3.WebsocketSessionRepository
import io.nordadex.stadroid.data.websocket.Client

/** The unread notification count, as the websocket's self.notifications channel reports it (subscribed here: the
 *  connection subscribes only the balance channel). */
class NotificationCountRepository(val repository: WebsocketSessionRepository) {
    suspend fun fetchNotificationCount(onCount: (Int) -> Unit) {
        Client.NOTIFICATION.subscribe(repository.websocketClient, repository.remoteDataSource.tokenProvider.getJwtToken(), null)
        repository.websocketListener.registerForEvent<Client.EventNotification> { event ->
            ((event.body as? Map<*, *>)?.get("unreadCount") as? Number)?.let { onCount(it.toInt()) }
        }
    }
}
