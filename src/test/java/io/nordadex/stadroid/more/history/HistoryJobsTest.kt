/*
 * Robolectric tests that drive the app's transaction, swap and order history screens end to end.
 * Each test puts data on Screens.server, either by writing rows into Screens.server.st or through
 * its HTTP API. It then opens the app, moves through it by tapping views, waits with
 * Screens.idleUntil until the expected text is laid out, and checks the view tree or the list
 * adapter's items. Private helpers walk the view hierarchy, make swaps and withdraws, touch views
 * at their centre, and drive the filter sheets and the Material date range picker. Every direct
 * read or write of Screens.server.st is done while holding its monitor.
 */
package io.nordadex.stadroid.more.history

import com.exbito.app.R
import io.nordadex.stadroid.AppStartRunner
import io.nordadex.stadroid.Screens
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode

/**
 * With a PAUSED looper, work posted to the main looper runs only when the test lets it idle, which
 * is why nearly every step is followed by a Screens.idleUntil call.
 */
@RunWith(AppStartRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class HistoryJobsTest {
    /** More -> transaction history: the withdraw's row opens its detail, whose receipt shows its amount on the screen and
     *  whose Share, tapped where it shows, opens the receipt's image in the share viewer. */
    @Test
    fun transactionHistoryRowOpensItsDetailAndSharesTheReceipt() {
        // Signing in comes first because withdraw looks the user up by email with findUser!!, and
        // that throws if the user does not exist yet.
        Screens.signIn("history@example.com")
        withdraw("history@example.com")
        val main = Screens.openFromSplash(R.id.more_fragment)
        io.nordadex.stadroid.more.MoreUi.tap(main, main.getString(R.string.transaction_history))
        // Selects the tab at index 1. getTabAt returns null for an index out of range, so the !!
        // stops the test right there.
        main.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabs).getTabAt(1)!!.view.performClick()
        // 12.5 is the withdraw's amount and netAmount, so this waits until its row is laid out.
        Screens.idleUntil { Screens.laidOut(main).contains("12.5") }
        // Screens.show returns the screen's text under the given name. That text is both searched
        // and used as the assertion's failure message.
        val shown = Screens.show(main, "transactions-history")
        assertTrue(shown, shown.contains("12.5"))
        // containing gives the first TextView, depth-first, whose text includes "12.5", and the !!
        // fails when there is none.
        var row = containing(main.window.decorView, "12.5")!!
        // The matching TextView is not clickable itself, so this climbs to the nearest clickable
        // ancestor, the row. If none is clickable, the cast of the decor view's parent throws.
        while (!row.isClickable) row = row.parent as android.view.View
        row.performClick()
        // A condition that never holds makes this wait out its whole bound of 2, which lets the
        // navigation to the detail settle.
        Screens.idleUntil(2) { false }
        val detail = Screens.current(main)
        assertTrue("$detail", detail is io.nordadex.stadroid.wallet.presentation.transactions.TransactionDetailFragment)
        Screens.idleUntil { Screens.laidOut(main).contains("12.5") }
        val receipt = Screens.show(main, "transaction-detail-withdraw")
        // getGlobalVisibleRect is true only when some part of the amount view lies on screen. The
        // receipt text is the failure message.
        assertTrue(receipt, detail!!.requireView().findViewById<android.view.View>(R.id.amount).getGlobalVisibleRect(android.graphics.Rect()))
        sharesTheReceipt(main, detail)
    }

    /**
     * Putting sharesTheReceipt in the companion lets other test classes call it as
     * HistoryJobsTest.sharesTheReceipt without an instance.
     */
    companion object {
        /** A tap on the receipt's Share where it shows: its image goes to the device's gallery (MediaStore: the first
         *  picture saved gets id 1) and opens in the share viewer. */
        fun sharesTheReceipt(main: android.app.Activity, detail: androidx.fragment.app.Fragment) {
            val saved = java.io.ByteArrayOutputStream()
            // The shadow ContentResolver hands `saved` to any caller that opens an output stream
            // on that image Uri. The app's image bytes therefore land in this buffer instead of on
            // disk.
            org.robolectric.Shadows.shadowOf(main.contentResolver).registerOutputStream(android.net.Uri.withAppendedPath(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), saved)
            Screens.tapOn(main, detail.requireView().findViewById(R.id.share_receipt))
            // Waits up to 5 for a child fragment tagged "ImageViewer" under the detail's own child
            // fragment manager, not under the activity's.
            assertTrue(Screens.idleUntil(5) { detail.childFragmentManager.findFragmentByTag("ImageViewer") != null })
            // A non-empty buffer shows the app wrote the image through the Uri registered above.
            assertTrue(saved.size() > 0)
        }
    }

    /** A finished withdraw of 12.5 USDT, as the stand-in keeps it. */
    private fun withdraw(email: String) {
        // st holds named tables of rows; row appends one row to "withdraws", built from the given
        // key-value pairs.
        val st = Screens.server.st
        synchronized(st) { val u = st.findUser(email)!!
            // grossAmount 13.5 equals the amount 12.5 plus the withdrawalFee of 1.
            st.row("withdraws", "user" to u.id.toString(), "cryptocurrency" to "USDT", "cryptocurrencySymbol" to "USDT", "address" to "TQn9Y2khEsLJW1ChVWFMSMeRDow5KcbLSE", "tag" to null,
                "chain" to "trx", "amount" to java.math.BigDecimal("12.5"), "netAmount" to java.math.BigDecimal("12.5"), "grossAmount" to java.math.BigDecimal("13.5"), "withdrawalFee" to java.math.BigDecimal.ONE,
                "estimatedNetworkFee" to java.math.BigDecimal.ONE, "isOffchain" to false, "isOffChain" to false, "creation" to stubs.server.now(), "error" to null, "_user" to u.id,
                "_tx" to stubs.server.hex(64), "_irr" to java.math.BigDecimal.ZERO, "_final" to "finished") }
    }

    /**
     * The qualifiers give a 360×780 dp screen at xxhdpi, which is a factor of 3, so 1080×2340 px.
     * The 2340 bound below depends on this.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)  // the screenshot drawn
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h780dp-xxhdpi")
    fun swapHistoryListsTheSwap() {
        Screens.signIn("swaps@example.com")
        // The rials are credited straight into the state under its lock, while the USDT deposit
        // goes through Screens.server.deposit.
        Screens.server.deposit("swaps@example.com", "USDT", "50"); synchronized(Screens.server.st) { Screens.server.st.run { credit(findUser("swaps@example.com")!!.id, "IRR", java.math.BigDecimal("20000000"), "cashin") } }
        // Two swaps: 20 of the 50 USDT into ETH, and 11,060,000 of the 20,000,000 IRR into BTC.
        // Each is posted over HTTP and must get a 200.
        swap("swaps@example.com", "USDT", "20", "ETH"); swap("swaps@example.com", "IRR", "11060000", "BTC")
        val main = Screens.openFromSplash(R.id.more_fragment)
        // no orders yet: Orders history's open orders say so on the screen, not a connection error
        touchRow(main, main.getString(R.string.orders_history))
        val none = main.getString(R.string.there_is_no_active_order)
        // Screens.laidOut is called for its layout pass before any measuring. The empty-state text
        // must then be shown, have a non-zero height, be fully visible (its visible rect is as
        // tall as the view) and end within the 2340 px screen.
        assertTrue(Screens.text(main), Screens.idleUntil { containing(main.window.decorView, none)?.let { v -> Screens.laidOut(main); val r = android.graphics.Rect()
            v.isShown && v.height > 0 && v.getGlobalVisibleRect(r) && r.height() == v.height && r.bottom <= 2340 } == true })
        val orders = Screens.show(main, "orders-history-empty")
        assertTrue(orders, !orders.contains(main.getString(R.string.connection_error_please_check_your_connection)))
        // Goes back to More and settles before the next list is opened.
        main.onBackPressedDispatcher.onBackPressed(); Screens.idleUntil(2) { false }
        // the list's first load fails (the stand-in's 503): its error state's Try again, touched, loads the rows
        Screens.server.outages["apiv2/swaps"] = 1
        io.nordadex.stadroid.more.MoreUi.tap(main, main.getString(R.string.swaps_history_title))
        // Looks the button up again on every call, so it always reflects the current fragment. It
        // returns null at any missing step instead of throwing.
        fun retry() = Screens.current(main)?.view?.findViewById<android.view.View>(R.id.swapStateView)?.findViewById<android.widget.TextView>(R.id.actionButton)
        assertTrue(Screens.text(main), Screens.idleUntil { retry()?.isShown == true })
        val failed = Screens.show(main, "swaps-history-failed")
        assertTrue(failed, retry()!!.text.toString() == main.getString(R.string.try_again))
        Screens.tapOn(main, retry()!!)
        // Waits until both source currencies, USDT and IRR, appear in the laid-out text.
        Screens.idleUntil { Screens.laidOut(main).let { it.contains("USDT") && it.contains("IRR") } }
        val shown = Screens.show(main, "swaps-history")
        // each amount in full, to its own currency's decimals: the crypto received, the 20 USDT and the rials paid whole
        val received = synchronized(Screens.server.st) { Screens.server.st.t("swaps").takeLast(2).map { "${(it["destAmount"] as java.math.BigDecimal).toPlainString()} ${it["destCurrencySymbol"]}" } }
        // The rial amount must show with its thousands grouped, "11,060,000", and the USDT amount
        // as "20" with no decimals.
        assertTrue("$received\n$shown", received.all { shown.contains(it) } && shown.contains("20 USDT") && shown.contains("11,060,000 IRR"))
        // Splitting on the Filters button's label gives exactly 2 parts only when the label
        // appears once (twice would give 3). The second check rules out any button with an empty
        // label.
        assertTrue(shown, shown.split("button '${main.getString(R.string.filters)}'").size == 2 && !shown.contains("button ''"))  // one Filters button
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)  // the screenshot drawn
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h780dp-xxhdpi")
    fun aCancelledOrderLeavesTheActiveList() {
        // 1000 USDT covers the buy of 0.001 BTC at 61000, which costs 61 USDT.
        Screens.signIn("cancel@example.com"); Screens.server.deposit("cancel@example.com", "USDT", "1000")
        synchronized(Screens.server.st) { Screens.server.st.run { place(findUser("cancel@example.com")!!, markets.getValue("BTC_USDT"), "buy", "limit", java.math.BigDecimal("0.001"), java.math.BigDecimal("61000"), false) } }
        val main = Screens.openMain(R.id.more_fragment)
        io.nordadex.stadroid.more.MoreUi.tap(main, main.getString(R.string.orders_history))
        // Returns the first cancel button that is shown anywhere under MoreUi.tall's root, or null
        // when no active order row is displayed.
        fun row() = io.nordadex.stadroid.more.MoreUi.tall(main).let { root -> listOf(root).flatMap { all(it) }.firstOrNull { it.id == R.id.cancel_order && it.isShown } }
        // The order's price shows grouped, as "61,000".
        assertTrue(Screens.text(main), Screens.idleUntil(15) { row() != null && Screens.laidOut(main).contains("61,000") })
        // the app left (home) and opened again: its socket reopens and the list reloads; the rows show, the loading skeleton goes
        fun away(meanwhile: () -> Unit = {}) { val app = (org.robolectric.shadows.ShadowActivity::class.java.getDeclaredField("controller").apply { isAccessible = true }.get(org.robolectric.Shadows.shadowOf(main)) as org.robolectric.android.controller.ActivityController<*>).pause().stop()
            val connected = io.nordadex.stadroid.Application.instance!!.resultState
            // The first component of resultState is treated as the connection flag. It must drop
            // to false while stopped, and rise to true after restart and resume. meanwhile runs in
            // between, while the app is away.
            assertTrue(Screens.idleUntil { connected.value?.first == false }); meanwhile(); app.restart().resume(); assertTrue(Screens.idleUntil { connected.value?.first == true }) }
        away()
        // True while any view tagged "LoadingStateView" is shown, that is, while the skeleton
        // covers the list.
        fun loading() = all(io.nordadex.stadroid.more.MoreUi.tall(main)).any { it.tag == "LoadingStateView" && it.isShown }
        // The result is kept rather than asserted here, so that Screens.show, evaluated as the
        // assertion's message, takes the screenshot whether or not the wait succeeded.
        val resumed = Screens.idleUntil(15) { row() != null && !loading() && Screens.laidOut(main).contains("61,000") }
        assertTrue(Screens.show(main, "orders-history-resumed"), resumed)
        // Clicking the row's cancel button cancels the order at 61000.
        row()!!.performClick()
        assertTrue(Screens.text(main), Screens.idleUntil(10) { row() == null })
        Screens.show(main, "orders-history-cancelled")
        // an order placed, then cancelled while the app is away: its row goes, the empty state shows
        val order = synchronized(Screens.server.st) { Screens.server.st.run { place(findUser("cancel@example.com")!!, markets.getValue("BTC_USDT"), "buy", "limit", java.math.BigDecimal("0.001"), java.math.BigDecimal("60500"), false) } }
        assertTrue(Screens.text(main), Screens.idleUntil(10) { row() != null })
        // The cancel happens on the server while the activity is stopped, so the app can learn of
        // it only through the reload after resuming.
        away { synchronized(Screens.server.st) { Screens.server.st.run { cancel(findUser("cancel@example.com")!!, order) } } }
        assertTrue(Screens.text(main), Screens.idleUntil(15) { row() == null && !loading() && Screens.laidOut(main).contains(main.getString(R.string.there_is_no_active_order)) })
    }

    /** Orders history's Completed tab, touched by a user who has no completed order, says so; it still does once the phone
     *  goes offline (the socket closes), with no empty list over it. */
    @Test
    fun completedTabWithNoOrdersKeepsItsEmptyStateOffline() {
        Screens.signIn("nocompleted@example.com")
        val main = Screens.openMain(R.id.more_fragment)
        touchRow(main, main.getString(R.string.orders_history))
        // Index 1 is the Completed tab named in the doc comment above.
        Screens.tapOn(main, main.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabs).getTabAt(1)!!.view)
        // Finds the CompleteOrderListFragment among the current page's child fragments. It returns
        // null until that page is added and has a view.
        fun page() = Screens.current(main)!!.childFragmentManager.fragments.firstOrNull { it is io.nordadex.stadroid.dashboard.presentation.CompleteOrderListFragment }?.view
        // True only when the no-completed-order text is shown and completeOrderLayout is not, so
        // an empty list drawn over the message fails it. It stays false while page() is null.
        fun empty() = page()?.let { containing(it, main.getString(R.string.there_is_no_completed_order))?.isShown == true && !it.findViewById<android.view.View>(R.id.completeOrderLayout).isShown } == true
        assertTrue(Screens.text(main), Screens.idleUntil { empty() }); Screens.idleUntil(2) { false }
        // Sends the connectivity broadcast with EXTRA_NO_CONNECTIVITY set to true, which is how
        // the phone going offline is simulated.
        main.sendBroadcast(android.content.Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION).putExtra(android.net.ConnectivityManager.EXTRA_NO_CONNECTIVITY, true))
        // Waits for the connection flag to fall to false, then idles a further 1 so any redraw
        // caused by the change has happened before the check.
        assertTrue(Screens.idleUntil { io.nordadex.stadroid.Application.instance!!.resultState.value?.first == false }); Screens.idleUntil(1) { false }
        assertTrue(Screens.show(main, "orders-history-no-completed-offline"), empty())
    }

    @Test  // a signed-in dashboard with an open order: the active orders' "Show all" opens the orders history with its cancel-all
    fun dashboardActiveOrdersShowAllOpensTheOrdersWithCancelAll() {
        Screens.signIn("showall@example.com"); Screens.server.deposit("showall@example.com", "USDT", "1000")
        // The open order gives the dashboard's active orders section a row, and with it a Show all
        // link.
        synchronized(Screens.server.st) { Screens.server.st.run { place(findUser("showall@example.com")!!, markets.getValue("BTC_USDT"), "buy", "limit", java.math.BigDecimal("0.001"), java.math.BigDecimal("61000"), false) } }
        val main = Screens.openFromSplash()
        // The parent's list_title picks the Active orders section's Show all, in case more than
        // one section carries a view with list_show_all.
        fun showAll() = all(io.nordadex.stadroid.more.MoreUi.tall(main)).firstOrNull { it.id == R.id.list_show_all && (it.parent as android.view.View).findViewById<android.widget.TextView>(R.id.list_title).text.toString() == main.getString(R.string.active_orders) }
        assertTrue(Screens.idleUntil { showAll() != null })
        showAll()!!.performClick()
        assertTrue("${Screens.current(main)}", Screens.idleUntil { Screens.current(main) is io.nordadex.stadroid.more.history.myorders.MyOrdersFragment && Screens.laidOut(main).contains("61,000") })
        // requireArguments throws if the fragment got no arguments. The flag must be true for the
        // cancel-all control.
        assertTrue(Screens.current(main)!!.requireArguments().getBoolean("showCancelAllOrders"))
        Screens.show(main, "dashboard-orders-show-all")
    }

    /**
     * Collects v and all its descendants in pre-order. For example, a group holding two leaf views
     * gives [group, child0, child1].
     */
    private fun all(v: android.view.View): List<android.view.View> = listOf(v) + if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else emptyList()

    /** A swap (to rials unless [dest] says otherwise), made at the stand-in as the swap screen makes it. */
    private fun swap(email: String, source: String, amount: String, dest: String = "IRR") {
        val st = Screens.server.st
        // Reads both price ids under the state's lock. The swap request names prices by id, not by
        // symbol.
        val (sp, dp) = synchronized(st) { st.price(source).id to st.price(dest).id }
        (java.net.URL(Screens.server.baseUrl + "apiv2/swaps/$source/$dest").openConnection() as java.net.HttpURLConnection).run {
            requestMethod = "POST"; doOutput = true
            // The bearer token comes from Screens.server for this email and the fixed password.
            setRequestProperty("Authorization", "Bearer " + Screens.server.signedIn(email, "Passw0rd!1"))
            setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            // The body is form-encoded to match the Content-Type set above. It has to be written
            // before responseCode is read, because reading it sends the request.
            outputStream.write("sourcePriceId=$sp&destPriceId=$dp&amount=$amount&amountSide=source".toByteArray())
            // responseMessage is the failure message when the status is not 200.
            assertTrue(responseMessage, responseCode == 200)
        }
    }

    @Test
    fun swapHistoryFiltersBySourceCurrency() {
        Screens.signIn("swapfilter@example.com")
        Screens.server.deposit("swapfilter@example.com", "USDT", "50")
        Screens.server.deposit("swapfilter@example.com", "BTC", "0.01")
        // These swaps use the default destination IRR: 20 of the 50 USDT, and 0.005 of the 0.01
        // BTC.
        swap("swapfilter@example.com", "USDT", "20")
        swap("swapfilter@example.com", "BTC", "0.005")
        val main = Screens.openFromSplash(R.id.more_fragment)
        io.nordadex.stadroid.more.MoreUi.tap(main, main.getString(R.string.swaps_history_title))
        Screens.idleUntil { Screens.laidOut(main).run { contains("USDT") && contains("BTC") } }
        main.findViewById<android.view.View>(R.id.btn_filter).performClick()
        Screens.idleUntil(2) { false }
        val page = Screens.current(main)!!
        val sheet = page.childFragmentManager.fragments.first { it is io.nordadex.stadroid.more.history.swaps.filter.SwapFilterBottomSheetFragment }
        // getBinding returns the data binding already attached to the sheet's root view. The !!
        // fails if the view was not inflated through data binding.
        val form = androidx.databinding.DataBindingUtil.getBinding<app.databinding.DateRangeDialogBinding>(sheet.requireView())!!
        form.thirdButton.performClick()  // the source currency
        Screens.idleUntil(2) { false }
        pick(sheet, "BTC")
        form.applyButton.performClick()
        // the list's rows: the BTC swap alone
        val list = (page as io.nordadex.stadroid.more.history.swaps.SwapsHistoryFragment).adapter
        // snapshot() lists the items the paging adapter currently holds. The wait ends only when
        // exactly one remains and its source symbol is BTC. A non-SwapTransaction item makes the
        // cast throw.
        assertTrue(Screens.idleUntil { list.snapshot().items.map { (it as io.nordadex.stadroid.more.model.SwapTransaction).sourcePrice?.currencySymbol } == listOf("BTC") })
        val shown = Screens.show(main, "swaps-history-filtered")
        assertTrue(shown, shown.contains("BTC"))
    }

    /** Picks a currency in the currency picker a filter sheet opened. */
    private fun pick(sheet: androidx.fragment.app.Fragment, symbol: String) {
        // The picker is a child fragment of the sheet. first throws NoSuchElementException if it
        // was not opened.
        val picker = sheet.childFragmentManager.fragments.first { it is io.nordadex.stadroid.more.history.transactions.CryptocurrencyFilterFragment }.requireView()
        val list = picker.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.filter_list)
        // Only rows currently attached to the RecyclerView are searched, with no scrolling. The
        // symbol must therefore be on a laid-out row, and it is waited for because rows can bind
        // after the picker opens.
        Screens.idleUntil { (0 until list.childCount).any { list.getChildAt(it).findViewById<android.widget.TextView>(R.id.text).text.contains(symbol) } }
        (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<android.widget.TextView>(R.id.text).text.contains(symbol) }.performClick()
        Screens.idleUntil(2) { false }
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)  // the screenshot drawn
    fun transactionHistoryFiltersByCurrency() {
        Screens.signIn("txfilter@example.com")
        Screens.server.deposit("txfilter@example.com", "USDT", "31.5")
        Screens.server.deposit("txfilter@example.com", "BTC", "0.0125")
        val main = Screens.openFromSplash(R.id.more_fragment)
        io.nordadex.stadroid.more.MoreUi.tap(main, main.getString(R.string.transaction_history))
        // Tab index 1 again, as in the first test, where both deposits are listed.
        main.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabs).getTabAt(1)!!.view.performClick()
        Screens.idleUntil { Screens.laidOut(main).run { contains("31.5") && contains("0.0125") } }
        val page = Screens.show(main, "transactions-history-unfiltered")
        // The same single-Filters-button check as in the swaps test.
        assertTrue(page, page.split("button '${main.getString(R.string.filters)}'").size == 2 && !page.contains("button ''"))  // one Filters button
        Screens.tapOn(main, main.findViewById(R.id.btn_filter))
        Screens.idleUntil(2) { false }
        val sheet = Screens.current(main)!!.childFragmentManager.fragments.first { it is io.nordadex.stadroid.more.history.transactions.filter.TransactionFilterBottomSheetFragment }
        val form = androidx.databinding.DataBindingUtil.getBinding<app.databinding.TransactionFilterBindingImpl>(sheet.requireView())!!
        // Uses the sheet's rootView so the screenshot covers the sheet's own window.
        Screens.show(sheet.requireView().rootView, "transactions-filter", "sheet")
        // The view is found by this literal English text, so the test depends on that wording.
        io.nordadex.stadroid.more.MoreUi.find(sheet.requireView(), "Select cryptocurrency")!!.performClick()  // the button by its word
        Screens.idleUntil(2) { false }
        pick(sheet, "BTC")
        form.mboundView9.performClick()  // apply
        // The sheet counts as closed once it is no longer added to its fragment manager.
        assertTrue(Screens.idleUntil { !sheet.isAdded })  // the sheet closes
        Screens.idleUntil { Screens.laidOut(main).run { !contains("31.5") && contains("0.0125") } }  // the list empties, then the filtered page shows
        val shown = Screens.show(main, "transactions-history-filtered")
        assertTrue(shown, shown.contains("0.0125") && !shown.contains("31.5"))
    }

    /** More -> transaction history -> Filters: the type choice "Deposit" leaves the deposit (0.0125 BTC) and drops the withdraw (12.5 USDT). */
    @Test
    fun transactionHistoryFiltersByType() {
        Screens.signIn("txtype@example.com")
        Screens.server.deposit("txtype@example.com", "BTC", "0.0125")
        // The 12.5 USDT withdraw gives the type filter a row to drop.
        withdraw("txtype@example.com")
        val main = Screens.openFromSplash(R.id.more_fragment)
        io.nordadex.stadroid.more.MoreUi.tap(main, main.getString(R.string.transaction_history))
        main.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabs).getTabAt(1)!!.view.performClick()
        assertTrue(Screens.text(main), Screens.idleUntil { Screens.laidOut(main).run { contains("12.5") && contains("0.0125") } })
        main.findViewById<android.view.View>(R.id.btn_filter).performClick()
        Screens.idleUntil(2) { false }
        val sheet = Screens.current(main)!!.childFragmentManager.fragments.first { it is io.nordadex.stadroid.more.history.transactions.filter.TransactionFilterBottomSheetFragment }
        val form = androidx.databinding.DataBindingUtil.getBinding<app.databinding.TransactionFilterBindingImpl>(sheet.requireView())!!
        val deposit = form.chipGroup.findViewById<com.google.android.material.chip.Chip>(R.id.trans_type_deposit)
        val choices = Screens.show(sheet.requireView().rootView, "transactions-type-filter", "sheet")
        // Before the click, the Deposit chip is visible, carries the deposit string, and the
        // group's checked chip is trans_type_all.
        assertTrue(choices, deposit.isShown && deposit.text.toString() == main.getString(R.string.deposit) && form.chipGroup.checkedChipId == R.id.trans_type_all)
        deposit.performClick()
        form.mboundView9.performClick()  // apply
        assertTrue(Screens.idleUntil { !sheet.isAdded })
        // Waits for the withdraw's 12.5 to disappear while the deposit's 0.0125 stays.
        Screens.idleUntil { Screens.laidOut(main).run { !contains("12.5") && contains("0.0125") } }
        val shown = Screens.show(main, "transactions-history-deposits")
        assertTrue(shown, shown.contains("0.0125") && !shown.contains("12.5"))
    }

    /** Noon of [day] of last month. */
    private fun lastMonth(day: Int) = java.util.Calendar.getInstance().apply { add(java.util.Calendar.MONTH, -1); set(java.util.Calendar.DAY_OF_MONTH, day); set(java.util.Calendar.HOUR_OF_DAY, 12) }.time

    /** A finger down and up on [v] in the window whose root is [root]. */
    private fun touch(root: android.view.View, v: android.view.View) {
        // Position of v's top-left corner within its window.
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        // Touches the centre. For a 200×80 view at (100, 400), the touch lands at (200, 440).
        Screens.touchAt(root, at[0] + v.width / 2f, at[1] + v.height / 2f)
        Screens.idleUntil(1) { false }
    }

    /** A touch on a filter sheet's date [field] opens the range picker, where last month's 10th and 20th are touched, then
     *  its confirm button; then the sheet's [apply] button. */
    private fun filterLastMonth(sheet: androidx.fragment.app.Fragment, field: android.view.View, apply: android.view.View) {
        // Touching the date field makes the sheet show a MaterialDatePicker as one of its child
        // fragments.
        touch(sheet.requireView().rootView, field)
        val picker = sheet.childFragmentManager.fragments.first { it is com.google.android.material.datepicker.MaterialDatePicker<*> } as com.google.android.material.datepicker.MaterialDatePicker<*>
        // The picker is a dialog, so its window's decor view is the root that later touches are
        // dispatched to.
        val root = picker.requireDialog().window!!.decorView
        val months = root.findViewById<androidx.recyclerview.widget.RecyclerView>(com.google.android.material.R.id.mtrl_calendar_months)
        val at = (months.layoutManager as androidx.recyclerview.widget.LinearLayoutManager).findFirstVisibleItemPosition() - 1  // this month's is shown first
        // Scrolling to the earlier month and idling binds its view holder, which the loop below
        // needs: findViewHolderForAdapterPosition returns null otherwise, and the !! would fail.
        months.scrollToPosition(at); Screens.idleUntil(1) { false }
        // Each cell's text is mapped digit by digit with Character.digit, which reads any script's
        // digits. For example, Persian "۱۰" becomes [1, 0] and joins to "10". Touching 10 and then
        // 20 selects that range.
        for (day in listOf("10", "20")) months.findViewHolderForAdapterPosition(at)!!.itemView.findViewById<android.widget.GridView>(com.google.android.material.R.id.month_grid)
            .let { grid -> touch(root, (0 until grid.childCount).map { grid.getChildAt(it) as android.widget.TextView }.first { it.text.map { c -> Character.digit(c, 10) }.joinToString("") == day }) }  // its digits may be Persian
        Screens.show(root, "date-range-picker-last-month", "picker")
        // The range only takes effect on the sheet after the picker's confirm button is touched.
        touch(root, root.findViewById(com.google.android.material.R.id.confirm_button))
        touch(sheet.requireView().rootView, apply)
    }

    /** Swaps history filtered over last month's 10th to 20th: the swaps made on the 10th and the 20th show, the 5th's not. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h780dp-xxhdpi")
    fun swapHistoryFiltersOverPastDays() {
        Screens.signIn("swappast@example.com")
        Screens.server.deposit("swappast@example.com", "USDT", "100")
        // Three swaps of 11, 12 and 13 USDT from the 100. Each newest row's createdAt is then set
        // to noon of last month's 10th, 20th and 5th. The 10th-to-20th range should keep 11 and
        // 12.
        for ((amount, day) in listOf("11" to 10, "12" to 20, "13" to 5)) { swap("swappast@example.com", "USDT", amount); synchronized(Screens.server.st) { Screens.server.st.t("swaps").last()["createdAt"] = lastMonth(day) } }
        val main = Screens.openFromSplash(R.id.more_fragment)
        io.nordadex.stadroid.more.MoreUi.tap(main, main.getString(R.string.swaps_history_title))
        val page = Screens.current(main) as io.nordadex.stadroid.more.history.swaps.SwapsHistoryFragment
        // Normalises each source amount, so 11.000 becomes "11". The values are sorted as strings
        // so the order in the list does not matter.
        fun amounts() = page.adapter.snapshot().items.map { (it as io.nordadex.stadroid.more.model.SwapTransaction).sourceAmount!!.stripTrailingZeros().toPlainString() }.sorted()
        // All three swaps must be listed before filtering, so any drop seen later comes from the
        // filter.
        assertTrue(Screens.idleUntil { amounts().size == 3 })
        Screens.tapOn(main, main.findViewById(R.id.btn_filter))
        Screens.idleUntil(2) { false }
        val sheet = page.childFragmentManager.fragments.first { it is io.nordadex.stadroid.more.history.swaps.filter.SwapFilterBottomSheetFragment }
        val form = androidx.databinding.DataBindingUtil.getBinding<app.databinding.DateRangeDialogBinding>(sheet.requireView())!!
        // form.currencyDropdown is the field touched to open the date range picker, and
        // applyButton applies the range.
        filterLastMonth(sheet, form.currencyDropdown, form.applyButton)
        assertTrue(amounts().toString(), Screens.idleUntil { amounts() == listOf("11", "12") })
        Screens.show(main, "swaps-history-past-days")
    }

    /** Transaction history filtered over last month's 10th to 20th: the deposits of the 10th and the 20th show, the 5th's not. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h780dp-xxhdpi")
    fun transactionHistoryFiltersOverPastDays() {
        Screens.signIn("txpast@example.com")
        // Screens.server.deposit returns the new row's id, which is used to find that row in
        // "deposits".
        for ((amount, day) in listOf("0.0111" to 10, "0.0222" to 20, "0.0333" to 5)) { val id = Screens.server.deposit("txpast@example.com", "BTC", amount)
            // All three date fields on the row are set to the same last-month day, whichever one
            // the server filters on.
            synchronized(Screens.server.st) { Screens.server.st.t("deposits").first { it["id"] == id }.run { listOf("createdAt", "creation", "lastUpdate").forEach { put(it, lastMonth(day)) } } } }
        val main = Screens.openFromSplash(R.id.more_fragment)
        io.nordadex.stadroid.more.MoreUi.tap(main, main.getString(R.string.transaction_history))
        main.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabs).getTabAt(1)!!.view.performClick()
        // The 5th's deposit, 0.0333, must be visible before filtering, so its absence afterwards
        // is caused by the filter.
        assertTrue(Screens.idleUntil { Screens.laidOut(main).run { contains("0.0111") && contains("0.0333") } })
        Screens.tapOn(main, main.findViewById(R.id.btn_filter))
        Screens.idleUntil(2) { false }
        val sheet = Screens.current(main)!!.childFragmentManager.fragments.first { it is io.nordadex.stadroid.more.history.transactions.filter.TransactionFilterBottomSheetFragment }
        val form = androidx.databinding.DataBindingUtil.getBinding<app.databinding.TransactionFilterBindingImpl>(sheet.requireView())!!
        // mboundView8 is the date field touched, and mboundView9 is the apply button, as in the
        // other tests.
        filterLastMonth(sheet, form.mboundView8, form.mboundView9)
        Screens.idleUntil { Screens.laidOut(main).run { !contains("0.0333") && contains("0.0111") } }
        val shown = Screens.show(main, "transactions-history-past-days")
        assertTrue(shown, shown.contains("0.0111") && shown.contains("0.0222") && !shown.contains("0.0333"))
    }

    /** A touch on the row of the More page that shows [text]. */
    private fun touchRow(main: android.app.Activity, text: String) {
        // Called for its layout pass, so the More page's rows exist before they are searched.
        Screens.laidOut(main)
        var v = io.nordadex.stadroid.more.MoreUi.find(main.window.decorView, text)!!
        // Climbs from the matching text to its clickable row. A search that never finds one throws
        // on the window root's parent.
        while (!v.isClickable) v = v.parent as android.view.View
        Screens.tapOn(main, v); Screens.idleUntil(2) { false }
    }

    /**
     * Searches depth-first in child order and returns the first TextView, which includes
     * subclasses such as Button, whose text contains `text`. Any other leaf yields null.
     */
    private fun containing(v: android.view.View, text: String): android.view.View? = when {
        v is android.widget.TextView && v.text.contains(text) -> v
        v is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { containing(v.getChildAt(it), text) }
        else -> null
    }
}
