package io.nordadex.stadroid.data.websocket

import app.di3.AppComponent
import io.nordadex.stadroid.AppStartRunner
import io.nordadex.stadroid.Application
import io.nordadex.stadroid.Screens
import io.nordadex.stadroid.wallet.data.model.BalanceOverview
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode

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
}
