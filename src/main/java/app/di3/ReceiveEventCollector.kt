/*
 * Collects the websocket client's received-event flow and hands each event to the application's
 * websocket listener. Invoke suspends for as long as that flow keeps emitting.
 */
package app.di3

import io.nordadex.stadroid.Application
import io.nordadex.stadroid.data.websocket.BaseEvent
import kotlinx.coroutines.flow.FlowCollector

class ReceiveEventCollector(private val application: Application) {
    suspend operator fun invoke() {
        application.websocketClient
            .receiveEvent()
            .collect(ReceiveEventEmitter(application))
    }
}

class ReceiveEventEmitter(private val application: Application) : FlowCollector<BaseEvent> {
    override suspend fun emit(event: BaseEvent) {
        application.websocketListener.onEventReceived(event)
    }
}
