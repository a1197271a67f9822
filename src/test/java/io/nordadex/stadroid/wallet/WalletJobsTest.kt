package io.nordadex.stadroid.wallet

import androidx.core.os.bundleOf
import com.exbito.app.R
import io.nordadex.stadroid.AppStartRunner
import io.nordadex.stadroid.Screens
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout

@RunWith(AppStartRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h4000dp")  // room for the list under the views the screen stacks
class WalletJobsTest {
    /** The user's language as the app keeps it (English, as it starts): the main screen does not restart to switch. */
    @org.junit.Before
    fun english() = Screens.settings.settingsPrefs.edit().putString("locale", "en").commit().let { }

    /** The wallet's screens live in its nested graph (their view models are scoped to it): entered through the wallet tab. */
    private fun openWallet(id: Int, args: android.os.Bundle? = null) =
        Screens.openMain(R.id.wallet_fragment).also { it.navController.navigate(id, args); Screens.idleUntil(2) { false } }

    @Test
    fun balancesShowWhatTheServerHolds() {
        Screens.signIn("wallet@example.com")
        Screens.server.deposit("wallet@example.com", "USDT", "125.5")
        val main = Screens.openMain(R.id.wallet_fragment)
        Screens.idleUntil { Screens.text(main).contains("125.5 USDT") }
        val shown = Screens.show(main, "wallet")
        assertTrue(shown, shown.contains("125.5 USDT"))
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

    @Test
    fun withdrawCryptoGoesFromNetworkAndAddressThroughQuoteAndCodesToTheServer() {
        val email = "withdraw@example.com"
        Screens.signIn(email)
        Screens.server.deposit(email, "USDT", "100")
        synchronized(Screens.server.st) { Screens.server.st.findUser(email)!!.run { emailVerified = true; totp = stubs.server.Totp.newSecret() } }
        val main = openWallet(R.id.withdrawFragment, bundleOf("symbol" to "USDT"))
        val withdraw = Screens.current(main)!!
        val page = withdraw.requireView()
        val pager = page.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.container)
        fun next() { page.findViewById<View>(R.id.next_step).performClick(); Screens.idleUntil(2) { false }; Screens.show(main, "withdraw"); Screens.idleUntil(1) { false } }
        fun step(type: Class<*>) = withdraw.childFragmentManager.fragments.first { type.isInstance(it) }.requireView()
        page.findViewById<View>(R.id.transfer_network).performClick()
        Screens.idleUntil(2) { false }
        val sheet = ShadowDialog.getLatestDialog()
        val rows = sheet.findViewById<RecyclerView>(R.id.transferNetworkRecyclerView)
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { it.findViewById<TextView>(R.id.transferNetwork).text.contains("TRC20") }
            .findViewById<View>(R.id.transferCardLayout).performClick()
        assertTrue(Screens.idleUntil { page.findViewById<TextView>(R.id.transfer_network).text.contains("TRC20") })
        next()
        page.findViewById<EditText>(R.id.address_autocomplete).setText("TRa9xRa9xRa9xRa9xRa9xRa9xRa9xRa9xQ")
        Screens.idleUntil(1) { false }
        next()
        assertTrue(Screens.idleUntil { pager.currentItem == 2 })  // on to the amount
        step(io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw.WithdrawAmountFragment::class.java)
            .findViewById<TextInputLayout>(R.id.amount).editText!!.setText("20")
        Screens.idleUntil(3) { false }  // the quote as typed
        next()
        assertTrue(Screens.idleUntil { (ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)?.isShowing == true })  // the quote to confirm
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(Screens.idleUntil { pager.currentItem == 3 })  // on to the codes
        Screens.idleUntil(2) { false }
        val codes = step(io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw.ConfirmationFragment::class.java)
        val mail = codes.findViewById<android.view.ViewGroup>(R.id.email_otp_input)
        mail.findViewById<View>(R.id.enable_otp).performClick()
        assertTrue(Screens.idleUntil { Screens.server.lastCodeFor(email) != null })
        mail.findViewById<TextInputLayout>(R.id.confirmation_code).editText!!.setText(Screens.server.lastCodeFor(email))
        codes.findViewById<android.view.ViewGroup>(R.id.two_factor_code).findViewById<TextInputLayout>(R.id.confirmation_code).editText!!.setText(Screens.server.totpFor(email))
        Screens.idleUntil(1) { false }
        assertTrue(page.findViewById<View>(R.id.next_step).isEnabled)
        next()
        assertTrue(Screens.idleUntil { Screens.server.balanceOf(email, "USDT").first.compareTo(java.math.BigDecimal("79")) == 0 })  // 20 and the network's fee of 1
        assertTrue(Screens.idleUntil { Screens.current(main) is io.nordadex.stadroid.wallet.presentation.transactions.TransactionDetailFragment })
        val shown = Screens.show(main, "withdraw-detail")
        assertTrue(shown, shown.contains("20 USDT"))
    }

    /** What a text view shows (a masked amount shows its replacement). */
    private fun shown(v: TextView) = (v.transformationMethod?.getTransformation(v.text, v) ?: v.text).toString()

    @Test
    fun hideAmountsMasksTheBalances() {
        Screens.signIn("hide@example.com")
        Screens.server.deposit("hide@example.com", "USDT", "42.5")
        val main = Screens.openMain(R.id.wallet_fragment)
        val rows = Screens.current(main)!!.requireView().findViewById<RecyclerView>(R.id.walletRecyclerView)
        fun values() = (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.currency_value) }
        assertTrue(Screens.idleUntil { values().any { it.text.contains("42.5") } })
        val value = values().first { it.text.contains("42.5") }
        main.findViewById<View>(R.id.show_balance_value_toggle).performClick()
        Screens.idleUntil(1) { false }
        assertTrue(shown(value), !shown(value).contains("42.5"))
        main.findViewById<View>(R.id.show_balance_value_toggle).performClick()
        assertTrue(shown(value), shown(value).contains("42.5"))
    }

    @Test
    fun searchKeepsTheMatchingBalances() {
        Screens.signIn("search@example.com")
        Screens.server.deposit("search@example.com", "USDT", "7.25")
        val main = Screens.openMain(R.id.wallet_fragment)
        val page = Screens.current(main)!!.requireView()
        val list = page.findViewById<RecyclerView>(R.id.walletRecyclerView)
        fun rows() = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.currency_value).text.toString() }
        Screens.idleUntil { rows().containsAll(listOf("0 IRR", "7.25 USDT")) }
        page.findViewById<TextInputLayout>(R.id.input_search).editText!!.setText("USDT")
        assertTrue(rows().toString(), Screens.idleUntil { rows() == listOf("7.25 USDT") })
    }
}
