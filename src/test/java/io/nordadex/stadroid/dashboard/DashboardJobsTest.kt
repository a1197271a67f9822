package io.nordadex.stadroid.dashboard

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
        Screens.idleUntil { Screens.text(main).let { it.contains("125.5 USDT") && it.contains(announcement) && it.contains(usdt) } }
        val shown = Screens.show(main, "dashboard")
        assertTrue(shown, shown.contains("≈ 125.5 USDT") && shown.contains("text '$announcement'") && shown.contains("text '$usdt'  #usdtPrice"))
    }
}
