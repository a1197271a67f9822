/*
 * Queues incoming websocket events and writes those carrying market statuses or balances into the
 * local database. onEventReceived pushes into an unbounded channel, and one coroutine started at
 * construction drains it in order, so this listener's database writes never overlap.
 * registerForEvent lets a caller subscribe to one event class and receive each matching event from
 * the client's stream.
 */
package io.nordadex.stadroid.data.websocket

import app.di3.ReceiveEventCollector
import com.google.gson.Gson
import io.nordadex.stadroid.Application
import com.tinder.scarlet.WebSocket
import io.nordadex.stadroid.data.StemeraldDatabase
import io.nordadex.stadroid.util.UserSettings
import io.nordadex.stadroid.wallet.data.model.BalanceOverview
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import timber.log.Timber

class WebsocketListener(
    private val stemeraldDatabase: StemeraldDatabase,
    val websocketClient: StemeraldV2WebsocketClient,
    val userSettings: UserSettings
) {
    private val TAG = "SCARLET"

    /**
     * Unbounded, so trySend in onEventReceived never blocks the caller and never fails for lack of
     * capacity.
     */
    private val events = Channel<BaseEvent>(Channel.UNLIMITED)

    fun onEventReceived(baseEvent: BaseEvent) {
        events.trySend(baseEvent)
    }

    init {
        // Events are handled one at a time on the IO pool, in arrival order.
        GlobalScope.launch(Dispatchers.IO) {
            for (baseEvent in events) {
            // Only update, insert and init events are handled; any other event name is only logged
            // below.
            when (baseEvent.event) {
                "update", "insert", "init" -> {
                    if (baseEvent is Anonymous.EventMarketStatus) {
                        baseEvent.body?.let {
                            stemeraldDatabase.getMarketStatusDao().saveMarketStatuses(it)
                        }
                    } else if (baseEvent is Client.EventBalance) {
                        baseEvent.body?.let { body ->
                            // The body is untyped, so it is re-serialized to map it onto BalanceOverview
                            val gson = Gson()
                            // An init carries the full balance list: assets missing from it are
                            // deleted, then the list is inserted, so if the table holds A and B
                            // and init lists B and C, A is removed and B and C are written. An
                            // update carries a single balance object.
                            if (baseEvent.event == "init") {
                                val res = (body as ArrayList<*>).map {
                                    gson.fromJson(gson.toJson(it), BalanceOverview::class.java)
                                }
                                stemeraldDatabase.getBalanceOverviewDao().deleteNotIn(res.map { it.assetName })
                                stemeraldDatabase.getBalanceOverviewDao().insertAll(*res.toTypedArray())
                            } else if (baseEvent.event == "update") {
                                gson.fromJson(gson.toJson(body), BalanceOverview::class.java)?.let { it ->
                                    stemeraldDatabase.getBalanceOverviewDao().insert(it)
                                }
                            }
                        }
                    }
                }
            }


            // Every event is logged here, whether it was handled or not.
            Timber.d("\n${baseEvent.event}\n${baseEvent.channel}\n${baseEvent.body}\n${baseEvent.reason}\n\n")
            }
        }
    }

    /** Hands every event the websocket receives to onEventReceived, for as long as it lives (ReceiveEventCollector). */
    suspend fun start() = ReceiveEventCollector(Application.instance!!)()

    fun onMessageReceived(message: WebSocket.Event.OnMessageReceived) {
        Timber.d(message.message.toString())
    }

    suspend inline fun <reified T : BaseEvent> registerForEvent(
        params: Map<String, String> = emptyMap(),
        crossinline onReceive: (T) -> Unit
    ) {
        // Client event classes are not subscribed here, so their events arrive only if
        // subscribeClients has run; an anonymous class is looked up by its event class and
        // subscribed with params.
        val client = Client.values().firstOrNull { it.event == T::class }
        if (client == null) {
            // Anonymous channels are subscribed with the given params
            Anonymous.values().firstOrNull { it.event == T::class }
                ?.subscribe(websocketClient, null, params)
        }

        // Only events whose runtime class is exactly T pass the filter, so subclasses of T are
        // dropped; collect suspends for as long as the stream runs.
        websocketClient.receiveEvent()
            .filter { it::class == T::class }
            .collect { onReceive(it as T) }
    }
}
