package io.nordadex.stadroid.data.websocket

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.di3.AppComponent
import com.exbito.app.R
import com.tinder.scarlet.WebSocket
import io.nordadex.stadroid.AppStartRunner
import io.nordadex.stadroid.Application
import io.nordadex.stadroid.Screens
import io.nordadex.stadroid.wallet.data.model.BalanceOverview
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.annotation.experimental.LazyApplication
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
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

    /** A start on a loaded phone: no Dispatchers.Default thread is free from before the app is created until its socket
     *  has opened (the main screen 2 s in front). The markets tab still lists BTC_USDT and the Wallet tab the IRR row, as
     *  the collectors Application.onCreate starts subscribed to the socket's events before it opened. */
    @Test
    @LazyApplication(LazyApplication.LazyLoad.ON)  // the app is created in the test, once Default is busy
    @Config(qualifiers = "w360dp-h4000dp")  // room for the wallet's rows under its header
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)  // the screenshot drawn
    fun listsFillWhenTheSocketOpensBeforeAnyBackgroundThreadIsFree() {
        val n = maxOf(2, Runtime.getRuntime().availableProcessors())  // Dispatchers.Default's threads
        val busy = CountDownLatch(n)
        val free = CountDownLatch(1)
        repeat(n) { CoroutineScope(Dispatchers.Default).launch { busy.countDown(); free.await(30, TimeUnit.SECONDS) } }
        busy.await(10, TimeUnit.SECONDS)
        Screens.signIn("busy@example.com")  // the app created: its onCreate launches the websocket's collectors
        val main = Screens.openMain(R.id.marketTabFragment)
        free.countDown()
        Screens.marketRow(main, "BTC_USDT")
        main.findViewById<View>(R.id.wallet_fragment).performClick()
        fun irr() = main.findViewById<RecyclerView>(R.id.walletRecyclerView)?.let { list -> (0 until list.childCount)
            .map { list.getChildAt(it).findViewById<TextView>(R.id.currency_value).text }.firstOrNull { it.endsWith(" IRR") } }
        Screens.idleUntil { irr() != null }
        val shown = Screens.show(main, "busy-start-wallet")
        assertTrue(shown, irr() != null)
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
