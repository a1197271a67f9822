package io.nordadex.stadroid.market

import android.os.Bundle
import android.view.View
import android.widget.EditText
import com.exbito.app.R
import io.nordadex.stadroid.AppStartRunner
import io.nordadex.stadroid.Screens
import io.nordadex.stadroid.main.presentation.MainActivity
import io.nordadex.stadroid.market.presentation.trade.VerticalTradeFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode

@RunWith(AppStartRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class TradeJobsTest {
    /** The trade form of [market] as the market page's buy or sell button opens it. */
    private fun tradeForm(email: String, button: Int, market: String = "BTC_USDT", funds: () -> Unit): Pair<MainActivity, View> {
        Screens.signIn(email); funds()
        val main = Screens.openMain(R.id.marketDetail, Bundle().apply { putString("market", market) })
        main.findViewById<View>(button).performClick()
        var form: View? = null
        Screens.idleUntil(20) { form = Screens.current(main)?.childFragmentManager?.fragments?.firstOrNull { it is VerticalTradeFragment }?.view; form != null }
        Screens.idleUntil(3) { false }
        return main to form!!
    }
    private fun type(form: View, field: Int, text: String) = form.findViewById<View>(field).findViewById<EditText>(R.id.input).setText(text)

    @Test
    fun limitBuyFreezesItsCost() {
        val (main, form) = tradeForm("limit@example.com", R.id.market_buy_order) { Screens.server.deposit("limit@example.com", "USDT", "1000") }
        form.findViewById<View>(R.id.buy).performClick()
        type(form, R.id.input_price, "60000"); type(form, R.id.input_amount, "0.001")
        form.findViewById<View>(R.id.place_order).performClick()
        Screens.idleUntil(10) { Screens.server.balanceOf("limit@example.com", "USDT").second.signum() > 0 }
        Screens.show(main, "trade-limit-buy-placed")
        assertTrue(Screens.server.balanceOf("limit@example.com", "USDT").toString(), Screens.server.balanceOf("limit@example.com", "USDT").second.compareTo(java.math.BigDecimal("60")) == 0)
    }
}
