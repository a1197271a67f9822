/*
 * Robolectric tests that drive the market screens through their real views and check what they
 * show against the state held by Screens.server.st. Each test signs in or loads coin names first
 * if it needs them, opens the main activity or a market page, and then taps tabs, rows, headers
 * and menus. Because the looper is paused, every check polls with Screens.idleUntil until the
 * asynchronous loads land. The private helpers find a view by predicate, format a market name as
 * the app shows it, and give the window a fixed phone-sized layout.
 */
package io.nordadex.stadroid.market

import android.view.View
import android.widget.TextView
import com.exbito.app.R
import io.nordadex.stadroid.AppStartRunner
import io.nordadex.stadroid.Screens
import androidx.recyclerview.widget.RecyclerView
import app.market.depth.DepthAdapter
import com.github.fujianlian.klinechart.KLineChartView
import com.github.mikephil.charting.charts.LineChart
import com.google.android.material.tabs.TabLayout
import io.nordadex.stadroid.market.presentation.chart.MarketCandlestickFragment
import io.nordadex.stadroid.market.presentation.depth.FilterBottomSheet
import io.nordadex.stadroid.market.presentation.depth.MarketDepthFragment
import io.nordadex.stadroid.market.presentation.marketdeals.MarketDealsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode
import org.robolectric.Shadows.shadowOf
import androidx.core.view.drawToBitmap

/**
 * With the looper paused, posted work runs only while a test idles it, so every UI check below
 * waits through Screens.idleUntil rather than reading views at once.
 */
