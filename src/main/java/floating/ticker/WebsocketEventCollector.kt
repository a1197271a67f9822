package floating.ticker

import io.nordadex.stadroid.data.websocket.StemeraldV2WebsocketClient
import io.nordadex.stadroid.data.websocket.subscribeAnonymous
import kotlinx.coroutines.flow.FlowCollector
import xm.m_2

class WebsocketEventCollector<T>(val client: StemeraldV2WebsocketClient) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Only m_2.a_2.d_2 events trigger subscribeAnonymous; every other event is ignored.
        when (value) {
            is m_2.a_2.d_2 -> {
                client.subscribeAnonymous()
            }
            else -> {
            }
        }
    }

}
