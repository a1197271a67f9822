package io.nordadex.stadroid.telrenex

import android.net.Uri
import com.exbito.app.R
import io.nordadex.stadroid.AppStartRunner
import io.nordadex.stadroid.Screens
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

@RunWith(AppStartRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h4000dp")
class PortfolioJobsTest {
    @Test
    fun portfolioShowsEstimateAndProfitAndLoss() {
        Screens.signIn("pnl@example.com")
        Screens.server.deposit("pnl@example.com", "BTC", "0.5")
        val main = Screens.openMain(R.id.wallet_fragment)
        // the deep link the wallet's P&L entry (TelreNexNavAction) opens
        main.navController.navigate(Uri.parse("android-app://io.nordadex.stadroid.telrenex.presentation.TelreNexFragment"))
        Screens.idleUntil { Screens.text(main).contains("Daily profit and loss") }
        val shown = Screens.show(main, "portfolio")
        assertTrue(shown, shown.contains("Cumulative profit and loss") && !shown.contains("Problem occurred") && !shown.contains("E-"))  // amounts in plain digits
    }
}
