package io.nordadex.stadroid.data.websocket

import app.di3.AppComponent
import com.tinder.scarlet.WebSocket
import io.nordadex.stadroid.AppStartRunner
import io.nordadex.stadroid.Application
import io.nordadex.stadroid.Screens
import io.nordadex.stadroid.wallet.data.model.BalanceOverview
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.Dispatcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

@RunWith(AppStartRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class WebsocketTest {
    /** The app's websocket opens with the app in front, subscribes the miniticker and (signed in) the balances,
     *  and what the stand-in pushes lands in Room: market statuses, then a deposit's new balance. */
    @Test
    fun subscribesAndStoresWhatTheServerPushes() {
        Screens.signIn("socket@example.com")
        Screens.openMain()
        val app = RuntimeEnvironment.getApplication() as Application
        val db = (app.componentManager().generatedComponent() as AppComponent).database.get()
        var rows: List<BalanceOverview>? = null
        db.getBalanceOverviewDao().getAll().observeForever { rows = it }
        assertTrue("no market.miniticker in Room", Screens.idleUntil {
            runBlocking { db.getMarketStatusDao().getMarketStatuses(listOf("BTC_USDT")) }.isNotEmpty() })
        assertTrue("no self.balances init in Room", Screens.idleUntil { rows?.any { it.assetName == "USDT" } == true })
        Screens.server.deposit("socket@example.com", "USDT", "42.5")
        Screens.idleUntil { rows?.first { it.assetName == "USDT" }?.available?.signum() == 1 }
        assertEquals("42.5", rows!!.first { it.assetName == "USDT" }.available.stripTrailingZeros().toPlainString())
    }

    /** The socket opens (OnConnectionOpened reaches a collector) even when OkHttp's handshake and onOpen end while
     *  Scarlet is still starting the connection: each OkHttp task is held ~500 ms in the executor. */
    @Test
    fun opensWhenTheHandshakeEndsBeforeScarletListens() {
        val app = RuntimeEnvironment.getApplication() as Application
        val slow = object : ThreadPoolExecutor(0, 1, 1, TimeUnit.SECONDS, SynchronousQueue()) {
            override fun execute(command: Runnable) = Thread(command).apply { start() }.join(500)
        }
        val okHttp = (app.componentManager().generatedComponent() as AppComponent).webSocketClientFactory.get()
        val client = WebSocketFactory().create(null, okHttp.newBuilder().dispatcher(Dispatcher(slow)).build())
        val opened = AtomicBoolean()
        val job = CoroutineScope(Dispatchers.IO).launch {
            client.observeWebSocketEvent().first { it is WebSocket.Event.OnConnectionOpened<*> }
            opened.set(true)
        }
        Screens.openMain()
        assertTrue("OnConnectionOpened never came", Screens.idleUntil(15) { opened.get() })
        job.cancel()
    }
}
