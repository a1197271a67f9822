/*
 * Drives the trade screens under Robolectric as a signed-in user would, then checks the result on
 * both sides: the text, position and state of views, and the balances and order books held by the
 * server reached through Screens.server. Most tests start from tradeForm, which signs in, funds
 * the account, opens a market and waits for the vertical order form. horizontalForm then switches
 * that page to the side-by-side form through its menu. Because the looper is paused, every effect
 * is awaited with Screens.idleUntil, and reads of the server's state st are made inside
 * synchronized(server.st). The tests treat the first part of a balance pair as available and the
 * second as frozen in open orders.
 */
package io.nordadex.stadroid.market

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import app.databinding.OrderFilterBinding
import androidx.recyclerview.widget.RecyclerView
import com.exbito.app.R
import io.nordadex.stadroid.AppStartRunner
import io.nordadex.stadroid.Screens
import io.nordadex.stadroid.main.presentation.MainActivity
import io.nordadex.stadroid.market.data.model.Market
import io.nordadex.stadroid.market.presentation.depth.FilterBottomSheet
import io.nordadex.stadroid.market.presentation.trade.VerticalTradeFragment
import io.nordadex.stadroid.more.history.myorders.MyOrdersFragment
import io.nordadex.stadroid.more.history.myorders.filter.OrdersFilterBottomSheetFragment
import io.nordadex.stadroid.dashboard.presentation.list
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog

/**
 * With the looper paused, work posted to the main thread runs only when a test idles. That is why
 * every click below is followed by an idleUntil before its effect is checked.
 */
