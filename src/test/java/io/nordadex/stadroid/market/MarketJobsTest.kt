package io.nordadex.stadroid.market

import android.view.View
import android.widget.TextView
import com.exbito.app.R
import io.nordadex.stadroid.AppStartRunner
import io.nordadex.stadroid.Screens
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode

@RunWith(AppStartRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class MarketJobsTest {
    private fun find(v: View, ok: (View) -> Boolean): View? {
        if (ok(v)) return v
        if (v is android.view.ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), ok)?.let { return it }
        return null
    }

    @Test
    fun marketListShowsTheServersPricesAndSortsByVolume() {
        Screens.signIn("list@example.com")
        // the coin names the splash fetches (the tests open the main screen without it)
        kotlinx.coroutines.runBlocking { dagger.hilt.android.EntryPointAccessors.fromApplication(org.robolectric.RuntimeEnvironment.getApplication(),
            io.nordadex.stadroid.data.di.CustomEntryPoint::class.java).provideCoinNameRepository().fetchCoinsList() }
        val main = Screens.openMain(R.id.marketTabFragment)
        fun prices(): List<String> {
            val root = main.window.decorView  // laid out at the phone's size, as Screens.show does
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2340, View.MeasureSpec.EXACTLY)); root.layout(0, 0, 1080, 2340)
            val l = mutableListOf<String>(); find(main.window.decorView) { if (it.id == R.id.market_price && it.isShown) l += (it as TextView).text.toString(); false }; return l }
        Screens.idleUntil(15) { prices().any { it.endsWith(" USDT") } }
        val byName = prices()
        val shown = Screens.show(main, "market-list")
        assertTrue(shown, shown.contains("text '${Screens.server.st.currencies.getValue("BTC").fa}/\u200c${Screens.server.st.currencies.getValue("USDT").fa}'"))
        assertTrue(byName.toString(), byName.any { it.endsWith(" USDT") } && byName.any { it.endsWith(" IRR") })
        main.findViewById<View>(R.id.sort_vol).performClick()
        Screens.idleUntil(2) { false }
        assertTrue(byName.toString() + prices(), prices().toSet() == byName.toSet() && prices() != byName)
    }
}
