package io.nordadex.stadroid.wallet

import androidx.core.os.bundleOf
import com.exbito.app.R
import io.nordadex.stadroid.AppStartRunner
import io.nordadex.stadroid.Screens
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode

@RunWith(AppStartRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class WalletJobsTest {
    fun text(a: android.app.Activity) = StringBuilder().also { Screens.describe(a.window.decorView, it) }.toString()

    @Test
    fun balancesShowWhatTheServerHolds() {
        Screens.signIn("wallet@example.com")
        Screens.server.deposit("wallet@example.com", "USDT", "125.5")
        val main = Screens.openMain(R.id.wallet_fragment)
        Screens.idleUntil { text(main).contains("125.5") }
        val shown = Screens.show(main, "wallet")
        assertTrue(shown, shown.contains("125.5"))
    }

    @Test
    fun depositShowsTheServersAddress() {
        Screens.signIn("deposit@example.com")
        Screens.server.deposit("deposit@example.com", "USDT", "1")
        val address = Screens.server.st.t("addresses-in").last()["address"] as String
        val main = Screens.openMain(R.id.depositFragment, bundleOf("symbol" to "USDT"))
        Screens.idleUntil { text(main).contains(address) }
        val shown = Screens.show(main, "deposit")
        assertTrue(shown, shown.contains(address))
    }

    @Test
    fun balanceDetailListsTheDepositInItsHistory() {
        Screens.signIn("detail@example.com")
        Screens.server.deposit("detail@example.com", "BTC", "0.375")
        val main = Screens.openMain(R.id.balanceDetailFragment, bundleOf("symbol" to "BTC"))
        Screens.idleUntil { text(main).contains("0.375") }
        val shown = Screens.show(main, "balance-detail")
        assertTrue(shown, shown.contains("0.375"))
    }
}
