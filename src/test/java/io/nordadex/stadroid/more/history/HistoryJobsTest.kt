package io.nordadex.stadroid.more.history

import com.exbito.app.R
import io.nordadex.stadroid.AppStartRunner
import io.nordadex.stadroid.Screens
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode

@RunWith(AppStartRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class HistoryJobsTest {
    @Test
    fun transactionHistoryListsTheDeposit() {
        Screens.signIn("history@example.com")
        Screens.server.deposit("history@example.com", "BTC", "0.25")
        val main = Screens.openMain(R.id.allTransactionsHistoryFragment)
        main.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabs).getTabAt(1)!!.view.performClick()
        Screens.idleUntil { Screens.text(main).contains("0.25") }
        val shown = Screens.show(main, "transactions-history")
        assertTrue(shown, shown.contains("0.25"))
    }

    @Test
    fun swapHistoryListsTheSwap() {
        Screens.signIn("swaps@example.com")
        Screens.server.deposit("swaps@example.com", "USDT", "50")
        val st = Screens.server.st
        val (sp, dp) = synchronized(st) { st.price("USDT").id to st.price("IRR").id }
        (java.net.URL(Screens.server.baseUrl + "apiv2/swaps/USDT/IRR").openConnection() as java.net.HttpURLConnection).run {
            requestMethod = "POST"; doOutput = true
            setRequestProperty("Authorization", "Bearer " + Screens.server.signedIn("swaps@example.com", "Passw0rd!1"))
            setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            outputStream.write("sourcePriceId=$sp&destPriceId=$dp&amount=20&amountSide=source".toByteArray())
            assertTrue(responseMessage, responseCode == 200)
        }
        val main = Screens.openMain(R.id.swapsHistoryFragment)
        Screens.idleUntil { Screens.text(main).contains("USDT") }
        val shown = Screens.show(main, "swaps-history")
        assertTrue(shown, shown.contains("USDT") && shown.contains("20"))
    }
}
