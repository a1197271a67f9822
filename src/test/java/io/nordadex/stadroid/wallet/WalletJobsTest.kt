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
    /** The wallet's screens live in its nested graph (their view models are scoped to it): entered through the wallet tab. */
    private fun openWallet(id: Int, args: android.os.Bundle? = null) =
        Screens.openMain(R.id.wallet_fragment).also { it.navController.navigate(id, args); Screens.idleUntil(2) { false } }

    @Test
    fun balancesShowWhatTheServerHolds() {
        Screens.signIn("wallet@example.com")
        Screens.server.deposit("wallet@example.com", "USDT", "125.5")
        val main = Screens.openMain(R.id.wallet_fragment)
        Screens.idleUntil { Screens.text(main).contains("125.5") }
        val shown = Screens.show(main, "wallet")
        assertTrue(shown, shown.contains("125.5"))
    }

    @Test
    fun depositShowsTheServersAddressAndRenewsIt() {
        Screens.signIn("deposit@example.com")
        Screens.server.deposit("deposit@example.com", "USDT", "1")
        val address = Screens.server.st.t("addresses-in").last()["address"] as String
        val main = openWallet(R.id.depositFragment, bundleOf("symbol" to "USDT"))
        Screens.idleUntil { Screens.text(main).contains(address) }
        val shown = Screens.show(main, "deposit")
        assertTrue(shown, shown.contains(address))
        main.findViewById<android.view.View>(R.id.button_renew_address).performClick()
        Screens.idleUntil(1) { false }
        (org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(Screens.idleUntil { Screens.server.st.t("addresses-in").last()["address"] != address })
        val renewed = Screens.server.st.t("addresses-in").last()["address"] as String
        assertTrue(Screens.idleUntil { Screens.text(main).contains(renewed) })
    }

    @Test
    fun balanceDetailListsTheDepositInItsHistory() {
        Screens.signIn("detail@example.com")
        Screens.server.deposit("detail@example.com", "BTC", "0.375")
        val main = openWallet(R.id.balanceDetailFragment, bundleOf("symbol" to "BTC"))
        Screens.idleUntil { Screens.text(main).contains("0.375") }
        val shown = Screens.show(main, "balance-detail")
        assertTrue(shown, shown.contains("0.375"))
    }

    @Test
    fun transactionDetailShowsTheDepositsHash() {
        Screens.signIn("receipt@example.com")
        val id = Screens.server.deposit("receipt@example.com", "BTC", "0.125")
        val hash = Screens.server.st.t("deposits").first { it["id"] == id }["txHash"] as String
        val main = Screens.openMain(R.id.transactionDetailFragment, bundleOf("id" to id, "type" to "deposit", "symbol" to "BTC"))
        Screens.idleUntil { Screens.text(main).contains("0.125") }
        val shown = Screens.show(main, "transaction-detail")
        assertTrue(shown, shown.contains(hash.take(6)) && shown.contains("0.125"))
    }
}
