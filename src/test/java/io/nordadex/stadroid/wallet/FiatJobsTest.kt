package io.nordadex.stadroid.wallet

import android.widget.EditText
import com.exbito.app.R
import io.nordadex.stadroid.AppStartRunner
import io.nordadex.stadroid.Screens
import java.math.BigDecimal
import stubs.server.addCard
import io.nordadex.stadroid.wallet.presentation.fiat.deposit.CardToCardFragment
import io.nordadex.stadroid.wallet.presentation.fiat.deposit.OnlineDepositFiatFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog

@RunWith(AppStartRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h4000dp")
class FiatJobsTest {
    private val st get() = Screens.server.st

    /** A verified client with a verified IBAN and a rial balance. */
    private fun client(email: String): Long {
        Screens.server.signedIn(email, "Passw0rd!1")
        val id = synchronized(st) {
            val u = st.findUser(email)!!.apply { state = 7 }
            st.row("accounts", "clientId" to u.id, "isVerified" to true, "error" to null, "fiatSymbol" to "IRR", "type" to "account", "isFavorite" to 0,
                "iban" to "IR062960000000100324200001", "owner" to "Test Client", "bic" to "BMJIIRTH062", "_user" to u.id)
            st.credit(u.id, "IRR", BigDecimal("50000000"), "cashin")
            u.id
        }
        Screens.signIn(email)
        return id
    }

    private fun openWallet(id: Int) =
        Screens.openMain(R.id.wallet_fragment).also { it.navController.navigate(id); Screens.idleUntil(3) { false } }

    @Test
    fun withdrawRialToIban() {
        client("cashout@example.com")
        val main = openWallet(R.id.withdrawFiatFragment)
        val v = Screens.current(main)!!.requireView()
        v.findViewById<EditText>(R.id.text_withdraw_amount).apply { requestFocus(); setText("2000000") }
        Screens.idleUntil(4) { false }
        Screens.show(main, "fiat-withdraw")
        v.findViewById<android.view.View>(R.id.button_next).performClick()
        Screens.idleUntil(3) { false }
        val sheet = ShadowDialog.getLatestDialog()
        Screens.show(sheet.window!!.decorView, "fiat-withdraw-confirm", "dialog")
        sheet.findViewById<android.view.View>(R.id.withdrawButton).performClick()
        assertTrue(Screens.idleUntil { Screens.server.balanceOf("cashout@example.com", "IRR").first.compareTo(BigDecimal("48000000")) == 0 })
        val id = synchronized(st) { st.t("transactions").last { it["type"] == "cashout" }["id"] as Long }
        main.navController.navigate(R.id.fiatPayReceiptFragment, androidx.core.os.bundleOf("transactionId" to id))  // where a bank-transfer withdraw lands
        assertTrue(Screens.idleUntil { Screens.text(main).contains("2,005,200") })  // the amount with the stand-in's commission
    }

    private fun openDeposit(email: String): Pair<android.app.Activity, androidx.fragment.app.FragmentManager> {
        client(email)
        synchronized(st) { st.addCard(st.findUser(email)!!, "6037991234567893", "IRR", "Test Client") }
        val main = openWallet(R.id.fiatDepositFragment)
        return main to Screens.current(main)!!.childFragmentManager
    }

    @Test
    fun depositRialCardToCard() {
        val (_, pages) = openDeposit("c2c@example.com")
        val c2c = pages.fragments.first { it is CardToCardFragment }.requireView()
        Screens.show(c2c, "card-to-card", "page")
        c2c.findViewById<EditText>(R.id.text_deposit_amount).setText("1000000")
        c2c.findViewById<EditText>(R.id.text_tracking_code).setText("123456789")
        Screens.idleUntil(3) { false }
        c2c.findViewById<android.view.View>(R.id.submit).performClick()
        assertTrue(Screens.idleUntil { synchronized(st) { st.t("transactions").any { it["paymentId"] == "123456789" && (it["amount"] as BigDecimal).compareTo(BigDecimal("1000000")) == 0 } } })
    }

    @Test
    fun depositRialByGateway() {
        val (main, pages) = openDeposit("gateway@example.com")
        val uid = synchronized(st) { st.findUser("gateway@example.com")!!.id }
        main.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewpager).setCurrentItem(1, false)
        Screens.idleUntil { main.window.decorView.run { measure(1080 or 0x40000000, 2340 or 0x40000000); layout(0, 0, 1080, 2340) }; pages.fragments.any { it is OnlineDepositFiatFragment } }  // the pager adds a page when it lays out
        val online = pages.fragments.first { it is OnlineDepositFiatFragment }.requireView()
        online.findViewById<EditText>(R.id.text_deposit_amount).setText("2000000")
        Screens.idleUntil(4) { false }
        Screens.show(online, "fiat-deposit-online", "page")
        online.findViewById<android.view.View>(R.id.button_next).performClick()
        assertTrue(Screens.idleUntil { synchronized(st) { st.t("transactions").any { it["_user"] == uid && it["paymentUrl"] != null } } })
        val url = synchronized(st) { st.t("transactions").last { it["_user"] == uid }["paymentUrl"] as String }
        assertTrue(Screens.idleUntil { org.robolectric.Shadows.shadowOf(main).peekNextStartedActivity()?.dataString == url })  // the gateway's page opens
    }
}
