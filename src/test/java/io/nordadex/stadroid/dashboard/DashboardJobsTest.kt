package io.nordadex.stadroid.dashboard

import android.view.View
import io.nordadex.stadroid.AppStartRunner
import io.nordadex.stadroid.Screens
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode

@RunWith(AppStartRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class DashboardJobsTest {
    @Test
    fun dashboardShowsTheBalanceTheAnnouncementAndTheUsdtPrice() {
        Screens.signIn("dash@example.com")
        Screens.server.deposit("dash@example.com", "USDT", "125.5")
        val main = Screens.openMain()  // the dashboard is the main screen's start
        val announcement = Screens.server.st.t("announcements").first()["text"] as String
        val usdt = "%,d IRR".format(Screens.server.st.markets.getValue("USDT_IRR").last().toBigInteger())
        Screens.idleUntil { Screens.laidOut(main).let { it.contains("125.5 USDT") && it.contains(announcement) && it.contains(usdt) } }
        val shown = Screens.show(main, "dashboard")
        assertTrue(shown, shown.contains("≈ 125.5 USDT") && shown.contains("text '$announcement'") && shown.contains("text '$usdt'  #usdtPrice"))
    }

    @Test
    fun signedOutDashboardListsTheServersMarkets() {
        kotlinx.coroutines.runBlocking { dagger.hilt.android.EntryPointAccessors.fromApplication(org.robolectric.RuntimeEnvironment.getApplication(),
            io.nordadex.stadroid.data.di.CustomEntryPoint::class.java).provideCoinNameRepository().fetchCoinsList() }  // the coin names the splash fetches
        val main = Screens.openMain()
        val st = Screens.server.st
        val pairs = st.markets.keys.map { m -> m.split("_").joinToString("/\u200c") { st.currencies.getValue(it).fa } }.toSet()
        fun rows() = main.window.decorView.run {  // laid out as tall as the user scrolls: every row of the list at once
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY)); layout(0, 0, 1080, 30000); Screens.text(main) }.lines().filter { it.endsWith("#market_name") }.map { it.trim().removePrefix("text '").substringBefore("'  #") }.toSet()
        Screens.idleUntil { rows() == pairs }
        assertTrue("${rows()} not $pairs", rows() == pairs)
    }
}
