package notification.usecase

import app.session3.WebsocketSessionRepository
import io.nordadex.stadroid.data.websocket.Action
import io.nordadex.stadroid.data.websocket.Actions
import io.nordadex.stadroid.data.websocket.Client
import io.nordadex.stadroid.notification.data.model.Notification

// Marks a notification as read over the websocket (there is no REST call for it)
class NotificationStatusUseCase(val repository: WebsocketSessionRepository) {
    suspend operator fun invoke(notification: Notification): Boolean {
        val client = repository.websocketClient
        Client.NOTIFICATION.authenticate(repository.remoteDataSource.tokenProvider.getJwtToken(), client)
        return client.sendAction(
            Action(Actions.ACTION_READ, Client.NOTIFICATION.channel, mapOf(Client.Param.NOTIFICATION_ID to notification.id))
        )
    }
}
