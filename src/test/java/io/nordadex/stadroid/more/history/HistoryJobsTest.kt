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
}
