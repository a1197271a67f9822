/*
 * Notification inserts arrive over the websocket, run as a suspend lambda whose scope argument
 * goes unused. invoke stays suspended in collect until the event flow completes or collection is
 * cancelled.
 */
package app.session3

import com.google.gson.Gson
import io.nordadex.stadroid.data.websocket.Client
import io.nordadex.stadroid.data.websocket.Events
import io.nordadex.stadroid.notification.data.model.Notification
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filter
import usecase.NotificationInsertListener

// Subscribes to self.notifications and hands each inserted notification to the listener
class NotificationInsertSubscription(
    private val repository: WebsocketSessionRepository,
    private val listener: NotificationInsertListener
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val client = repository.websocketClient
        // A fresh JWT is fetched for this subscribe, and the third argument is null.
        Client.NOTIFICATION.subscribe(client, repository.remoteDataSource.tokenProvider.getJwtToken(), null)
        // Each body is turned into a JSON tree and parsed as a Notification, with a new Gson per
        // event.
        client.receiveEvent()
            .filter { it is Client.EventNotification && it.event == Events.EVENT_INSERT && it.body != null }
            .collect { listener(Gson().run { fromJson(toJsonTree(it.body), Notification::class.java) }) }
    }
}
