package io.nordadex.stadroid.dashboard

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.databinding.AllMarketBinding
import com.exbito.app.R
import com.google.android.material.tabs.TabLayout
import io.nordadex.stadroid.AppStartRunner
import io.nordadex.stadroid.Screens
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode

/** The signed-out dashboard's market list: its All / Gainers / Losers tabs and its sort headers. */
@RunWith(AppStartRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class DashboardMarketTabsTest {
    private val st get() = Screens.server.st
    private fun status(m: String) = st.status(st.markets.getValue(m))
    private fun pair(m: String) = m.split("_").joinToString("/\u200c") { st.currencies.getValue(it).fa }

    /** The signed-out dashboard once it lists every market of the stand-in (with the coin names the splash fetches). */
    private fun open() = kotlinx.coroutines.runBlocking { dagger.hilt.android.EntryPointAccessors.fromApplication(org.robolectric.RuntimeEnvironment.getApplication(),
        io.nordadex.stadroid.data.di.CustomEntryPoint::class.java).provideCoinNameRepository().fetchCoinsList() }.let { Screens.openMain() }
        .also { main -> assertTrue("${rows(main)}", Screens.idleUntil { rows(main).size == st.markets.size }) }

    /** The market names the list shows, top to bottom, laid out as tall as the user scrolls: every row at once. The test
     *  window leaves the main screen's nav host no height (its layout stacks many views), so the window's own layout
     *  drops the list's rows: the header's fragment, placed in its row's `container` when this layout binds it, goes in
     *  now, while that row is in the list (as on a device, where it goes in right after the layout that bound it). */
    private fun rows(main: io.nordadex.stadroid.main.presentation.MainActivity): List<String> {
        main.window.decorView.run { measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY)); layout(0, 0, 1080, 30000) }
        Screens.current(main)!!.childFragmentManager.executePendingTransactions()
        val l = mutableListOf<Pair<Int, String>>()
        fun walk(v: View) { if (!v.isShown) return
            if (v.id == R.id.market_name) l += IntArray(2).also { v.getLocationInWindow(it) }[1] to (v as TextView).text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i)) }
        walk(main.window.decorView)
        return l.sortedBy { it.first }.map { it.second }
    }

    @Test
    fun gainersTabShowsTheRisingMarketsAndLosersTheFallingOnes() {
        val main = open()
        fun moved(up: Int) = st.markets.keys.filter { status(it).let { s -> (s["close"] as BigDecimal).compareTo(s["open"] as BigDecimal) == up } }.map { pair(it) }.toSet()
        assertTrue(moved(1).isNotEmpty() && moved(-1).isNotEmpty())
        fun pick(tab: Int, shown: Set<String>) {
            main.findViewById<TabLayout>(R.id.market_tabs).getTabAt(tab)!!.view.performClick()
            assertTrue("${rows(main)} not $shown", Screens.idleUntil { rows(main).toSet() == shown }) }
        pick(1, moved(1))
        pick(2, moved(-1))
    }

    @Test
    fun volumeHeaderSortsTheListByTradedValue() {
        val main = open()
        val byValue = st.markets.keys.sortedBy { status(it).let { s -> (s["volume"] as BigDecimal) * (s["last"] as BigDecimal) } }.map { pair(it) }
        var v: View = main.findViewById(R.id.market_tabs)
        while (v.getTag(R.id.dataBinding) == null) v = v.parent as View
        (v.getTag(R.id.dataBinding) as AllMarketBinding).textThird.performClick()  // the volume column's header
        Screens.idleUntil { rows(main) == byValue }
        assertEquals(byValue, rows(main))
    }

    @Test  // the market list's search button opens a field that says what it takes
    fun searchFieldSaysWhatItTakes() {
        val main = open()
        var v: View = main.findViewById(R.id.market_tabs)
        while (v.getTag(R.id.dataBinding) == null) v = v.parent as View
        val header = v.getTag(R.id.dataBinding) as AllMarketBinding
        header.buttonBack.performClick()  // the search icon (below the fold: as the user scrolls to it)
        Screens.idleUntil(1) { false }
        assertTrue(header.inputSearch.isShown)
        assertEquals(main.getString(R.string.search), header.inputSearch.hint.toString())
    }
}
