package io.nordadex.stadroid.dashboard

import android.view.View
import com.exbito.app.R
import com.google.android.material.tabs.TabLayout
import io.nordadex.stadroid.AppStartRunner
import io.nordadex.stadroid.Screens
import java.math.BigDecimal
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode

/** The signed-out dashboard's market list: its All / Gainers / Losers tabs. */
@RunWith(AppStartRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class DashboardMarketTabsTest {
    private val st get() = Screens.server.st
    private fun pair(m: String) = m.split("_").joinToString("/\u200c") { st.currencies.getValue(it).fa }
    private fun rows(main: android.app.Activity) = main.window.decorView.run {  // as tall as the user scrolls: every row at once
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY)); layout(0, 0, 1080, 30000)
        Screens.text(main) }.lines().filter { it.endsWith("#market_name") }.map { it.trim().removePrefix("text '").substringBefore("'  #") }

    @Test
    fun gainersTabShowsTheRisingMarketsAndLosersTheFallingOnes() {
        kotlinx.coroutines.runBlocking { dagger.hilt.android.EntryPointAccessors.fromApplication(org.robolectric.RuntimeEnvironment.getApplication(),
            io.nordadex.stadroid.data.di.CustomEntryPoint::class.java).provideCoinNameRepository().fetchCoinsList() }  // the coin names the splash fetches
        val main = Screens.openMain()
        val status = st.markets.values.map { st.status(it) }
        fun moved(up: Int) = status.filter { (it["close"] as BigDecimal).compareTo(it["open"] as BigDecimal) == up }.map { pair(it["market"] as String) }.toSet()
        assertTrue("${rows(main)}", Screens.idleUntil { rows(main).size == st.markets.size })
        val tabs = main.findViewById<TabLayout>(R.id.market_tabs)
        tabs.getTabAt(1)!!.view.performClick()
        assertTrue("${rows(main)} not ${moved(1)}", Screens.idleUntil { rows(main).toSet() == moved(1) })
        tabs.getTabAt(2)!!.view.performClick()
        assertTrue("${rows(main)} not ${moved(-1)}", Screens.idleUntil { rows(main).toSet() == moved(-1) })
        assertTrue(moved(1).isNotEmpty() && moved(-1).isNotEmpty())
    }
}