@RunWith(AppStartRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class TradeJobsTest {
    /**
     * A getter rather than a stored value, so each read goes back to Screens.server instead of
     * keeping one instance captured when the test object was built.
     */
    private val server get() = Screens.server

    /** The trade form of [market] as the market page's buy button opens it, for a user given [funds]. */
    private fun tradeForm(email: String, funds: () -> Unit, market: String = "BTC_USDT", button: Int = R.id.market_buy_order): Pair<MainActivity, VerticalTradeFragment> {
        // funds runs after signing in but before the market page opens. Deposits and orders made
        // there are therefore already on the server when the page first loads its balances and
        // lists.
        Screens.signIn(email); funds()
        val main = Screens.openMarket(market)  // Markets tab -> the market's row
        main.findViewById<View>(button).performClick()
        var form: VerticalTradeFragment? = null
        // Polls for up to 20 for a VerticalTradeFragment among the current fragment's children
        // that has a view. The lambda assigns form as a side effect, so the later form!! relies on
        // this wait having succeeded.
        Screens.idleUntil(20) { form = Screens.current(main)?.childFragmentManager?.fragments?.firstOrNull { it is VerticalTradeFragment } as VerticalTradeFragment?; form?.view != null }
        // The form fills its price from the market's feed; the user types once it has.
        Screens.idleUntil(10) { form!!.requireView().findViewById<View>(R.id.input_price).findViewById<EditText>(R.id.input).text.isNotEmpty() }
        // A wait whose condition never holds simply spends its whole limit. This lets queued
        // updates settle before the caller starts typing.
        Screens.idleUntil(3) { false }
        return main to form!!
    }
    /** Types as a user does: focuses the field first (typing into the next field moves the focus on). */
    private fun type(form: View, field: Int, text: String) = form.findViewById<View>(field).findViewById<EditText>(R.id.input).run { requestFocus(); setText(text) }
    /**
     * Depth-first search in preorder. It returns v when v matches, otherwise the first match among
     * the children in order, or null. Callers that want every match pass a predicate that collects
     * the view and returns false, which makes the search visit the whole tree.
     */
    private fun find(v: View, ok: (View) -> Boolean): View? {
        if (ok(v)) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), ok)?.let { return it }
        return null
    }
    /** The first shown row (of a laid-out list) whose text holds [text]. */
    private fun row(root: View, text: String, tall: Int = 2340, with: Int = View.NO_ID): View? {  // [tall]: as far as the user scrolls; [with]: a view the row holds
        // Measures and lays out the root at exactly 1080 px wide and tall px high, so rows further
        // down a list exist and report isShown. Callers pass 20000 to stand for a user who has
        // scrolled through the whole list.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(tall, View.MeasureSpec.EXACTLY)); root.layout(0, 0, 1080, tall)
        // A row is a direct child of a RecyclerView. The children of the RecyclerView inside a
        // ViewPager2 are whole pages, which would hold any text, so they are skipped. With [with]
        // set, a row that shows the price but lacks that view, such as a book level, does not
        // match.
        return find(root) { it.parent is RecyclerView && (it.parent as View).parent !is androidx.viewpager2.widget.ViewPager2 && it.isShown && find(it) { t -> t is TextView && t.text.contains(text) } != null && (with == View.NO_ID || it.findViewById<View>(with) != null) }
    }
    /**
     * The user's USDT pair from the server: first is read as available, second as frozen.
     */
    private fun usdt(email: String) = server.balanceOf(email, "USDT")

    @Test
    fun limitBuyFreezesItsCost() {
        // 1000 USDT is deposited; the limit buy below costs 60000 x 0.001 = 60 USDT.
        val (main, form) = tradeForm("limit@example.com", { server.deposit("limit@example.com", "USDT", "1000") })
        form.requireView().findViewById<View>(R.id.buy).performClick()
        type(form.requireView(), R.id.input_price, "60000"); type(form.requireView(), R.id.input_amount, "0.001")
        form.requireView().findViewById<View>(R.id.place_order).performClick()
        // Waits until anything is frozen. The assertion then requires exactly 60, compared with
        // compareTo so that a different scale such as 60.00000000 still counts as equal.
        Screens.idleUntil(10) { usdt("limit@example.com").second.signum() > 0 }
        assertTrue(usdt("limit@example.com").toString(), usdt("limit@example.com").second.compareTo(BigDecimal("60")) == 0)
        Screens.show(main, "trade-limit-buy-placed")
    }

    @Test
    fun limitSellRestsInTheBookWithItsAmountFrozen() {
        // The page's sell button opens the form. Of the 0.01 BTC deposited, the 0.002 sold should
        // end up frozen.
        val (main, form) = tradeForm("seller@example.com", { server.deposit("seller@example.com", "BTC", "0.01") }, button = R.id.market_sell_order)
        form.requireView().findViewById<View>(R.id.sell).performClick()
        type(form.requireView(), R.id.input_price, "99000"); type(form.requireView(), R.id.input_amount, "0.002")
        form.requireView().findViewById<View>(R.id.place_order).performClick()
        Screens.idleUntil(10) { server.balanceOf("seller@example.com", "BTC").second.signum() > 0 }
        assertTrue(server.balanceOf("seller@example.com", "BTC").toString(), server.balanceOf("seller@example.com", "BTC").second.compareTo(BigDecimal("0.002")) == 0)
        // The user's id is read under the lock and used to look for the order among BTC_USDT's
        // asks at 99000. The order must therefore rest in the book, not merely freeze funds.
        val id = synchronized(server.st) { server.st.findUser("seller@example.com")!!.id }
        assertTrue(synchronized(server.st) { server.st.markets.getValue("BTC_USDT").asks.any { it.user == id && it.price!!.compareTo(BigDecimal("99000")) == 0 } })
        Screens.show(main, "trade-limit-sell-placed")
    }

    @Test  // the form's labelled button ("Buy (ETH)", or the side and the coin's name) is the one the fragment listens on: it places a limit buy, then a limit sell
    fun theLabelledButtonPlacesALimitBuyAndALimitSell() {
        // Funded in both coins, so one ETH_USDT form can place the buy and then the sell without
        // reopening.
        val (main, form) = tradeForm("label@example.com", { server.deposit("label@example.com", "USDT", "1000"); server.deposit("label@example.com", "ETH", "1") }, "ETH_USDT")
        val v = form.requireView()
        // actionButton comes from the form's data binding. The assertion below requires it to be
        // the same view as place_order, so clicking it is the same as a user tapping the labelled
        // button.
        val button = DataBindingUtil.getBinding<app.databinding.AbstractOrderFormBinding>(v)!!.actionButton
        v.findViewById<View>(R.id.buy).performClick()
        type(v, R.id.input_price, "3150"); type(v, R.id.input_amount, "0.05")
        Screens.show(main, "trade-labelled-button")
        // The label must start with the localized Buy word and the button must have height, i.e.
        // it was laid out and shows.
        assertTrue(button.text.toString(), button.text.startsWith(main.getString(R.string.buy)) && button.height > 0 && button === v.findViewById<View>(R.id.place_order))
        button.performClick()
        // The buy freezes 3150 x 0.05 = 157.5 USDT; idleUntil's result is asserted so that a
        // timeout fails the test.
        assertTrue(usdt("label@example.com").toString(), Screens.idleUntil(10) { usdt("label@example.com").second.compareTo(BigDecimal("157.5")) == 0 })
        v.findViewById<View>(R.id.sell).performClick()
        type(v, R.id.input_price, "3300"); type(v, R.id.input_amount, "0.05")
        button.performClick()
        // The sell freezes its own amount, 0.05 ETH, of the 1 ETH deposited.
        assertTrue(Screens.idleUntil(10) { server.balanceOf("label@example.com", "ETH").second.compareTo(BigDecimal("0.05")) == 0 })
    }

    /** The market page's menu "Horizontal": the side-by-side form's view. */
    private fun horizontalForm(main: MainActivity): View {
        // Opens the market page's overflow menu. The popup is read from the application shadow's
        // latest popup window, whose content view is cast to a ListView.
        Screens.tapOn(main, Screens.current(main)!!.requireView().findViewById(R.id.market_more_options))
        val menu = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).latestPopupWindow.contentView as android.widget.ListView
        // The item is found by its text, so the order of the menu's entries does not matter; first
        // throws if no item reads Horizontal.
        val item = (0 until menu.adapter.count).first { menu.adapter.getItem(it) == main.getString(R.string.horizontal) }
        menu.performItemClick(null, item, menu.adapter.getItemId(item))
        var form: io.nordadex.stadroid.market.presentation.trade.HorizontalTradeFragment? = null
        // Polls for up to 20 for the HorizontalTradeFragment among the current fragment's
        // children, assigning form as a side effect. The idle after it lets the new form fill its
        // fields.
        assertTrue(Screens.idleUntil(20) { form = Screens.current(main)?.childFragmentManager?.fragments?.firstOrNull { it is io.nordadex.stadroid.market.presentation.trade.HorizontalTradeFragment } as io.nordadex.stadroid.market.presentation.trade.HorizontalTradeFragment?; form?.view != null })
        Screens.idleUntil(3) { false }
        return form!!.requireView()
    }
    /** The newest tooltip text on a shown window (another popup, such as a list's drop-down, may open after it). */
    private fun windows() = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null).let { g -> g.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(g) as List<View> }
    /**
     * Scans from the end of the window list, so the newest window holding tooltip_text wins. It
     * returns null when no such window exists.
     */
    private fun tip() = windows().asReversed().firstNotNullOfOrNull { it.findViewById<TextView>(R.id.tooltip_text)?.text?.toString() }

    /** The menu's "Horizontal" turns the form into the side-by-side one, whose buy button places a limit buy. */
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @Test
    fun theHorizontalFormsBuyButtonPlacesALimitBuy() {
        // Opened from the page's buy button. The vertical form returned is discarded because
        // horizontalForm replaces it.
        val (main, _) = tradeForm("wide@example.com", { server.deposit("wide@example.com", "USDT", "1000") }, "ETH_USDT")
        val v = horizontalForm(main)
        type(v, R.id.input_buy_price, "3150"); type(v, R.id.input_buy_amount, "0.05")
        val title = DataBindingUtil.getBinding<app.databinding.FragmentTradeHorizontalBinding>(v)!!.closeLabel; val vol = v.findViewById<TextView>(R.id.base_vol)  // the buy side's "Trade vol" and its volume
        // Lays the window out again before each read, so the y position in the window reflects the
        // latest text and sizes.
        val at = { c: View -> Screens.laidOut(main); IntArray(2).also { c.getLocationInWindow(it) }[1] }
        // Passes once the buy side's volume reads 157.5 (3150 x 0.05), is shown, and starts
        // exactly title.height below the title's top, i.e. directly under it. The message reports
        // both positions when it fails.
        assertTrue("${title.text} ${at(title)}+${title.height}, ${vol.text} ${at(vol)}", Screens.idleUntil(5) {
            vol.isShown && vol.text.trim().toString().toBigDecimalOrNull()?.compareTo(BigDecimal("157.5")) == 0 && at(vol) - at(title) == title.height })
        Screens.show(main, "trade-horizontal")
        assertEquals("Available (USDT)", v.findViewById<TextView>(R.id.label_quote_available).text.toString())  // beside the buy side's 1,000
        val buy = DataBindingUtil.getBinding<app.databinding.FragmentTradeHorizontalBinding>(v)!!.buyButton
        // The side-by-side buy button must carry a label, not an empty text.
        assertTrue(buy.text.toString(), buy.text.isNotBlank())
        DataBindingUtil.getBinding<app.databinding.FragmentTradeHorizontalBinding>(v)!!.run {  // the amount labels name the coin (read "Amount (null)")
            assertEquals(List(2) { main.getString(R.string.amount_placeholder, "ETH") }, listOf(openText, lastText).map { it.text.toString() }) }
        Screens.tapOn(main, v.findViewById(R.id.label_sell_price))  // the sell side's "Price": its tooltip gives the sell range, 0.9x-2x the last price (it gave the buy side's)
        // The last price is read from the fragment's own view model, the value its tooltip is
        // computed from, rather than from the server's feed.
        val vm = androidx.fragment.app.FragmentManager.findFragment<io.nordadex.stadroid.market.presentation.trade.HorizontalTradeFragment>(v).viewModel; val last = vm.marketStatus.value!!.last
        fun range() = Regex("\\d[\\d,.]*").findAll(tip().orEmpty()).map { it.value.replace(",", "").toBigDecimal().stripTrailingZeros() }.toList()  // its min and max
        val sell = listOf("0.9", "2").map { (last * BigDecimal(it)).setScale(vm.market.value!!.priceStep.stripTrailingZeros().scale(), java.math.RoundingMode.DOWN).stripTrailingZeros() }  // floored to the price step
        // The tooltip's numbers must equal that list in order, min then max. For example, with
        // last 3000.55 and a priceStep of 0.01 (scale 2), 0.9x gives 2700.495, cut to 2700.49, and
        // 2x gives 6001.10, stripped to 6001.1.
        assertTrue("${tip()} (last $last)", Screens.idleUntil(5) { range() == sell })
        Screens.tapOn(main, buy)
        // The tap on the buy button places the 3150 x 0.05 order, freezing 157.5 USDT.
        assertTrue(usdt("wide@example.com").toString(), Screens.idleUntil(10) { usdt("wide@example.com").second.compareTo(BigDecimal("157.5")) == 0 })
    }

    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @Test  // Buy with an empty amount on the side-by-side form shows the amount's message and sends nothing (it ended the app on a worker thread)
    fun theHorizontalFormsEmptyAmountShowsItsMessageAndSendsNothing() {
        val (main, _) = tradeForm("wideempty@example.com", { server.deposit("wideempty@example.com", "USDT", "1000") }, "ETH_USDT")
        val v = horizontalForm(main)
        type(v, R.id.input_buy_amount, "")  // the amount field may hold an earlier form's amount: the user empties it
        type(v, R.id.input_buy_price, "3150")
        Screens.tapOn(main, DataBindingUtil.getBinding<app.databinding.FragmentTradeHorizontalBinding>(v)!!.buyButton)
        // The message appears as a tooltip window. On failure the window list is printed, to show
        // which popups were open.
        assertTrue("${tip()} ${windows()}", Screens.idleUntil(5) { tip() == main.getString(R.string.error_bad_amount) })
        Screens.show(main, "trade-horizontal-empty-amount")
        Screens.idleUntil(3) { false }
        // After a further pause: nothing is frozen and the activity is not finishing, so the bad
        // amount led neither to an order nor to the app closing.
        assertTrue(usdt("wideempty@example.com").toString(), usdt("wideempty@example.com").second.signum() == 0 && !main.isFinishing)
    }

    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h780dp-xxhdpi")
    @Test  // on a phone the side-by-side form, scrolled by a swipe, shows the book's asks and bids panes; its interval, picked by touches, regroups them;
    // its show type's aggregation gives each level its running total; its filter shows the buy or the sell pane alone, or both
    fun theHorizontalFormShowsTheBookAndItsIntervalRegroupsIt() {
        // No funds are needed here; the test only reads the book.
        val (main, _) = tradeForm("widebook@example.com", {})
        val v = horizontalForm(main)
        // A view counts as whole only when it is shown and its visible rectangle on screen has its
        // full width and height. Rows cut off by the screen edge or by scrolling are therefore
        // ignored.
        fun whole(it: View) = android.graphics.Rect().let { r -> it.isShown && it.getGlobalVisibleRect(r) && r.height() == it.height && r.width() == it.width }
        // Collects every wholly visible price TextView in the pane, in tree order, after removing
        // grouping commas. Text that does not parse as a number is skipped.
        fun prices(pane: Int): List<BigDecimal> { Screens.laidOut(main); val l = mutableListOf<BigDecimal>()
            find(v.findViewById(pane)) { if (it.id == R.id.price && whole(it)) (it as TextView).text.toString().replace(",", "").toBigDecimalOrNull()?.let { p -> l += p }; false }
            return l }
        // Up to 8 swipes until the control shows whole: upward when it sits below y 1000 px,
        // downward otherwise. It returns the view either way, so callers tap it even if it was
        // never reached.
        fun reach(id: Int) = v.findViewById<View>(id).also { c -> repeat(8) { if (!whole(c)) Screens.swipe(main, 540f, 1500f, if (IntArray(2).also { c.getLocationInWindow(it) }[1] > 1000) 1000f else 2000f) } }
        fun pick(id: Int, item: String) {  // the control's sheet, the item touched
            Screens.tapOn(main, reach(id)); Screens.idleUntil(2) { false }
            // The sheet is a FilterBottomSheet among the grandchildren of the current fragment.
            // The last one is taken, being the one just opened, and its dialog's decor view is
            // searched for the item.
            val sheet = Screens.current(main)!!.childFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<FilterBottomSheet>().last().dialog!!.window!!.decorView
            Screens.tapIn(sheet, find(sheet) { it is TextView && it.text.toString() == item }!!); Screens.idleUntil(2) { false } }
        pick(R.id.depth_interval, "100")
        // The server's own grouping of BTC_USDT's book at interval "100". The map's asks and bids
        // are lists of levels whose first entry is the price.
        @Suppress("UNCHECKED_CAST") val book = synchronized(server.st) { server.st.depth(server.st.markets.getValue("BTC_USDT"), "100") }
        for ((pane, side) in listOf(R.id.asks_depth_placeholder to "asks", R.id.bids_depth_placeholder to "bids")) {
            // Swipes until at least two prices of the pane show whole, giving the check below
            // something to compare.
            repeat(8) { if (prices(pane).size < 2) Screens.swipe(main, 540f, 1500f, 1000f) }
            val ps = (book[side] as List<List<BigDecimal>>).map { it[0].stripTrailingZeros() }
            // Every price shown must be one of the server's grouped levels; a price from the
            // ungrouped book would fail unless it happens to fall on a level.
            assertTrue("$side: ${prices(pane)} of $ps", Screens.idleUntil(10) { prices(pane).size > 1 && prices(pane).all { it.stripTrailingZeros() in ps } })
            Screens.show(main, "trade-horizontal-$side")
        }
        val panes = listOf(R.id.asks_depth_placeholder, R.id.bids_depth_placeholder)
        // Pairs each wholly visible row's price with its amount, commas removed. It first scrolls
        // the pane into view with reach.
        fun levels(pane: Int): List<Pair<BigDecimal, BigDecimal>> { reach(pane); Screens.laidOut(main); val l = mutableListOf<Pair<BigDecimal, BigDecimal>>()
            find(v.findViewById(pane)) { if (it.parent is RecyclerView && whole(it)) it.findViewById<TextView>(R.id.amount).text.toString().replace(",", "").toBigDecimalOrNull()?.let { a ->
                l += it.findViewById<TextView>(R.id.price).text.toString().replace(",", "").toBigDecimal() to a.stripTrailingZeros() }; false }
            return l.sortedBy { if (pane == panes[0]) it.first else -it.first } }  // the best level first
        // Each pane's levels as shown before aggregation, best first, kept as the reference for
        // the running totals.
        val own = panes.map { levels(it) }
        pick(R.id.aggregation_type, main.getString(R.string.aggregation_amount))
        for ((i, pane) in panes.withIndex()) {
            // Running totals in best-first order: amounts 1, 2 and 0.5 on the three best levels
            // become 1, 3 and 3.5. Each level then shows the sum of itself and every better level.
            var sum = BigDecimal.ZERO; val totals = own[i].map { (p, a) -> sum += a; p to sum.stripTrailingZeros() }
            // own[i].size > 1 makes sure at least one level really adds to an earlier one.
            assertTrue("${levels(pane)} of $totals", own[i].size > 1 && Screens.idleUntil(5) { levels(pane) == totals })
        }
        // The expected visibility of [asks, bids]: Buy orders keeps only the bids pane, Sell
        // orders only the asks, and Show all both. The last pick leaves the book as it started.
        for ((item, shown) in listOf(R.string.buy_orders to listOf(false, true), R.string.sell_orders to listOf(true, false), R.string.show_all to listOf(true, true))) {
            pick(R.id.depth_type_filter, main.getString(item))
            assertEquals(main.getString(item), shown, panes.map { v.findViewById<View>(it).isShown })
        }
    }

    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w780dp-h360dp-land-xxhdpi")
    @Test  // a phone turned sideways, by touches: the BTC_USDT row opens its page; the side-by-side form's order type offers the market order; a market sell of 0.002 BTC fills at the best bid
    fun aSidewaysMarketSellByTouches() {
        // 0.01 BTC deposited; 0.002 of it is sold below.
        Screens.signIn("sideways@example.com"); server.deposit("sideways@example.com", "BTC", "0.01")
        val main = Screens.openMain()
        // Each poll that finds another screen taps the markets tab and yields false. It therefore
        // keeps tapping until MarketTabsFragment is current or the wait ends.
        Screens.idleUntil { Screens.current(main) is io.nordadex.stadroid.market.presentation.marketlist.MarketTabsFragment || Screens.tapOn(main, main.findViewById(R.id.marketTabFragment)).let { false } }
        val row = Screens.marketRow(main, "BTC_USDT"); val root = main.window.decorView  // the window as the phone turned sideways has it (2340x1080 px), touched at the row's centre
        // Lays the decor view out as the sideways screen, so the row's position below matches
        // where a finger would land.
        root.measure(View.MeasureSpec.makeMeasureSpec(2340, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY)); root.layout(0, 0, 2340, 1080)
        // Asserts that the row ends above the bottom navigation's top, so the touch at the row's
        // centre lands on the row and not on the bar.
        IntArray(2).also { row.getLocationInWindow(it) }.let { at -> assertTrue("${at.toList()} ${row.height}", at[1] + row.height <= root.findViewById<View>(R.id.bottom_nav).top); Screens.touchAt(main, at[0] + row.width / 2f, at[1] + row.height / 2f) }
        assertTrue(Screens.idleUntil(10) { (Screens.current(main) as? io.nordadex.stadroid.market.presentation.MarketFragment)?.view != null })
        // The form is first opened from the page's sell button and then switched to the
        // side-by-side form.
        Screens.tapOn(main, main.findViewById(R.id.market_sell_order))
        val v = horizontalForm(main)
        fun reach(c: View) = c.also { repeat(12) { Screens.laidOut(main); val r = android.graphics.Rect(); if (!(c.getGlobalVisibleRect(r) && r.height() == c.height)) IntArray(2).also { c.getLocationInWindow(it) }.let { at -> Screens.swipe(main, at[0] + 10f, 800f, if (at[1] > 800) 400f else 1000f) } } }  // the form scrolled by swipes until [c] shows whole
        Screens.tapOn(main, reach(v.findViewById(R.id.order_type)))
        Screens.idleUntil(2) { false }
        // The order type's sheet, found as in pick above: the last FilterBottomSheet among the
        // current fragment's grandchildren.
        val sheet = Screens.current(main)!!.childFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<FilterBottomSheet>().last().dialog!!.window!!.decorView
        Screens.tapIn(sheet, find(sheet) { it is TextView && it.text.toString() == main.getString(R.string.market_order) }!!)
        Screens.idleUntil(2) { false }
        type(v, R.id.input_sell_amount, "0.002")
        Screens.show(main, "trade-horizontal-sideways-market-sell")
        reach(DataBindingUtil.getBinding<app.databinding.FragmentTradeHorizontalBinding>(v)!!.sellButton)
        val m = server.st.markets.getValue("BTC_USDT")
        // The expected proceeds, read before the tap: the best bid times 0.002, cut to 8 decimals.
        // For example, a best bid of 60000 gives 120.00000000. The test expects the whole amount
        // to fill at that one bid.
        val money = synchronized(server.st) { m.bids.maxOf { it.price!! } }.multiply(BigDecimal("0.002")).setScale(8, java.math.RoundingMode.DOWN)
        Screens.tapOn(main, DataBindingUtil.getBinding<app.databinding.FragmentTradeHorizontalBinding>(v)!!.sellButton)
        // BTC: 0.01 - 0.002 = 0.008 available and nothing frozen, so no part of the market order
        // is left resting.
        assertTrue("${server.balanceOf("sideways@example.com", "BTC")}", Screens.idleUntil(10) { server.balanceOf("sideways@example.com", "BTC").let { it.first.compareTo(BigDecimal("0.008")) == 0 && it.second.signum() == 0 } })
        // The taker fee is taken from the proceeds and cut to 8 decimals; with 120 and a taker
        // rate of 0.001 the user gets 119.88. Both sides use scale 8 because BigDecimal equality
        // also compares scale.
        assertEquals(money - (money * m.taker).setScale(8, java.math.RoundingMode.DOWN), usdt("sideways@example.com").first.setScale(8))
    }

    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @Test  // on a 1080x2340 screen the seek bar leaves the price and amount fields on the screen
    fun thePriceAndAmountFieldsShowOnAPhoneScreen() {
        val (main, form) = tradeForm("fields@example.com", {})
        Screens.show(main, "trade-form-fields")
        for (id in listOf(R.id.input_price, R.id.input_amount)) {
            // Each input is a layout holding an inner EditText; its own position and height are
            // what a user sees.
            val field = form.requireView().findViewById<View>(id).findViewById<EditText>(R.id.input)
            val at = IntArray(2).also { field.getLocationInWindow(it) }
            // The field's bottom must lie within the 2340 px screen, and the field must have
            // height, i.e. it was neither hidden nor pushed off the screen.
            assertTrue("${main.resources.getResourceEntryName(id)} at ${at[1]}, ${field.height} px high", field.isShown && field.height > 0 && at[1] + field.height <= 2340)
        }
    }

    @Test
    fun theTradeScreensStarMakesTheMarketAFavourite() {
        val (main, _) = tradeForm("star@example.com", {})
        // The star is the trade page binding's searchButton, the view a user taps.
        val star = (Screens.current(main) as io.nordadex.stadroid.market.presentation.trade.TradeFragment).viewDataBinding.searchButton
        star.performClick()
        fun favs() = synchronized(server.st) { server.st.findUser("star@example.com")!!.favorites.toSet() }
        // Names the drawable's source resource through its shadow, so the check compares resource
        // names, not pixels.
        fun shown() = star.drawable?.let { main.resources.getResourceEntryName(org.robolectric.Shadows.shadowOf(it).createdFromResId) }
        // Waits for the server to record the favourite, then idles so the icon can catch up before
        // it is read.
        assertTrue("${favs()}", Screens.idleUntil(10) { "BTC_USDT" in favs() }); Screens.idleUntil(2) { false }
        assertEquals("ic_star_fill", shown())
        star.performClick()  // tapped again: unstarred, the outline again (it stayed filled)
        assertTrue("${favs()}", Screens.idleUntil(10) { "BTC_USDT" !in favs() }); Screens.idleUntil(2) { false }
        assertEquals("ic_star_outline", shown())
    }

    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @Test  // the order type, tapped where it shows its title, offers the market order: a market buy, then a market sell
    fun marketBuyAndSellAfterTappingTheOrderType() {
        val (main, form) = tradeForm("market@example.com", { server.deposit("market@example.com", "USDT", "1000") })
        val v = form.requireView()
        fun amount() = v.findViewById<View>(R.id.input_amount).findViewById<EditText>(R.id.input)
        // Screens.text dumps the screen's text; before any change the order type reads as a limit
        // order.
        assertTrue(Screens.text(main), Screens.text(main).contains("text '${main.getString(R.string.limit_order)}'"))
        Screens.tapOn(main, v.findViewById(R.id.buy))
        Screens.tapOn(main, v.findViewById(R.id.order_type))
        Screens.idleUntil(3) { false }
        // The sheet opened by the order type is a child of the form's own fragment manager.
        val sheet = form.childFragmentManager.fragments.first { it is FilterBottomSheet } as FilterBottomSheet
        // Laid out 20000 px tall, so the Market order row exists however long the sheet's list is.
        row(sheet.dialog!!.window!!.decorView, main.getString(R.string.market_order), 20000)!!.performClick()
        Screens.idleUntil(2) { false }
        assertTrue(amount().hint.toString(), amount().hint.contains("USDT"))  // the amount is labelled in USDT: 50 USDT spends 50 USDT
        type(v, R.id.input_amount, "50")
        Screens.show(main, "trade-market-buy")
        assertTrue(Screens.text(main), Screens.text(main).contains("text '${main.getString(R.string.market_order)}'"))
        Screens.tapOn(main, v.findViewById(R.id.place_order))
        // Waits until some BTC has been bought, then reads that amount as the reference for the
        // sell.
        Screens.idleUntil(10) { server.balanceOf("market@example.com", "BTC").first.signum() > 0 }
        val btc = server.balanceOf("market@example.com", "BTC").first
        // At least 0.0007 BTC bought and about 50 USDT spent of 1000. The small tolerance allows
        // for the fill's rounding.
        assertTrue("$btc ${usdt("market@example.com")}", btc > BigDecimal("0.0007") && (BigDecimal("950") - usdt("market@example.com").first).abs() < BigDecimal("0.01"))  // the book's steps leave cents
        Screens.tapOn(main, v.findViewById(R.id.sell))  // the type stays Market: the amount is in BTC
        Screens.idleUntil(2) { false }
        type(v, R.id.input_amount, "0.0005")
        Screens.tapOn(main, v.findViewById(R.id.place_order))
        // Available BTC must drop by exactly 0.0005, the sell's amount.
        assertTrue("${server.balanceOf("market@example.com", "BTC")}", Screens.idleUntil(10) { (btc - server.balanceOf("market@example.com", "BTC").first).compareTo(BigDecimal("0.0005")) == 0 })
        // Selling some BTC must raise available USDT above 960, i.e. the sell paid out more than
        // the 10 it needs beyond 950.
        assertTrue(usdt("market@example.com").toString(), usdt("market@example.com").first > BigDecimal("960"))
    }

    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @Test  // "-" beside each field lowers its value and "+" raises it, each tapped where it shows
    fun minusLowersAndPlusRaisesThePriceAndTheAmount() {
        val (main, form) = tradeForm("steps@example.com", { server.deposit("steps@example.com", "USDT", "1000") }, "ETH_USDT")
        val v = form.requireView()
        Screens.tapOn(main, v.findViewById(R.id.buy))
        // The amount gets a value first, so the amount's steppers have a number to change.
        type(v, R.id.input_amount, "0.05")
        Screens.show(main, "trade-steps")
        for (id in listOf(R.id.input_price, R.id.input_amount)) {
            val field = v.findViewById<View>(id)
            fun value() = field.findViewById<EditText>(R.id.input).text.toString().replace(",", "").toBigDecimal()
            val before = value()
            // One tap on decrease must lower the value, parsed with grouping commas removed.
            Screens.tapOn(main, field.findViewById(R.id.decrease)); Screens.idleUntil(1) { false }
            assertTrue("${main.resources.getResourceEntryName(id)}: $before -> ${value()}", value() < before)
            // Two taps on increase must take the value above where it began, even after the
            // earlier step down.
            repeat(2) { Screens.tapOn(main, field.findViewById(R.id.increase)); Screens.idleUntil(1) { false } }
            assertTrue("${main.resources.getResourceEntryName(id)}: $before -> ${value()}", value() > before)
        }
    }

    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @Test  // the form's "Available" shows the balance of the side's currency
    fun availableShowsTheBalance() {
        val (main, form) = tradeForm("avail@example.com", { server.deposit("avail@example.com", "USDT", "1234"); server.deposit("avail@example.com", "BTC", "0.4321") })
        val available = form.requireView().findViewById<TextView>(R.id.available); val label = form.requireView().findViewById<TextView>(R.id.label_available)
        // The third entry switches back to Buy, checking that the label follows the side both ways
        // and not only on the first switch.
        for ((side, coin, amount) in listOf(Triple(R.id.buy, "USDT", "1,234"), Triple(R.id.sell, "BTC", "0.4321"), Triple(R.id.buy, "USDT", "1,234"))) {  // Buy, Sell, Buy: the label names the coin of the balance beside it
            Screens.tapOn(main, form.requireView().findViewById(side))
            // The balance is matched with contains, since the view may add text such as the coin
            // around the formatted number.
            assertTrue("'${label.text}' '${available.text}'", Screens.idleUntil { label.text.toString() == "Available ($coin)" && available.text.contains(amount) })
        }
        Screens.show(main, "trade-available")
        assertTrue("${available.width}x${available.height}", available.isShown && available.width > 0 && available.height > 0)
    }

    @Test  // after Sell then Buy, the Buy toggle is the highlighted one, as the button's side
    fun theTogglesFollowTheSide() {
        val (main, form) = tradeForm("toggles@example.com", {})
        val v = form.requireView()
        // The toggles are CompoundButtons, so their checked state shows which side is chosen.
        val buy = v.findViewById<android.widget.CompoundButton>(R.id.buy); val sell = v.findViewById<android.widget.CompoundButton>(R.id.sell)
        Screens.tapOn(main, sell); Screens.idleUntil(2) { false }
        assertTrue("buy ${buy.isChecked} sell ${sell.isChecked}", sell.isChecked && !buy.isChecked)
        // The fill colour the background's tint list gives for the checked state; 0 when the state
        // has no colour.
        fun fill(b: View) = (b.background as com.google.android.material.shape.MaterialShapeDrawable).tintList!!.getColorForState(intArrayOf(android.R.attr.state_checked), 0)
        assertEquals(listOf(R.color.market_buy_button_background_checked, R.color.market_sell_button_background_checked).map { main.getColor(it) }, listOf(fill(buy), fill(sell)))  // checked, Buy fills green and Sell red
        Screens.tapOn(main, buy); Screens.idleUntil(2) { false }
        val button = v.findViewById<TextView>(R.id.place_order).text.toString()
        // After switching back to Buy, only Buy is checked and the place button's label starts
        // with the Buy word.
        assertTrue("buy ${buy.isChecked} sell ${sell.isChecked} '$button'", buy.isChecked && !sell.isChecked && button.startsWith(main.getString(R.string.buy)))
    }

    @Test
    fun aRefusedOrderShowsTheServersReasonInItsTooltip() {
        // 580.5 USDT against a buy of 1 ETH at 3200, which costs 3200 USDT.
        val (main, form) = tradeForm("poor@example.com", { server.deposit("poor@example.com", "USDT", "580.5") }, "ETH_USDT")
        form.requireView().findViewById<View>(R.id.buy).performClick()
        type(form.requireView(), R.id.input_price, "3200"); type(form.requireView(), R.id.input_amount, "1")
        form.requireView().findViewById<View>(R.id.place_order).performClick()
        // The refusal reaches the user as the localized "balance not enough" tooltip.
        assertTrue("${tip()}", Screens.idleUntil(10) { tip() == main.getString(R.string.balance_not_enough) })
        // The app stays open and the available USDT is unchanged at 580.5.
        assertTrue(!main.isFinishing && usdt("poor@example.com").first.compareTo(BigDecimal("580.5")) == 0)
    }

    @Test
    fun anEmptyPriceShowsItsMessageAndSendsNothing() {
        val (main, form) = tradeForm("empty@example.com", { server.deposit("empty@example.com", "USDT", "1000") })
        form.requireView().findViewById<View>(R.id.buy).performClick()
        // The price is emptied while the amount is valid, so only the price can cause the message.
        type(form.requireView(), R.id.input_price, ""); type(form.requireView(), R.id.input_amount, "0.001")
        form.requireView().findViewById<View>(R.id.place_order).performClick()
        // Waits for an AlertDialog that is showing, instead of a tooltip.
        assertTrue(Screens.idleUntil(10) { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true })
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.findViewById<TextView>(android.R.id.message)!!.text.isNotBlank())
        Screens.show(dialog.window!!.decorView, "trade-empty-price", "dialog")
        // No USDT is frozen and the activity keeps running.
        assertTrue(usdt("empty@example.com").toString(), usdt("empty@example.com").second.signum() == 0 && !main.isFinishing)
    }

    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @Test
    fun orderHistoryCancelsOneOrderThenAllOthers() {
        Screens.signIn("history@example.com"); server.deposit("history@example.com", "USDT", "1000")
        synchronized(server.st) {
            val u = server.st.findUser("history@example.com")!!
            // Orders are placed on the server directly before the page opens: 0.001 BTC at 61000
            // freezes 61 USDT and 0.01 ETH at 3100 freezes 31, 92 in all.
            server.st.place(u, server.st.markets.getValue("BTC_USDT"), "buy", "limit", BigDecimal("0.001"), BigDecimal("61000"), false)
            server.st.place(u, server.st.markets.getValue("ETH_USDT"), "buy", "limit", BigDecimal("0.01"), BigDecimal("3100"), false)
        }
        // Opens My Orders with a Bundle holding tab "0" and showCancelAllOrders set to true.
        val main = Screens.openMain(R.id.myOrdersFragment, Bundle().apply { putString("tabIndex", "0"); putBoolean("showCancelAllOrders", true) })
        // Rows are found by prices as the list formats them, with grouping commas, e.g. 61000
        // shows as "61,000".
        Screens.idleUntil(15) { row(main.window.decorView, "61,000", 20000) != null && row(main.window.decorView, "3,100", 20000) != null }
        Screens.show(main, "orders-open")
        val cancel = row(main.window.decorView, "3,100", 20000)!!.findViewById<TextView>(R.id.cancel_order)
        assertEquals(main.getString(R.string.cancel), cancel.text.toString())  // each row's cancel button shows its word
        cancel.performClick()
        // Cancelling the ETH order releases its 31 USDT, leaving the BTC order's 61 frozen.
        Screens.idleUntil(10) { usdt("history@example.com").second.compareTo(BigDecimal("61")) == 0 }
        assertTrue(usdt("history@example.com").toString(), usdt("history@example.com").second.compareTo(BigDecimal("61")) == 0)
        // The open orders list is the ActiveOrderListFragment among the current fragment's
        // children; its cancel-all label is clicked.
        val open = Screens.current(main)!!.childFragmentManager.fragments.first { it is io.nordadex.stadroid.dashboard.presentation.ActiveOrderListFragment }
        open.requireView().findViewById<View>(R.id.label_cancel_all_orders).performClick()
        Screens.idleUntil(2) { false }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming the dialog's positive button cancels the remaining order, so nothing stays
        // frozen.
        Screens.idleUntil(10) { usdt("history@example.com").second.signum() == 0 }
        // All 1000 USDT is available again.
        assertTrue(usdt("history@example.com").toString(), usdt("history@example.com").first.compareTo(BigDecimal("1000")) == 0)
    }

    @Test
    @Config(qualifiers = "w1080dp-h2340dp")  // the width row() lays out at, so the tab pager keeps its pages in place (it rebound its page's reused fragment: "Design assumption violated")
    fun completedTabShowsTheUsersFilledOrder() {
        Screens.signIn("filled@example.com"); server.deposit("filled@example.com", "USDT", "1000")
        // A buy of 0.001 BTC at 200000, which the test then expects to find on the tab opened with
        // index "1".
        synchronized(server.st) { server.st.run { place(findUser("filled@example.com")!!, markets.getValue("BTC_USDT"), "buy", "limit", BigDecimal("0.001"), BigDecimal("200000"), false) } }
        val main = Screens.openMain(R.id.myOrdersFragment, Bundle().apply { putString("tabIndex", "1"); putBoolean("showCancelAllOrders", true) })
        // The row is matched by its limit price as formatted, "200,000".
        assertTrue(Screens.text(main), Screens.idleUntil { row(main.window.decorView, "200,000", 20000) != null })  // its limit price
        Screens.show(main, "orders-completed")
    }

    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @Test  // the filter button's sheet: the user picks sell orders and applies; the completed tab keeps only the sell
    @Config(qualifiers = "w1080dp-h2340dp")  // as completedTabShowsTheUsersFilledOrder
    fun completedOrdersFilterBySide() {
        Screens.signIn("sides@example.com"); server.deposit("sides@example.com", "USDT", "1000"); server.deposit("sides@example.com", "BTC", "0.01")
        synchronized(server.st) { server.st.run { val u = findUser("sides@example.com")!!; val m = markets.getValue("BTC_USDT")
            // Two orders: a buy of 0.001 BTC at 200000 and a sell of 0.005 BTC at 1234. The user
            // holds 0.01 BTC, enough for the sell.
            place(u, m, "buy", "limit", BigDecimal("0.001"), BigDecimal("200000"), false); place(u, m, "sell", "limit", BigDecimal("0.005"), BigDecimal("1234"), false) } }
        val main = Screens.openMain(R.id.myOrdersFragment, Bundle().apply { putString("tabIndex", "1") })
        // Reads the fragment view model's current list, so the waits count the orders the list
        // holds rather than the rows drawn.
        val orders = { (Screens.current(main) as MyOrdersFragment).viewModel.ordersState.value.list }
        Screens.idleUntil { orders().size == 2 }; Screens.idleUntil(1) { false }
        // With no filter set, the edit filter button is gone.
        assertEquals(View.GONE, main.findViewById<View>(R.id.btn_edit_filter).visibility)
        assertTrue(Screens.text(main), row(main.window.decorView, "200,000", 20000) != null && row(main.window.decorView, "1,234", 20000) != null)
        main.findViewById<View>(R.id.btn_filter).performClick()
        var sheet: OrdersFilterBottomSheetFragment? = null
        Screens.idleUntil { sheet = Screens.current(main)!!.childFragmentManager.fragments.firstOrNull { it is OrdersFilterBottomSheetFragment } as OrdersFilterBottomSheetFragment?; sheet?.view != null }
        // The sell chip is picked before the sheet is captured and its button labels are checked.
        sheet!!.requireView().findViewById<View>(R.id.order_side_sell).performClick()
        Screens.show(sheet!!.requireView(), "orders-filter-sheet", "sheet")
        DataBindingUtil.getBinding<OrderFilterBinding>(sheet!!.requireView())!!.run {  // the sheet's buttons show their words
            assertEquals(listOf(R.string.apply_filters, R.string.select_market).map { main.getString(it) }, listOf(applyButton, selectMarketButton).map { it.text.toString() }) }
        DataBindingUtil.getBinding<OrderFilterBinding>(sheet!!.requireView())!!.applyButton.performClick()
        // Waits until applying the filter leaves a single order, then idles so the rows redraw.
        Screens.idleUntil { orders().size == 1 }; Screens.idleUntil(1) { false }
        // The sheet has closed, the buy at 200,000 is gone, and the sell at 1,234 remains.
        assertTrue(Screens.text(main), !sheet!!.isAdded && row(main.window.decorView, "200,000", 20000) == null && row(main.window.decorView, "1,234", 20000) != null)
        // a filter set: the filter button gets its badge and the edit button shows
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.btn_edit_filter).visibility)
    }

    @Test
    fun tradeScreenListsTheUsersOpenOrderAndCancelsIt() {
        val (main, _) = tradeForm("mine@example.com", { server.deposit("mine@example.com", "USDT", "1000")
            // The order is placed inside funds, i.e. before the trade page opens and loads its
            // list.
            synchronized(server.st) { server.st.run { place(findUser("mine@example.com")!!, markets.getValue("BTC_USDT"), "buy", "limit", BigDecimal("0.001"), BigDecimal("61000"), false) } } })
        // With cancel_order required, a book level at 61,000 cannot stand in for the order's row.
        assertTrue(Screens.text(main), Screens.idleUntil { row(main.window.decorView, "61,000", 20000, R.id.cancel_order) != null })
        Screens.show(main, "trade-open-orders")
        row(main.window.decorView, "61,000", 20000, R.id.cancel_order)!!.findViewById<View>(R.id.cancel_order).performClick()
        // Cancelling releases the 61 USDT, leaving nothing frozen.
        assertTrue(usdt("mine@example.com").toString(), Screens.idleUntil(10) { usdt("mine@example.com").second.signum() == 0 })
    }

    @Test  // an order placed after the list loaded (the websocket's insert) is cancelled from its row
    fun aJustPlacedOrderIsCancelledFromTheOpenOrdersList() {
        val (main, form) = tradeForm("placed@example.com", { server.deposit("placed@example.com", "USDT", "1000") })
        form.requireView().findViewById<View>(R.id.buy).performClick()
        // 60000 x 0.001 freezes 60 USDT once placed through the form.
        type(form.requireView(), R.id.input_price, "60000"); type(form.requireView(), R.id.input_amount, "0.001")
        form.requireView().findViewById<View>(R.id.place_order).performClick()
        // The order's row, with its Cancel, must appear in the list that was already loaded.
        assertTrue(Screens.text(main), Screens.idleUntil { row(main.window.decorView, "60,000", 20000, R.id.cancel_order) != null })
        row(main.window.decorView, "60,000", 20000, R.id.cancel_order)!!.findViewById<View>(R.id.cancel_order).performClick()
        assertTrue(usdt("placed@example.com").toString(), Screens.idleUntil(10) { usdt("placed@example.com").second.signum() == 0 })
    }

    /** Swipes the page up until [c] shows whole in the window ([tall] px high), as a user scrolls to it. */
    private fun reach(main: MainActivity, c: View, tall: Int = 2340): View {
        // Besides showing whole, the view's visible bottom must lie within tall px, so a view laid
        // out past the screen does not count.
        fun whole() = android.graphics.Rect().let { r -> Screens.laidOut(main); c.isShown && c.getGlobalVisibleRect(r) && r.height() == c.height && r.bottom <= tall }
        // Up to 12 upward swipes from 70% to 35% of the height; on a 2340 px screen that is from
        // 1638 to 819 px.
        repeat(12) { if (!whole()) Screens.swipe(main, 540f, tall * 0.7f, tall * 0.35f) }
        // Fails with the view's resource name and window position if it never shows whole.
        assertTrue("${main.resources.getResourceEntryName(c.id)} not reached: at ${IntArray(2).also { c.getLocationInWindow(it) }.toList()} of $tall px", whole())
        return c
    }
    /** The open orders list's row of the order at [price], with its Cancel. */
    private fun openOrder(main: MainActivity, price: String) = Screens.laidOut(main).let { find(main.window.decorView) { it.parent is RecyclerView && it.isShown && it.findViewById<View>(R.id.cancel_order) != null && find(it) { t -> t is TextView && t.text.contains(price) } != null } }

    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h780dp-xxhdpi")
    @Test  // on a phone the trade page, swiped up, brings its open orders into reach: a limit buy placed far from the market is cancelled by a touch on its row's Cancel
    fun anOpenOrderIsCancelledByTouchesOnThePhonesTradePage() {
        val (main, form) = tradeForm("cancelme@example.com", { server.deposit("cancelme@example.com", "USDT", "1000") })
        val v = form.requireView()
        // the suggestion: the book's best price on the side the order would meet, the ask on Buy, the bid on Sell
        val suggestion = v.findViewById<TextView>(R.id.text_best_price_suggestion)
        // Parses the suggestion's first word, commas removed, and polls until it equals the value
        // [best] takes from BTC_USDT's book under the lock.
        fun suggests(best: (stubs.server.Mkt) -> BigDecimal) = Screens.idleUntil(5) { suggestion.text.toString().substringBefore(' ').replace(",", "").toBigDecimalOrNull()
            ?.compareTo(synchronized(server.st) { best(server.st.markets.getValue("BTC_USDT")) }) == 0 }
        Screens.tapOn(main, v.findViewById(R.id.sell))
        // On Sell the suggestion must equal the highest bid.
        assertTrue("${suggestion.text}", suggests { m -> m.bids.maxOf { it.price!! } })
        Screens.tapOn(main, v.findViewById(R.id.buy))
        type(v, R.id.input_price, "60000"); type(v, R.id.input_amount, "0.001")
        // On Buy it must equal the lowest ask, even after a price and an amount have been typed.
        assertTrue("${suggestion.text}", suggests { m -> m.asks.minOf { it.price!! } })
        assertEquals("60", (reach(main, v.findViewById(R.id.quote_vol)) as TextView).text.trim())  // the order's total (Trade vol: 60000 x 0.001) shows on the screen
        val label = find(v) { it is TextView && it.isShown && it.text.startsWith(main.getString(R.string.trade_vol)) } as TextView; val vol = v.findViewById<View>(R.id.quote_vol)  // the shown "Trade vol (USDT)"
        val at = { c: View -> IntArray(2).also { c.getLocationInWindow(it) }[1] }
        // The volume must start at most one label height below the label's bottom, i.e. right
        // under it and not overlapping it.
        assertTrue("label ${at(label)}+${label.height}, volume ${at(vol)}", vol.isShown && at(vol) - at(label) - label.height in 0..label.height)  // the volume right under its label
        Screens.tapOn(main, reach(main, label))  // it opens its min/max tooltip, on the screen
        // The newest shown window that holds a tooltip text view, i.e. the popup the tap opened.
        val popup = { windows().lastOrNull { it.isShown && it.findViewById<View>(R.id.tooltip_text) != null } }
        Screens.idleUntil(2) { popup() != null }
        // The popup's x comes from its window layout params; null if the window has other params.
        val x = (popup()?.layoutParams as? android.view.WindowManager.LayoutParams)?.x
        // The tooltip must start with the min-volume text, and the popup must lie within the 1080
        // px screen width on both sides.
        assertTrue("${tip()} at x $x", tip()?.startsWith(main.getString(R.string.min_vol)) == true && x != null && x >= 0 && x + popup()!!.width <= 1080)
        Screens.show(main, "trade-phone-limit-buy-total")
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))  // the swiped form comes to rest before the touch
        Screens.tapOn(main, reach(main, v.findViewById(R.id.place_order)))
        // Waits until 60 USDT is frozen and the order's row, with its Cancel, has appeared.
        assertTrue(usdt("cancelme@example.com").toString(), Screens.idleUntil(10) { usdt("cancelme@example.com").second.compareTo(BigDecimal("60")) == 0 && openOrder(main, "60,000") != null })
        // The Cancel is scrolled into view before the touch, as on the phone the list lies below
        // the form.
        Screens.tapOn(main, reach(main, openOrder(main, "60,000")!!.findViewById(R.id.cancel_order)))
        Screens.show(main, "trade-phone-open-orders")
        (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }?.let { Screens.tapIn(it.window!!.decorView, it.getButton(DialogInterface.BUTTON_POSITIVE)) }  // confirmed if asked
        // After the cancel all 1000 USDT is available and nothing is frozen.
        assertTrue(usdt("cancelme@example.com").toString(), Screens.idleUntil(10) { usdt("cancelme@example.com").let { it.first.compareTo(BigDecimal("1000")) == 0 && it.second.signum() == 0 } })
    }

    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h780dp-xxhdpi")
    @Test  // upright, Buy with an empty amount shows the amount's message (it ended on a worker thread and left Buy disabled); a valid limit buy after it goes through
    fun anEmptyAmountShowsItsMessageThenAValidOrderGoesThrough() {
        val (main, form) = tradeForm("emptyamount@example.com", { server.deposit("emptyamount@example.com", "USDT", "1000") })
        val v = form.requireView()
        // Buy is tapped first, so the empty amount is judged on the buy side.
        Screens.tapOn(main, v.findViewById(R.id.buy))
        type(v, R.id.input_amount, ""); type(v, R.id.input_price, "60000")  // the amount field may hold an earlier form's amount: the user empties it
        Screens.tapOn(main, reach(main, v.findViewById(R.id.place_order)))
        // The tooltip must read the localized bad-amount message.
        assertTrue("${tip()}", Screens.idleUntil(5) { tip() == main.getString(R.string.error_bad_amount) })
        Screens.show(main, "trade-empty-amount")
        // The amount is typed into the same form, with no reopening, so a form left in a bad state
        // would fail here.
        type(v, R.id.input_amount, "0.001")
        Screens.tapOn(main, reach(main, v.findViewById(R.id.place_order)))
        // 60000 x 0.001 = 60 USDT frozen means the order went through.
        assertTrue(usdt("emptyamount@example.com").toString(), Screens.idleUntil(10) { usdt("emptyamount@example.com").second.compareTo(BigDecimal("60")) == 0 })
    }

    @Test
    fun tradeScreenListsOnlyItsOwnMarketsOpenOrders() {
        val (main, _) = tradeForm("two@example.com", { server.deposit("two@example.com", "USDT", "1000")
            synchronized(server.st) { server.st.run { findUser("two@example.com")!!.let { u ->
                place(u, markets.getValue("BTC_USDT"), "buy", "limit", BigDecimal("0.001"), BigDecimal("61000"), false)
                // Two orders on different markets, placed before the BTC_USDT trade page opens.
                place(u, markets.getValue("ETH_USDT"), "buy", "limit", BigDecimal("0.01"), BigDecimal("3100"), false) } } } })
        // An open-orders row at [price]; requiring cancel_order keeps book levels out.
        fun open(price: String) = row(main.window.decorView, price, 20000, R.id.cancel_order)
        // Its count and rows: BTC_USDT's order, not ETH_USDT's
        assertTrue(Screens.text(main), Screens.idleUntil { open("61,000") != null && Screens.text(main).let { "Active orders (1)" in it && "(ETH/USDT)" !in it } })
    }

    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @Test  // the orders filter sheet's three "All" chips read their word
    @Config(qualifiers = "w1080dp-h2340dp")  // as completedTabShowsTheUsersFilledOrder
    fun ordersFilterSheetsAllChipsReadTheirWord() {
        // A signed-in user without funds or orders; the check concerns only the sheet's chips.
        Screens.signIn("chips@example.com")
        val main = Screens.openMain(R.id.myOrdersFragment, Bundle().apply { putString("tabIndex", "1") })
        // Idles so the My Orders page settles before its filter button is tapped.
        Screens.idleUntil(2) { false }
        Screens.tapOn(main, main.findViewById(R.id.btn_filter))
        var sheet: OrdersFilterBottomSheetFragment? = null
        // Polls for the OrdersFilterBottomSheetFragment among the current fragment's children,
        // assigning sheet as a side effect, until its view exists.
        Screens.idleUntil { sheet = Screens.current(main)!!.childFragmentManager.fragments.firstOrNull { it is OrdersFilterBottomSheetFragment } as OrdersFilterBottomSheetFragment?; sheet?.view != null }
        Screens.show(sheet!!.requireView(), "orders-filter-all-chips", "sheet")
        val chips = listOf(R.id.market_type_all, R.id.order_side_all, R.id.order_type_all).map { sheet!!.requireView().findViewById<TextView>(it) }
        // Each of the three chips must read the localized All word, be shown, and be wider than it
        // is tall.
        assertTrue(chips.map { "'${it.text}' ${it.width}" }.toString(), chips.all { it.text.toString() == main.getString(R.string.filter_all) && it.isShown && it.width > it.height })
    }

    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @Test  // below Buy the form shows the book on the phone's screen: rows of asks above the best price, rows of bids below it; each input once
    fun theFormShowsTheBooksAsksAndBidsBelowBuy() {
        val (main, form) = tradeForm("book@example.com", {})
        val v = form.requireView()
        // Counts the views with each input's id in the form's tree; each must occur exactly once.
        for (id in listOf(R.id.input_price, R.id.input_amount, R.id.input_stop, R.id.input_oco)) {
            var n = 0; find(v) { if (it.id == id) n++; false }
            assertEquals(main.resources.getResourceEntryName(id), 1, n) }
        fun whole(it: View): Boolean {  // on the phone's screen, not cut off by the form's container or another parent
            var top = 0; var c = it
            // Walks up the parents, adding each view's top less its parent's scrollY. The view
            // fails as soon as it starts above a parent or ends below its height, which catches
            // rows cut off inside a container.
            while (c.parent is View) { val p = c.parent as View; top += c.top - p.scrollY; if (top < 0 || top + it.height > p.height) return false; c = p }
            return it.isShown && it.height > 0 && top + it.height <= 2340 }
        // Collects the pane's price texts that pass whole, parsed with commas removed; unparseable
        // text is skipped.
        fun prices(pane: Int): List<BigDecimal> { Screens.laidOut(main); val l = mutableListOf<BigDecimal>()
            find(v.findViewById(pane)) { if (it.id == R.id.price && whole(it))
                (it as TextView).text.toString().replace(",", "").toBigDecimalOrNull()?.let { p -> l += p }; false }
            return l }
        // Polls until both panes show at least two whole prices.
        assertTrue("asks ${prices(R.id.asks_depth_placeholder)} bids ${prices(R.id.bids_depth_placeholder)}",
            Screens.idleUntil(10) { prices(R.id.asks_depth_placeholder).size > 1 && prices(R.id.bids_depth_placeholder).size > 1 })
        Screens.show(main, "trade-book")
        // Every ask shown lies above every bid shown, and the depth filter control is whole on the
        // screen.
        assertTrue(prices(R.id.asks_depth_placeholder).min() > prices(R.id.bids_depth_placeholder).max() && whole(v.findViewById(R.id.depth_type_filter)))
        // The window y of a view in the form, found by its id.
        val at = { id: Int -> IntArray(2).also { v.findViewById<View>(id).getLocationInWindow(it) }[1] }
        // each side's bars measure its rows' amounts against the largest amount among its rows shown
        for (pane in listOf(R.id.asks_depth_placeholder, R.id.bids_depth_placeholder)) {
            val list = v.findViewById<View>(pane).findViewById<RecyclerView>(R.id.list_depths)
            // Only rows lying wholly inside the list's bounds are compared, each as its amount and
            // its progress bar's value.
            val bars = (0 until list.childCount).map { list.getChildAt(it) }.filter { it.top >= 0 && it.bottom <= list.height }.map { r ->
                r.findViewById<TextView>(R.id.amount).text.toString().replace(",", "").toFloat() to r.findViewById<com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar>(R.id.progressbar).progress }
            // Each bar is its amount as a percentage of the largest amount shown, within 2.
            // Amounts 0.5 and 2 give 25 and 100.
            bars.forEach { (amount, bar) -> assertEquals("$bars", amount / bars.maxOf { it.first } * 100, bar, 2f) }
        }
        // Top to bottom: the place button, then the asks, the best price, and the bids.
        assertTrue(at(R.id.place_order) < at(R.id.asks_depth_placeholder) && at(R.id.asks_depth_placeholder) < at(R.id.best_price) && at(R.id.best_price) < at(R.id.bids_depth_placeholder))
    }

    @Test  // a trade page whose market is not in yet (as a second page starts): the form's market observer, as the form
    // joins it (VerticalTradeFragment: viewModel.market -> FragmentResultObserver kind 3), takes no market without throwing
    fun aTradeFormTakesNoMarketYet() {
        val (_, form) = tradeForm("second@example.com", {})
        // Calls the observer directly with a null market. The test passes as long as no exception
        // escapes onChanged.
        app.authentication.register.FragmentResultObserver<Market?>(form, form.requireView(), 3).onChanged(null)
    }
}