@RunWith(AppStartRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class MarketJobsTest {
    /**
     * Depth-first, pre-order search that returns the first view for which ok is true. A predicate
     * that always returns false walks the whole tree, which the tests use to collect text as a
     * side effect.
     */
    private fun find(v: View, ok: (View) -> Boolean): View? {
        if (ok(v)) return v
        if (v is android.view.ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), ok)?.let { return it }
        return null
    }

    /** The coin names the splash fetches (the tests open the main screen without it). */
    private fun coinNames() = kotlinx.coroutines.runBlocking { dagger.hilt.android.EntryPointAccessors.fromApplication(
        org.robolectric.RuntimeEnvironment.getApplication(), io.nordadex.stadroid.data.di.CustomEntryPoint::class.java).provideCoinNameRepository().fetchCoinsList() }
    private fun pair(m: String) = m.split("_").joinToString("/\u200c") { Screens.server.st.currencies.getValue(it).fa }
    /**
     * Measures and lays out the decor view at exactly 1080x2340 px and returns it, so isShown,
     * heights and RecyclerView children reflect a phone-sized screen and not an unlaid window.
     */
    private fun laidOut(main: android.app.Activity) = main.window.decorView.apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2340, View.MeasureSpec.EXACTLY)); layout(0, 0, 1080, 2340) }

    @Test
    fun marketListShowsTheServersPricesAndSortsByVolume() {
        Screens.signIn("list@example.com")
        coinNames()
        val main = Screens.openMain(R.id.marketTabFragment)
        // Lays the window out again on every call because rows bind only during layout, then
        // collects the text of each visible price view. Returning false from the predicate keeps
        // the walk going.
        fun prices(): List<String> {
            val root = main.window.decorView  // laid out at the phone's size, as Screens.show does
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2340, View.MeasureSpec.EXACTLY)); root.layout(0, 0, 1080, 2340)
            val l = mutableListOf<String>(); find(main.window.decorView) { if (it.id == R.id.market_price && it.isShown) l += (it as TextView).text.toString(); false }; return l }
        Screens.current(main)!!.requireView().findViewById<TabLayout>(R.id.market_category_tab).getTabAt(2)!!.view.performClick()  // the USDT tab
        // Exactly three visible prices, all quoted in USDT, means the tab's rows have loaded.
        Screens.idleUntil(15) { prices().size == 3 && prices().all { it.endsWith(" USDT") } }
        // The order the list first shows, kept so that the change made by the volume sort can be
        // compared against it.
        val byName = prices()
        val shown = Screens.show(main, "market-list")
        assertTrue(shown, shown.contains("text '${pair("BTC_USDT")}'"))
        assertTrue(byName.toString(), byName.size == 3 && byName.all { it.endsWith(" USDT") })
        // the headers read what they sort by; the user taps the volume one by its word
        assertEquals(main.getString(R.string.pairs), main.findViewById<TextView>(R.id.sort_pair).text.toString())
        // The header is found by its visible word; the height > 0 check skips a TextView with the
        // same text that was never laid out.
        find(main.window.decorView) { it is TextView && it.isShown && it.height > 0 && it.text.toString() == main.getString(R.string.trade_vol) }!!.performClick()
        Screens.idleUntil(2) { false }
        // The same set in a different order shows that the sort reordered the rows without adding
        // or dropping any. The check fails if the volume order happens to equal the first order.
        assertTrue(byName.toString() + prices(), prices().toSet() == byName.toSet() && prices() != byName)
    }

    @Test
    fun searchingTheListShowsOnlyTheMarketsThatMatch() {
        coinNames()
        val main = Screens.openMain(R.id.marketTabFragment)
        // Collects the visible market names after a fresh phone-sized layout.
        fun names() = mutableListOf<String>().also { l -> find(laidOut(main)) { if (it.id == R.id.market_name && it.isShown) l += (it as TextView).text.toString(); false } }
        assertTrue("no BTC/IRR row", Screens.idleUntil(15) { names().contains(pair("BTC_IRR")) })  // the IRR tab it opens on
        val tabs = Screens.current(main)!!.requireView()
        tabs.findViewById<View>(R.id.action_search).performClick()
        tabs.findViewById<io.nordadex.stadroid.ui.widget.TextInputLayout>(R.id.input_search).editText!!.setText("btc")
        // The expected set: the IRR markets that involve BTC, in the same display form the rows
        // use. Comparing sets ignores the list's order.
        val btc = Screens.server.st.markets.values.filter { (it.stock == "BTC" || it.money == "BTC") && it.money == "IRR" }.map { pair(it.name) }
        assertTrue("${names()} not $btc", Screens.idleUntil(10) { names().toSet() == btc.toSet() })
    }

    @Test
    fun marketPageFromTheListShowsCandlesOrderBookTradesAndTokenInfo() {
        coinNames()
        val main = Screens.openMain(R.id.marketTabFragment)
        Screens.current(main)!!.requireView().findViewById<TabLayout>(R.id.market_category_tab).getTabAt(1)!!.view.performClick()  // the USDT tab
        var row: View? = null
        assertTrue("no BTC row", Screens.idleUntil(15) { row = find(laidOut(main)) { it is TextView && it.isShown && it.text.toString() == pair("BTC_USDT") }; row != null })
        // Climbs from the matched TextView to the RecyclerView's direct child, so that the
        // findViewById below searches only within that row.
        while (row!!.parent !is RecyclerView) row = row!!.parent as View
        row!!.findViewById<View>(R.id.root_view).performClick()  // the row's tap target
        val m = Screens.server.st.markets.getValue("BTC_USDT")
        fun page() = Screens.current(main)!!.childFragmentManager.fragments
        // Returns an empty list until the candlestick fragment, its chart and its adapter all
        // exist, so the polling below never throws.
        fun candles() = page().filterIsInstance<MarketCandlestickFragment>().firstOrNull()?.view?.findViewById<KLineChartView>(R.id.chart)?.adapter?.datas.orEmpty()
        // the stand-in makes one candle per interval from its first deal up to now
        fun expected(iv: Long) = System.currentTimeMillis() / 1000 / iv - m.deals.first().time.time / 1000 / iv + 1
        // Allows an error of one, since a bucket boundary can pass between the count and the
        // check.
        assertTrue("15m candles: ${candles().size}", Screens.idleUntil(15) { Math.abs(candles().size - expected(900)) <= 1 })
        // The newest candle closes at the market's last price, to within 1.
        assertEquals(m.last().toFloat(), candles().last().Close, 1f)
        Screens.current(main)!!.requireView().findViewById<TabLayout>(R.id.chart_tabs).getTabAt(4)!!.select()  // 1h
        assertTrue("1h candles: ${candles().size}", Screens.idleUntil(10) { Math.abs(candles().size - expected(3600)) <= 1 })
        // order book: the depth chart and the asks list hold the stand-in's book; grouping by 100 regroups it
        fun depth() = page().filterIsInstance<MarketDepthFragment>().first().requireView()
        // Reads the adapter's sorted list rather than its rows, so the check does not depend on
        // which rows are laid out.
        fun asks() = (depth().findViewById<RecyclerView>(R.id.list_asks).adapter as DepthAdapter).sortedList.let { l -> (0 until l.size()).map { l[it].price } }
        assertTrue("no depth", Screens.idleUntil(10) { (depth().findViewById<LineChart>(R.id.market_depth_chart).data?.entryCount ?: 0) > 0 && asks().isNotEmpty() })
        // Interval "0" gives the ungrouped book. stripTrailingZeros lets 100.50 and 100.5 count as
        // the same price.
        @Suppress("UNCHECKED_CAST") val book = (Screens.server.st.depth(m, "0")["asks"] as List<List<java.math.BigDecimal>>).map { it[0].stripTrailingZeros() }
        assertEquals(book.toSet(), asks().map { it.stripTrailingZeros() }.toSet())
        depth().findViewById<View>(R.id.depth_interval).performClick()
        Screens.idleUntil(2) { false }
        // The filter sheet sits one level further down, inside a child fragment of the page, so
        // fragments from two levels are flattened to find it.
        val sheet = Screens.current(main)!!.childFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<FilterBottomSheet>().first()
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.filter_list)
        // The sheet lists one row per interval the market offers.
        assertTrue("intervals: ${list.adapter?.itemCount} ${list.layoutManager}", Screens.idleUntil(3) { list.adapter?.itemCount == m.intervals.size })
        // Scrolling and then laying out the list makes the holder at position 3 exist, so
        // findViewHolderForAdapterPosition does not return null.
        list.scrollToPosition(3)  // the shared filter row is tall: one fits on the sheet
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY)); list.layout(0, 0, 1080, 2000)
        list.findViewHolderForAdapterPosition(3)!!.itemView.performClick()  // "100"
        // Every grouped ask must be a whole multiple of 100, meaning its remainder by 100 is zero.
        assertTrue("grouped: ${asks()}", Screens.idleUntil(10) { asks().isNotEmpty() && asks().all { it.remainder(java.math.BigDecimal(100)).signum() == 0 } })
        val tabs = Screens.current(main)!!.requireView().findViewById<TabLayout>(R.id.market_tabs)
        tabs.getTabAt(1)!!.select()
        // Lays the window out first so that the deals tab's page, and its list, are created before
        // the adapter is read.
        fun deals() = laidOut(main).let { page() }.filterIsInstance<MarketDealsFragment>().firstOrNull()?.view?.findViewById<RecyclerView>(R.id.marketDealsRecyclerView)?.adapter?.itemCount
        // The list shows at most 15 deals, so the count expected is the smaller of the market's
        // deal count and 15.
        assertTrue("deals: ${deals()} of ${m.deals.size}", Screens.idleUntil(10) { deals() == m.deals.size.coerceAtMost(15) })
        tabs.getTabAt(2)!!.select()
        assertTrue(Screens.text(main), Screens.idleUntil(10) { Screens.text(main).contains("bitcoin.example") })
    }

    @Test  // recent trades: each row's price is one of the stand-in's deal prices (formatted to the market's step, not 0)
    fun recentTradesShowTheDealsPrices() {
        val main = Screens.openMarket("ETH_USDT")
        Screens.current(main)!!.requireView().findViewById<TabLayout>(R.id.market_tabs).getTabAt(1)!!.select()
        // Collects the visible price text from the deals page after a layout. If the page has no
        // view yet, the result is an empty list.
        fun prices() = laidOut(main).let { Screens.current(main)!!.childFragmentManager.fragments.filterIsInstance<MarketDealsFragment>().firstOrNull()?.view }
            ?.let { v -> mutableListOf<String>().also { l -> find(v) { if (it.id == R.id.price && it.isShown) l += (it as TextView).text.toString(); false } } }.orEmpty()
        assertTrue("no rows", Screens.idleUntil(10) { prices().isNotEmpty() })
        // Locks the server state while reading so its deals are not changed during the copy.
        // Prices are normalised with stripTrailingZeros for comparison.
        val dealt = synchronized(Screens.server.st) { Screens.server.st.markets.getValue("ETH_USDT").deals.map { it.price.stripTrailingZeros() }.toSet() }
        Screens.show(main, "market-recent-trades")
        // Grouping commas are removed before parsing; a price that cannot be parsed becomes null,
        // is not in the set, and fails the check.
        assertTrue("${prices()} not in $dealt", prices().all { it.replace(",", "").toBigDecimalOrNull()?.stripTrailingZeros() in dealt })
    }

    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @org.robolectric.annotation.Config(qualifiers = "w1080dp-h2340dp")  // the display the screenshot is drawn at: the page turns itself once, at its first size
    @Test  // the landscape chart's BOLL label draws BOLL on its chart, as the market page's indicator choice does
    fun landscapeChartsBollLabelDrawsBollOnItsChart() {
        val main = Screens.openMarket("BTC_USDT")
        val tabs = Screens.current(main)!!.requireView().findViewById<TabLayout>(R.id.chart_tabs)
        // The last chart tab opens the landscape chart.
        tabs.getTabAt(tabs.tabCount - 1)!!.select()
        fun page() = Screens.current(main) as? io.nordadex.stadroid.market.presentation.chart.LandscapeChartFragment
        fun chart() = page()?.view?.let { v -> find(v) { it is KLineChartView } as KLineChartView? }
        assertTrue("no candles", Screens.idleUntil(15) { (chart()?.adapter?.datas?.size ?: 0) > 0 })
        find(page()!!.requireView()) { it is TextView && it.text.toString() == "BOLL" }!!.performClick()
        assertTrue("${chart()!!.settings}", Screens.idleUntil(3) { chart()!!.settings["mainDrawType"] == com.github.fujianlian.klinechart.draw.Status.BOLL })
        // bollLines is expected to give three series, read here as the upper, middle and lower
        // bands.
        val (up, mid, dn) = chart()!!.bollLines().also { assertEquals(3, it.size) }
        // At every index the upper band is at or above the middle band, which is at or above the
        // lower band.
        assertTrue("${up.toList()} ${mid.toList()} ${dn.toList()}", mid.isNotEmpty() && mid.indices.all { up[it] >= mid[it] && mid[it] >= dn[it] })
        Screens.show(main, "landscape-chart-boll")
        // the turned chart lies on the display, whole: its visible rect is its own size turned
        val c = chart()!!; val seen = android.graphics.Rect()
        // The chart is drawn turned: its visible rect swaps its width and height and lies wholly
        // inside the 1080x2340 display.
        assertTrue("chart ${c.width}x${c.height} seen $seen", c.getGlobalVisibleRect(seen) && seen.width() == c.height && seen.height() == c.width && seen.right <= 1080 && seen.bottom <= 2340)
    }

    @Test
    fun orderBookShowsAnOrderAnotherUserPlaces() {
        // The app watches as one user while a second user exists only on the server side and
        // places the order.
        Screens.signIn("watcher@example.com"); Screens.server.signedIn("maker@example.com", "Passw0rd!1")
        // Gives the maker 1 BTC so that the 0.5 BTC sell order below can be placed.
        Screens.server.deposit("maker@example.com", "BTC", "1")
        val main = Screens.openMain(R.id.marketDetail, android.os.Bundle().apply { putString("market", "BTC_USDT") })
        fun asks() = Screens.current(main)!!.childFragmentManager.fragments.filterIsInstance<MarketDepthFragment>().firstOrNull()?.view
            ?.findViewById<RecyclerView>(R.id.list_asks)?.adapter?.let { a -> (a as DepthAdapter).sortedList.let { l -> (0 until l.size()).map { l[it].price } } }.orEmpty()
        assertTrue("no asks", Screens.idleUntil(15) { asks().isNotEmpty() })
        val price = java.math.BigDecimal("98765.43")
        // Places a limit sell under the state's lock, then flushes the pending events so the order
        // book change reaches the app.
        synchronized(Screens.server.st) { Screens.server.st.run { place(findUser("maker@example.com")!!, markets.getValue("BTC_USDT"), "sell", "limit", java.math.BigDecimal("0.5"), price, false); flushEvents() } }
        // compareTo rather than equals, because BigDecimal.equals depends on scale and would treat
        // 98765.43 and 98765.430 as different.
        assertTrue("asks: ${asks()}", Screens.idleUntil(10) { asks().any { it.compareTo(price) == 0 } })
    }

    @Test
    fun moreChartTabOpensTheFullScreenChartWithTheMarketsCandles() {
        val main = Screens.openMarket("BTC_USDT")
        val tabs = Screens.current(main)!!.requireView().findViewById<TabLayout>(R.id.chart_tabs)
        // Tab 4 selects the 1-hour interval before the full-screen chart is opened, so the
        // interval carried over can be checked.
        tabs.getTabAt(4)!!.select()  // 1h
        tabs.getTabAt(tabs.tabCount - 1)!!.select()
        // Counts candles only when the current fragment is the landscape chart, and gives 0
        // otherwise, so the poll waits for the chart to open.
        fun candles() = Screens.current(main)?.takeIf { it is io.nordadex.stadroid.market.presentation.chart.LandscapeChartFragment }?.view
            ?.let { v -> (find(v) { it is KLineChartView } as KLineChartView?)?.adapter?.datas?.size } ?: 0
        assertTrue("candles: ${candles()} on ${Screens.current(main)}", Screens.idleUntil(15) { candles() > 0 })
        // it opens on the interval the page showed (1 hour), and its line tab draws a line
        val bottom = Screens.current(main)!!.requireView().findViewById<TabLayout>(R.id.bottom_toolbar)
        // The tag of the selected bottom tab names the interval the page was showing.
        assertEquals("OneHour", bottom.getTabAt(bottom.selectedTabPosition)!!.tag)
        bottom.getTabAt(0)!!.select()
        val chart = find(Screens.current(main)!!.requireView()) { it is KLineChartView } as KLineChartView
        assertTrue("${chart.settings}", Screens.idleUntil(3) { chart.settings["mainDrawLine"] == true })
    }

    @Test
    fun anIndicatorPickedOnTheMarketPageIsDrawnAndThePageShowsItsPrice() {
        val main = Screens.openMarket("BTC_USDT")
        // the price header: the last price and its 24 h change
        val m = Screens.server.st.markets.getValue("BTC_USDT")
        fun subtitle() = main.supportActionBar?.subtitle?.toString().orEmpty()
        // The subtitle's first token parses as the last price (compareTo ignores scale), and the
        // text ends with the 24 h change's percent sign.
        assertTrue(subtitle(), Screens.idleUntil(10) { subtitle().substringBefore(" ").toBigDecimalOrNull()?.compareTo(m.last()) == 0 && subtitle().endsWith("%") })
        main.findViewById<View>(R.id.indicator).performClick()
        // A condition that never holds only lets the looper run, so the indicator dialog can
        // appear.
        Screens.idleUntil(1) { false }
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        // Item 2 of the indicator list is BOLL and item 1 is EMA, as the click comments in this
        // test state.
        shadowOf(dialog.listView).performItemClick(2)  // BOLL
        val chart = Screens.current(main)!!.childFragmentManager.fragments.filterIsInstance<MarketCandlestickFragment>().first().requireView().findViewById<KLineChartView>(R.id.chart)
        assertTrue("${chart.settings}", Screens.idleUntil(3) { chart.settings["mainDrawType"] == com.github.fujianlian.klinechart.draw.Status.BOLL })
        main.findViewById<View>(R.id.indicator).performClick()
        Screens.idleUntil(1) { false }
        shadowOf((org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView).performItemClick(1)  // EMA
        // Three EMA lines must be drawn as well as the mode being switched.
        assertTrue("${chart.settings} ${chart.adapter?.getCount()}", Screens.idleUntil(3) { chart.settings["mainDrawType"] == com.github.fujianlian.klinechart.draw.Status.EMA && chart.emaLines().size == 3 })
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @org.robolectric.annotation.Config(qualifiers = "w1080dp-h2340dp")  // the display as wide as laidOut draws the screen: the banner spans the display's width
    fun shareFromTheMarketMenuShowsTheScreenWithTheQrBannerAndSendsIt() {
        val main = Screens.openMain(R.id.marketDetail, android.os.Bundle().apply { putString("market", "BTC_USDT") })
        val page = Screens.current(main)!!
        // the device's gallery (MediaStore): the first picture saved gets id 1
        val uri = android.net.Uri.withAppendedPath(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1")
        val saved = java.io.ByteArrayOutputStream()
        // Registering the streams before sharing captures the bytes the app writes, and lets a
        // later read of the same URI return them.
        shadowOf(main.contentResolver).registerOutputStream(uri, saved)
        shadowOf(main.contentResolver).registerInputStreamSupplier(uri) { java.io.ByteArrayInputStream(saved.toByteArray()) }
        val toolbar = main.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)
        assertTrue("no share item", Screens.idleUntil { toolbar.menu.findItem(R.id.action_share) != null })
        // A snapshot of the page taken before sharing, used to check the saved image against it.
        val screen = laidOut(main).findViewById<View>(android.R.id.content).drawToBitmap()
        toolbar.menu.performIdentifierAction(R.id.action_share, 0)
        fun viewer() = page.childFragmentManager.fragments.filterIsInstance<ShareImageFragment>().firstOrNull()?.view
        assertTrue("no viewer", Screens.idleUntil { viewer()?.findViewById<android.widget.ImageView>(R.id.image)?.drawable != null })
        val image = android.graphics.BitmapFactory.decodeByteArray(saved.toByteArray(), 0, saved.size())
        // The saved image has the same size as the screen: the banner is drawn over the page
        // rather than added below it.
        assertEquals(screen.width to screen.height, image.width to image.height)
        // Compares the red, green and blue bytes of two ARGB colours and ignores alpha. 0xFF102030
        // and 0xFF182838 differ by 8 in each channel, so they count as near.
        fun near(a: Int, b: Int) = listOf(16, 8, 0).all { Math.abs((a shr it and 255) - (b shr it and 255)) < 40 }
        // The banner's height is 136 dp in pixels; at density 3 that is 408 px.
        val h = image.height; val banner = (136 * main.resources.displayMetrics.density).toInt()
        // Samples every 20 px across the part of the image above the banner.
        val top = (0 until screen.width step 20).flatMap { x -> (0 until h - banner step 20).map { x to it } }
        // 95% of the samples must match the snapshot, which leaves room for small rendering
        // differences.
        assertTrue("page", top.count { (x, y) -> near(image.getPixel(x, y), screen.getPixel(x, y)) } > top.size * 0.95)
        // Two pixels up from the bottom, in the middle, the banner shows the app's foreground
        // colour.
        assertTrue("banner", near(image.getPixel(screen.width / 2, h - 2), main.getColor(R.color.app_foreground)))
        // The Telegram label's parent also holds that target's share icon.
        val telegram = find(viewer()!!) { it is TextView && it.text == main.getString(R.string.telegram) }!!.parent as View
        telegram.findViewById<View>(R.id.share_icon).performClick()
        val sent = shadowOf(main).nextStartedActivity
        // The share sends an ACTION_SEND intent to Telegram's package, whose stream extra is the
        // gallery URI the image was saved to.
        assertEquals(listOf("android.intent.action.SEND", "org.telegram.messenger", uri), listOf(sent.action, sent.`package`, sent.getParcelableExtra<android.net.Uri>("android.intent.extra.STREAM")))
        assertTrue("viewer left open", Screens.idleUntil { viewer() == null })
        // An identity check: the same page instance is still current after the viewer closes.
        assertTrue("the market page left", Screens.current(main) === page)  // the dialog closes, not the page under it
    }

    @Test
    fun quoteTabsListTheirMarketsAndAStarredOneShowsInFavorites() {
        Screens.signIn("fav@example.com")
        coinNames()
        val main = Screens.openMain()
        main.findViewById<View>(R.id.marketTabFragment).performClick()  // the bottom tab
        Screens.idleUntil { Screens.current(main)?.view?.findViewById<View>(R.id.market_category_tab) != null }
        val st = Screens.server.st
        // Names of every market quoted in the given currency, read from the server state.
        fun quoted(q: String) = st.markets.values.filter { it.money == q }.map { it.name }.toSet()
        // Picks the list page whose filter is the given tab key, such as "IRR", "USDT" or
        // "favorite".
        fun page(tab: String) = Screens.current(main)!!.childFragmentManager.fragments
            .filterIsInstance<io.nordadex.stadroid.market.presentation.marketlist.MarketListFragment>().firstOrNull { it.filter == tab }
        // what the tab's list holds (the test window gives a page scrolled to by its tab no size to lay its rows out in)
        fun listed(tab: String) = page(tab)?.adapter?.marketSortedList?.let { l -> (0 until l.size()).map { l[it].market.name }.toSet() }
        fun tab(i: Int) = Screens.current(main)!!.requireView().findViewById<TabLayout>(R.id.market_category_tab).getTabAt(i)!!.view.performClick()
        val titles = Screens.current(main)!!.requireView().findViewById<TabLayout>(R.id.market_category_tab).let { t -> (0 until t.tabCount).map { t.getTabAt(it)!!.text.toString() } }
        assertEquals(listOf(main.getString(R.string.favorites), "Exbito markets", "World wide markets"), titles)  // the app's name, no "place holder"
        var row: View? = null  // the IRR tab, where the page opens
        // Waits until the IRR list holds every IRR market and the BTC/IRR row is visible; also
        // stores the row that was found.
        assertTrue("IRR tab: ${listed("IRR")}", Screens.idleUntil(15) { listed("IRR") == quoted("IRR") && find(laidOut(main)) { it is TextView && it.isShown && it.text.toString() == pair("BTC_IRR") }.also { row = it } != null })
        while (row!!.parent !is RecyclerView) row = row!!.parent as View
        row!!.findViewById<View>(R.id.favorite).performClick()  // the star
        // The server must keep exactly one favourite, BTC_IRR, for the user.
        assertTrue("not kept", Screens.idleUntil { st.findUser("fav@example.com")!!.favorites == setOf("BTC_IRR") })
        tab(2)
        assertTrue("USDT tab: ${listed("USDT")}", Screens.idleUntil { listed("USDT") == quoted("USDT") })
        tab(0)
        assertTrue("favorites: ${listed("favorite")}", Screens.idleUntil { listed("favorite") == setOf("BTC_IRR") })
    }

    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @Test  // the Markets tab's four sort headers read their words; the price one, tapped where it shows, sorts by price
    fun marketsTabSortHeadersReadTheirWords() {
        coinNames()
        val main = Screens.openMain()
        Screens.tapOn(main, main.findViewById(R.id.marketTabFragment))  // the bottom tab
        Screens.idleUntil { Screens.current(main)?.view?.findViewById<View>(R.id.market_category_tab) != null }
        val tabs = Screens.current(main) as io.nordadex.stadroid.market.presentation.marketlist.MarketTabsFragment
        // The tabs fragment's data binding gives direct access to the four sort header labels.
        val b = androidx.databinding.DataBindingUtil.getBinding<app.databinding.MarketListItemsBinding>(tabs.requireView())!!
        Screens.show(main, "markets-tab-headers")
        assertEquals(listOf(R.string.change_24h, R.string.pairs, R.string.price, R.string.trade_vol).map { main.getString(it) },
            listOf(b.labelOne, b.labelTwo, b.labelThree, b.labelFour).map { it.text.toString() })
        // Taps the price header where it appears on screen, not through performClick.
        Screens.tapOn(main, b.labelThree)
        // A first tap on the price header sorts by ascending price.
        assertEquals(app.market.list.SortOrder.PriceAsc, tabs.viewModel.sortType.value)
    }

    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h780dp-xxhdpi")
    @Test  // on a phone the page scrolls to its order book; "Aggregation amount", picked by touches, turns the rows into running totals of the book, the interval regroups them
    fun orderBookAggregationPickShowsRunningTotalsOnAPhone() {
        val main = Screens.openMarket("BTC_USDT")
        val m = Screens.server.st.markets.getValue("BTC_USDT")
        val page = Screens.current(main)!!.childFragmentManager.fragments.filterIsInstance<MarketDepthFragment>().first()
        val v = page.requireView()
        // True when the view is shown and its whole size is visible, meaning that no part of it is
        // clipped or off screen.
        fun whole(it: View) = android.graphics.Rect().let { r -> it.isShown && it.getGlobalVisibleRect(r) && r.height() == it.height && r.width() == it.width }
        // Parses a number from a row cell after removing grouping commas; text that is not a
        // number throws.
        fun num(row: View, id: Int) = row.findViewById<TextView>(id).text.toString().replace(",", "").toBigDecimal()
        // The ask rows that are fully visible, in screen order from top to bottom, as pairs of
        // price and amount.
        fun rows() = Screens.laidOut(main).let { v.findViewById<RecyclerView>(R.id.list_asks).let { l -> (0 until l.childCount).map { l.getChildAt(it) } }
            .filter { whole(it) }.sortedBy { it.top }.map { num(it, R.id.price) to num(it, R.id.amount) } }
        // The server's ask book at the given interval, mapped from normalised price to amount.
        @Suppress("UNCHECKED_CAST") fun book(iv: String) = (Screens.server.st.depth(m, iv)["asks"] as List<List<java.math.BigDecimal>>).associate { it[0].stripTrailingZeros() to it[1] }
        // Running totals of the book amounts over the rows shown. Rows with amounts 0.1, 0.2 and
        // 0.3 give 0.1, 0.3 and 0.6. getValue throws if a shown price is not in the book.
        fun totals(iv: String) = rows().map { it.first.stripTrailingZeros() }.let { ps -> ps.indices.map { i -> ps.take(i + 1).sumOf { book(iv).getValue(it) }.stripTrailingZeros() } }
        // Swipes up at most six times, from y 1500 to 900, stopping once the interval control is
        // whole and at least three rows are fully visible.
        repeat(6) { if (!whole(v.findViewById(R.id.depth_interval)) || rows().size < 3) Screens.swipe(main, 540f, 1500f, 900f) }  // up to the book
        assertTrue("rows ${rows()}", Screens.idleUntil(10) { rows().size >= 3 })
        val type = v.findViewById<android.view.ViewGroup>(R.id.aggregation_type)
        fun typeText() = (type.getChildAt(0) as TextView).text.toString()
        assertEquals(main.getString(R.string.amount), typeText())
        // Before aggregation, each row's amount is that price's own amount in the ungrouped book.
        assertEquals(rows().map { book("0").getValue(it.first.stripTrailingZeros()).stripTrailingZeros() }, rows().map { it.second.stripTrailingZeros() })
        Screens.tapOn(main, type)
        // Takes the newest filter sheet, because earlier sheets can remain in the fragment
        // manager, and taps the entry with the given text inside its dialog window.
        fun pick(text: String) { Screens.idleUntil(2) { false }
            val sheet = page.childFragmentManager.fragments.filterIsInstance<FilterBottomSheet>().last().dialog!!.window!!.decorView
            Screens.tapIn(sheet, find(sheet) { it is TextView && it.text.toString() == text }!!); Screens.idleUntil(2) { false } }
        pick(main.getString(R.string.aggregation_amount))
        Screens.show(main, "market-depth-aggregated-phone")
        assertEquals(main.getString(R.string.aggregation_amount), typeText())
        // The stats header names the aggregation mode and the base currency.
        assertEquals(main.getString(R.string.aggregation_amount) + " (BTC)", androidx.databinding.DataBindingUtil.getBinding<app.databinding.MarketStatsBinding>(v)!!.changeText.text.toString())
        assertEquals(totals("0"), rows().map { it.second.stripTrailingZeros() })
        Screens.tapOn(main, v.findViewById(R.id.depth_interval))
        pick("100")
        assertTrue("grouped: ${rows()}", Screens.idleUntil(10) { rows().isNotEmpty() && rows().all { it.first.remainder(java.math.BigDecimal(100)).signum() == 0 } })
        Screens.show(main, "market-depth-interval-phone")
        // After regrouping by 100, the running totals follow the book at interval "100".
        assertEquals(totals("100"), rows().map { it.second.stripTrailingZeros() })
    }
}
