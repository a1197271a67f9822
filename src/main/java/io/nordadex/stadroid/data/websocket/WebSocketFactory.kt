package io.nordadex.stadroid.data.websocket

import androidx.lifecycle.LifecycleOwner
import app.ui4.FlowStreamAdapterFactory
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.tinder.scarlet.Scarlet
import com.tinder.scarlet.Stream
import com.tinder.scarlet.WebSocket
import com.tinder.scarlet.lifecycle.android.AndroidLifecycle
import com.tinder.scarlet.retry.ExponentialBackoffStrategy
import com.tinder.scarlet.utils.toStream
import com.tinder.scarlet.websocket.okhttp.OkHttpClientWebSocketConnectionEstablisher
import com.tinder.scarlet.websocket.okhttp.OkHttpWebSocket
import io.nordadex.stadroid.Application
import io.reactivex.Completable
import io.reactivex.Flowable
import network.converter.GsonResponseConverter
import okhttp3.OkHttpClient
import okhttp3.WebSocketListener

class WebSocketFactory {
    /**
     * A null serviceLifeCycle ties the connection to the application lifecycle; otherwise it
     * follows the given service. Both paths need Application.instance to be set, or `!!` throws.
     */
    fun create(serviceLifeCycle: LifecycleOwner?, okHttpClient: OkHttpClient): StemeraldV2WebsocketClient {
        val gson: Gson = GsonBuilder().registerTypeAdapterFactory(eventTypeAdapterFactory).create()
        val application = Application.instance!!
        // The application lifecycle is throttled by 1000 ms, a service's by 500 ms; both are
        // combined with the connectivity lifecycle.
        val lifecycle = if (serviceLifeCycle == null) AndroidLifecycle.ofApplicationForeground(application, 1000L)
            else AndroidLifecycle.ofServiceStarted(application, serviceLifeCycle, 500L)
        // The custom adapter factories come before Scarlet's built-in ones.
        return Scarlet.Builder()
            .webSocketFactory(connectingOnceListened(okHttpClient))
            .lifecycle(lifecycle)
            .backoffStrategy(ExponentialBackoffStrategy(1000L, 10000L))
            .addMessageAdapterFactory(GsonResponseConverter.GsonConverterFactory(gson))
            .addStreamAdapterFactory(FlowStreamAdapterFactory())
            .build()
            // Scarlet checks that the service is an interface that extends no other and that each
            // method has exactly one Send or Receive annotation.
            .create(StemeraldV2WebsocketClient::class.java)
    }

    // OkHttpWebSocket.open() connects in doOnSubscribe, which RxJava's PublishProcessor runs before it adds
    // Scarlet's subscriber, so an early onOpen was lost; mergeWith subscribes the events first, then connects.
    private fun connectingOnceListened(okHttpClient: OkHttpClient) = object : WebSocket.Factory {
        override fun create(): WebSocket {
            var listener: WebSocketListener? = null
            val inner = OkHttpWebSocket.Factory(object : OkHttpWebSocket.ConnectionEstablisher {
                override fun establishConnection(webSocketListener: WebSocketListener) { listener = webSocketListener }
            }).create()
            return object : WebSocket by inner {
                override fun open(): Stream<WebSocket.Event> = Flowable.fromPublisher(inner.open()).mergeWith(Completable.fromAction {
                    OkHttpClientWebSocketConnectionEstablisher(okHttpClient, WebsocketRequestFactory()).establishConnection(listener!!)
                }).toStream()
            }
        }
    }
}
