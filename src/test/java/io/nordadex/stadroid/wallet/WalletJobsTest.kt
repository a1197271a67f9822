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
import stubs.server.addCard

@RunWith(AppStartRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h4000dp")  // room for the list under the views the screen stacks
class WalletJobsTest {
    /** The user's language as the app keeps it (English, as it starts): the main screen does not restart to switch. */
    @org.junit.Before
    fun english() = Screens.settings.settingsPrefs.edit().putString("locale", "en").commit().let { }

    @Test
    fun balancesShowWhatTheServerHolds() {
        Screens.signIn("wallet@example.com")
        Screens.server.deposit("wallet@example.com", "USDT", "125.5")
        val main = Screens.openMain(R.id.wallet_fragment)
        Screens.idleUntil { Screens.text(main).contains("125.5 USDT") }
        val shown = Screens.show(main, "wallet")
        assertTrue(shown, shown.contains("125.5 USDT"))
    }

    /** From the splash start: the wallet tab lists the coins deposited and their total, and again once a search is cleared. */
    @Test
    fun walletTabListsTheDepositedCoinsAndTheirTotal() {
        Screens.signIn("coins@example.com")
        Screens.server.deposit("coins@example.com", "BTC", "0.25")
        Screens.server.deposit("coins@example.com", "ETH", "1.5")
        val main = Screens.openFromSplash(R.id.wallet_fragment)
        val page = Screens.current(main)!!.requireView()
        val list = page.findViewById<RecyclerView>(R.id.walletRecyclerView)
        fun rows() = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.currency_value).text.toString() }
        val total = page.findViewById<TextView>(R.id.total_balance_value)
        Screens.idleUntil { rows().contains("0.25 BTC") && total.text.isNotEmpty() }
        val shown = Screens.show(main, "wallet-coins")
        assertTrue(shown, rows().containsAll(listOf("0 IRR", "0 USDT", "0.25 BTC")))  // IRR and USDT first, then by value
        assertTrue(shown, total.text.matches(Regex("[1-9][0-9,.]* IRR")) && page.findViewById<TextView>(R.id.total_balance_secondary_crypto).text.endsWith("USDT")
            && page.findViewById<TextView>(R.id.chance).text.endsWith("%)"))  // the day's change and its percentage in parentheses
        page.findViewById<TextInputLayout>(R.id.input_search).editText!!.setText("Bitcoin")
        assertTrue(Screens.idleUntil { rows() == listOf("0.25 BTC") })
        page.findViewById<TextInputLayout>(R.id.input_search).editText!!.setText("")
        assertTrue(Screens.idleUntil { rows().containsAll(listOf("0 IRR", "0 USDT", "0.25 BTC")) })
    }

    /** The wallet tab's row of [symbol], tapped once the list shows it. */
    private fun openDetail(main: io.nordadex.stadroid.main.presentation.MainActivity, symbol: String): View {
        val list = Screens.current(main)!!.requireView().findViewById<RecyclerView>(R.id.walletRecyclerView)
        fun row() = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.currency_value).text.endsWith(" $symbol") }
        assertTrue(Screens.idleUntil { row() != null })
        row()!!.performClick()
        assertTrue(Screens.idleUntil { Screens.current(main) is io.nordadex.stadroid.wallet.presentation.balance.BalanceDetailFragment })
        return Screens.current(main)!!.requireView()
    }

    private fun historyRows(main: android.app.Activity, page: View) = Screens.laidOut(main).let { page.findViewById<RecyclerView>(R.id.list_transactions) }.let { l ->
        (0 until l.childCount).mapNotNull { l.getChildAt(it).findViewById<TextView>(R.id.text_amount)?.text?.toString() } }

    /** A coin's detail from the wallet tab lists its deposits under a header whose figures don't overlap; its Withdraw and
     *  Swap shortcuts show their words and, tapped where they show, open the withdraw and the swap on that coin. A deposit while
     *  it shows replaces its totals' price collectors rather than adding more. */
    @Test
    fun coinDetailListsItsDepositsAndSwapsTheCoin() {
        Screens.signIn("detail@example.com")
        Screens.server.deposit("detail@example.com", "ETH", "1.5")
        Screens.server.deposit("detail@example.com", "ETH", "0.375")
        val main = Screens.openFromSplash(R.id.wallet_fragment)
        var page = openDetail(main, "ETH")
        Screens.idleUntil { historyRows(main, page).size >= 2 && page.findViewById<TextView>(R.id.text_wallet_total_primary_amount).text.isNotEmpty() }
        val shown = Screens.show(main, "balance-detail")
        assertTrue(shown, historyRows(main, page).let { r -> r.size == 2 && r.any { it.contains("0.375") } && r.any { it.contains("1.5") } })
        assertTrue(shown, listOf(R.string.deposit, R.string.withdraw, R.string.swap, R.string.trade).all { shown.contains("text '${main.getString(it)}'") })
        fun box(id: Int) = android.graphics.Rect().also { page.findViewById<View>(id).getGlobalVisibleRect(it) }
        val figures = listOf(R.id.text_wallet_total_amount, R.id.text_wallet_total_primary_amount, R.id.text_wallet_total_secondary_amount, R.id.layout_deposit).map { box(it) }
        assertTrue(shown, figures.indices.all { i -> figures.indices.all { j -> i == j || !android.graphics.Rect.intersects(figures[i], figures[j]) } })
        val prices = (Screens.current(main) as io.nordadex.stadroid.wallet.presentation.balance.BalanceDetailFragment).viewModel.useCurrencyUseCase.repository.priceListFlow.subscriptionCount
        val collectors = prices.value
        Screens.server.deposit("detail@example.com", "ETH", "0.125")  // the balance shown anew: its totals' price collectors replace the old ones
        assertTrue(Screens.idleUntil { page.findViewById<TextView>(R.id.text_wallet_total_amount).text.toString() == "2" })
        assertTrue("${prices.value} price collectors, $collectors before", prices.value <= collectors)
        Screens.tapOn(main, page.findViewById(R.id.layout_withdraw))
        assertTrue(Screens.idleUntil { Screens.current(main) is io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw.WithdrawFragment })
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(Screens.idleUntil { (Screens.current(main) as? io.nordadex.stadroid.wallet.presentation.balance.BalanceDetailFragment)?.view != null })
        page = Screens.current(main)!!.requireView()
        Screens.tapOn(main, page.findViewById(R.id.layout_swap))
        assertTrue(Screens.idleUntil { (Screens.current(main) as? io.nordadex.stadroid.swap.presentation.SwapFragment)?.view?.findViewById<TextView>(R.id.dest_symbol_text)?.text?.toString() == "ETH" })
    }

    /** The rial's detail opens from the wallet tab (its header re-anchors the trade button) and lists its deposit. */
    @Test
    fun irrDetailOpensWithItsHistory() {
        Screens.signIn("rial@example.com")
        val st = Screens.server.st
        synchronized(st) { st.credit(st.findUser("rial@example.com")!!.id, "IRR", java.math.BigDecimal("5000000"), "deposit"); st.flushEvents() }
        val main = Screens.openFromSplash(R.id.wallet_fragment)
        val page = openDetail(main, "IRR")
        Screens.idleUntil { historyRows(main, page).isNotEmpty() }
        val shown = Screens.show(main, "balance-detail-irr")
        assertTrue(shown, historyRows(main, page).size == 1 && shown.contains("text '${main.getString(R.string.deposit)}'") && shown.contains("text '${main.getString(R.string.withdraw)}'"))
    }

    /** ETH's deposit, from its detail: the network choice lists ERC20 and BEP20, the first one's address shows and renews. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)  // the screenshot drawn
    fun depositListsTheNetworksAndRenewsTheAddress() {
        Screens.signIn("deposit@example.com")
        Screens.server.deposit("deposit@example.com", "ETH", "1")
        val address = Screens.server.st.t("addresses-in").last()["address"] as String
        val main = Screens.openFromSplash(R.id.wallet_fragment)
        Screens.tapOn(main, openDetail(main, "ETH").findViewById(R.id.layout_deposit))
        Screens.idleUntil { Screens.text(main).contains(address) }
        val shown = Screens.show(main, "deposit")
        val page = Screens.current(main)!!.requireView()
        assertTrue(shown, shown.contains(address) && page.findViewById<android.widget.RadioGroup>(R.id.radio_group_networks).childCount == 2
            && shown.contains(main.getString(R.string.chain_eth)) && shown.contains(main.getString(R.string.chain_bsc)))
        assertTrue(shown, !shown.contains("button ''") && listOf("Copy", "QR code", "Renew").all { shown.contains("button '$it'") })  // each button with its word
        Screens.tapOn(main, page.findViewById(R.id.button_renew_address))
        Screens.idleUntil(1) { false }
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(Screens.idleUntil { Screens.server.st.t("addresses-in").last()["address"] != address })
        val renewed = Screens.server.st.t("addresses-in").last()["address"] as String
        assertTrue(Screens.idleUntil { Screens.text(main).contains(renewed) })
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

    /** Two addresses added by touches in the profile's address book (ETH on ERC20, USDT on TRC20); USDT's withdraw, from its
     *  detail: TRC20 (its network sheet comes back when the phone turns), the USDT one picked in the address book, 37.5 as typed, the quote's fees confirmed, the codes; the
     *  stand-in takes the amount and the fees the quote showed. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)  // the screenshot drawn
    @Config(qualifiers = "w360dp-h780dp-xxhdpi")  // a phone: each step's controls and Next on the screen together
    fun withdrawCryptoToASavedAddressGoesThroughQuoteAndCodesToTheServer() {
        val email = "withdraw@example.com"
        val saved = "TQn9Y2khEsLJW1ChVWFMSMeRDow5KcbLSE"
        Screens.signIn(email)
        Screens.server.deposit(email, "USDT", "100")
        val st = Screens.server.st
        synchronized(st) { st.findUser(email)!!.run { emailVerified = true; totp = stubs.server.Totp.newSecret(); state = 4 } }
        var main = Screens.openFromSplash()
        org.robolectric.Shadows.shadowOf(main).clickMenuItem(R.id.action_profile)  // the profile's My addresses: two addresses added by touches
        assertTrue(Screens.idleUntil { io.nordadex.stadroid.more.MoreUi.has(main, main.getString(R.string.my_addresses)) })
        io.nordadex.stadroid.more.MoreUi.tap(main, main.getString(R.string.my_addresses))
        Screens.idleUntil(3) { false }
        io.nordadex.stadroid.profile.ProfileJobsTest.addAddress(main, "ETH", main.getString(R.string.chain_eth), "0x52908400098527886E0F7030069857D2E4169EE7", "Eth wallet")
        io.nordadex.stadroid.profile.ProfileJobsTest.addAddress(main, "USDT", main.getString(R.string.chain_trx), saved, "Cold wallet")
        assertTrue(Screens.idleUntil { synchronized(st) { st.t("addresses").map { it["cryptocurrencySymbol"] to it["chain"] }.toSet() == setOf("ETH" to "eth", "USDT" to "trx") } })
        assertTrue(Screens.idleUntil { main.findViewById<View>(R.id.wallet_fragment).isShown || main.onBackPressedDispatcher.onBackPressed().let { false } })  // back to where the bottom bar shows
        Screens.tapOn(main, main.findViewById(R.id.wallet_fragment))  // the Wallet tab
        Screens.tapOn(main, openDetail(main, "USDT").findViewById(R.id.layout_withdraw))
        assertTrue(Screens.idleUntil { Screens.current(main) is io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw.WithdrawFragment })
        fun page() = Screens.current(main)!!.requireView()
        fun pager() = page().findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.container)
        fun onScreen(vararg ids: Int) = Screens.laidOut(main).let { ids.forEach { id -> val v = page().findViewById<View>(id); val r = android.graphics.Rect()
            assertTrue(main.resources.getResourceEntryName(id), v.isShown && v.getGlobalVisibleRect(r) && r.height() == v.height && r.bottom <= 2340) } }
        fun next() { Screens.tapOn(main, page().findViewById(R.id.next_step)); Screens.idleUntil(2) { false }; Screens.show(main, "withdraw-${pager()?.currentItem}"); Screens.idleUntil(1) { false } }
        fun step(type: Class<*>) = Screens.current(main)!!.childFragmentManager.fragments.first { type.isInstance(it) }.requireView()
        onScreen(R.id.transfer_network, R.id.next_step)
        page().findViewById<View>(R.id.transfer_network).performClick()
        Screens.idleUntil(2) { false }
        main = (org.robolectric.shadows.ShadowActivity::class.java.getDeclaredField("controller").apply { isAccessible = true }.get(org.robolectric.Shadows.shadowOf(main))
            as org.robolectric.android.controller.ActivityController<*>).recreate().get() as io.nordadex.stadroid.main.presentation.MainActivity  // the phone turned: the sheet comes back
        Screens.idleUntil(2) { false }
        val rows = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.transferNetworkRecyclerView)
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { it.findViewById<TextView>(R.id.transferNetwork).text.contains("TRC20") }
            .findViewById<View>(R.id.transferCardLayout).performClick()
        assertTrue(Screens.idleUntil { page().findViewById<TextView>(R.id.transfer_network).text.contains("TRC20") })
        next()
        onScreen(R.id.text_select_address, R.id.address_autocomplete, R.id.next_step)
        Screens.tapOn(main, page().findViewById(R.id.text_select_address))  // the address book, to pick from
        assertTrue(Screens.idleUntil { (Screens.current(main) as? io.nordadex.stadroid.profile.addressbook.MyAddressBookFragment)?.view?.findViewById<RecyclerView>(R.id.list_my_address)?.childCount == 2 })
        Screens.current(main)!!.requireView().findViewById<RecyclerView>(R.id.list_my_address).let { l -> (0 until 2).map { l.getChildAt(it) } }
            .first { io.nordadex.stadroid.more.MoreUi.find(it, "Cold wallet") != null }.performClick()
        assertTrue(Screens.idleUntil { Screens.current(main) is io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw.WithdrawFragment
            && page().findViewById<EditText>(R.id.address_autocomplete)?.text.toString() == saved })
        Screens.show(main, "withdraw-address-picked")
        next()
        assertTrue(Screens.idleUntil { pager().currentItem == 2 })  // on to the amount
        assertTrue(Screens.text(main), Screens.text(main).contains("text '100'"))  // the balance held, over the amount page
        val amount = step(io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw.WithdrawAmountFragment::class.java).findViewById<TextInputLayout>(R.id.amount).also { assertTrue("${it.hint}", it.hint == "Amount") }.editText!!  // the field says what it takes
        onScreen(R.id.amount, R.id.next_step)
        amount.setText("37.5")
        Screens.idleUntil(3) { false }  // the quote as typed
        assertTrue(amount.text.toString(), amount.text.toString() == "37.5")
        next()
        assertTrue(Screens.idleUntil { (ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)?.isShowing == true })  // the quote to confirm
        val quote = Screens.show(ShadowDialog.getLatestDialog().window!!.decorView, "withdraw-quote", "dialog")
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(Screens.idleUntil { pager().currentItem == 3 })  // on to the codes
        Screens.idleUntil(2) { false }
        val codes = step(io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw.ConfirmationFragment::class.java)
        onScreen(R.id.email_otp_input, R.id.two_factor_code, R.id.next_step)
        val codePage = Screens.show(main, "withdraw-codes")
        assertTrue(codePage, !codePage.contains("button ''") && !codePage.contains("button 'OFF'") && !codePage.contains("hint=''"))  // no blank button, toggle or field
        val mail = codes.findViewById<android.view.ViewGroup>(R.id.email_otp_input)
        mail.findViewById<View>(R.id.enable_otp).performClick()
        assertTrue(Screens.idleUntil { Screens.server.lastCodeFor(email) != null })
        mail.findViewById<TextInputLayout>(R.id.confirmation_code).editText!!.setText(Screens.server.lastCodeFor(email))
        codes.findViewById<android.view.ViewGroup>(R.id.two_factor_code).findViewById<TextInputLayout>(R.id.confirmation_code).editText!!.setText(Screens.server.totpFor(email))
        Screens.idleUntil(1) { false }
        assertTrue(page().findViewById<View>(R.id.next_step).isEnabled)
        next()
        assertTrue(Screens.idleUntil { Screens.server.balanceOf(email, "USDT").first.compareTo(java.math.BigDecimal("60.5")) == 0 })  // 37.5 and the quote's fees of 1 and 1
        assertTrue(quote, quote.contains(" 2 USDT") && synchronized(st) { st.t("withdraws").single()["address"] == saved })  // the fees shown
        assertTrue(quote, !quote.contains("field '") && !quote.contains("button '${main.getString(R.string.submit)}'"))  // the dialog's views, its own buttons
        assertTrue(quote, listOf("#label_amount", "37.5 USDT", "#label_network_fee", " 2 USDT").map { quote.indexOf(it) }.zipWithNext().all { (a, b) -> a in 0 until b })  // each figure by its label
        assertTrue(Screens.idleUntil { Screens.current(main) is io.nordadex.stadroid.wallet.presentation.transactions.TransactionDetailFragment })
        val shown = Screens.show(main, "withdraw-detail")
        assertTrue(shown, shown.contains("37.5 USDT") && shown.contains("'2 USDT'  #commission"))  // the fees the quote showed
    }

    /** What a text view shows (a masked amount shows its replacement). */
    private fun shown(v: TextView) = (v.transformationMethod?.getTransformation(v.text, v) ?: v.text).toString()

    @Test
    fun hideAmountsMasksTheBalances() {
        Screens.signIn("hide@example.com")
        Screens.server.deposit("hide@example.com", "USDT", "42.5")
        val main = Screens.openFromSplash(R.id.wallet_fragment)
        val rows = Screens.current(main)!!.requireView().findViewById<RecyclerView>(R.id.walletRecyclerView)
        fun values() = (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.currency_value) }
        assertTrue(Screens.idleUntil { values().any { it.text.contains("42.5") } })
        val value = values().first { it.text.contains("42.5") }
        main.findViewById<View>(R.id.show_balance_value_toggle).performClick()
        Screens.idleUntil(1) { false }
        assertTrue(shown(value), shown(value) == "*****")  // the mask in place of the figure
        main.findViewById<View>(R.id.show_balance_value_toggle).performClick()
        assertTrue(shown(value), shown(value).contains("42.5"))
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)  // the screenshot drawn
    fun searchKeepsTheMatchingBalances() {
        Screens.signIn("search@example.com")
        Screens.server.deposit("search@example.com", "USDT", "7.25")
        val main = Screens.openMain(R.id.wallet_fragment)
        val page = Screens.current(main)!!.requireView()
        val list = page.findViewById<RecyclerView>(R.id.walletRecyclerView)
        fun rows() = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.currency_value).text.toString() }
        Screens.idleUntil { rows().containsAll(listOf("0 IRR", "7.25 USDT")) }
        val field = page.findViewById<TextInputLayout>(R.id.input_search)
        assertTrue(!field.isShown)
        Screens.tapOn(main, page.findViewById(R.id.action_search))  // the search icon shows the field
        Screens.idleUntil(1) { false }
        val shown = Screens.show(main, "wallet-search")
        assertTrue(shown, field.isShown && field.editText!!.hasFocus() && shown.contains("hint='${main.getString(R.string.search)}'"))
        field.editText!!.setText("USDT")
        assertTrue(rows().toString(), Screens.idleUntil { rows() == listOf("7.25 USDT") })
    }

    /** The dashboard's wallet section: "Show all" opens the Wallet tab, and the Dashboard tab then shows the dashboard. */
    @Test
    fun dashboardWalletShowAllOpensTheWalletAndTheDashboardTabLeadsBack() {
        Screens.signIn("showallwallet@example.com")
        Screens.server.deposit("showallwallet@example.com", "BTC", "0.25")
        val main = Screens.openFromSplash()
        fun all(v: View): List<View> = listOf(v) + if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else emptyList()
        fun showAll() = all(io.nordadex.stadroid.more.MoreUi.tall(main)).firstOrNull { it.id == R.id.list_show_all  // laid out tall: the section lies under the orders
            && (it.parent as View).findViewById<TextView>(R.id.list_title).text == main.getString(R.string.title_wallet) }
        assertTrue(Screens.text(main), Screens.idleUntil { showAll() != null })
        showAll()!!.performClick()
        assertTrue(Screens.idleUntil { Screens.current(main) is io.nordadex.stadroid.wallet.presentation.WalletFragment })
        Screens.tapOn(main, main.findViewById(R.id.dashboard_fragment))  // the bottom bar's Dashboard tab
        assertTrue("${Screens.current(main)}", Screens.idleUntil { Screens.current(main) is io.nordadex.stadroid.dashboard.presentation.DashboardFragment })
        Screens.show(main, "dashboard-after-wallet-show-all")
    }

    /** Coins and rials all deposited today: the day's change counts no deposit as a gain (no price moved since). A refresh
     *  replaces the wallet's balance observers rather than adding more. */
    @Test
    fun theDayChangeLeavesOutTodaysDeposits() {
        Screens.signIn("daychange@example.com")
        for ((coin, amount) in listOf("BTC" to "0.25", "ETH" to "1.5", "TRX" to "100", "USDT" to "40")) Screens.server.deposit("daychange@example.com", coin, amount)
        val st = Screens.server.st
        synchronized(st) { st.credit(st.findUser("daychange@example.com")!!.id, "IRR", java.math.BigDecimal("5000000"), "deposit"); st.flushEvents() }
        val main = Screens.openFromSplash(R.id.wallet_fragment)
        val change = Screens.current(main)!!.requireView().findViewById<TextView>(R.id.chance)
        val settled = Screens.idleUntil { change.text.toString() == "+0 (+0.0%)" }  // once every balance is in the total
        val shown = Screens.show(main, "wallet-day-change")
        assertTrue(shown, settled)
        val wallet = (Screens.current(main) as io.nordadex.stadroid.wallet.presentation.WalletFragment).viewModel
        val prices = wallet.getCurrencyUseCase.repository.priceListFlow.subscriptionCount
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6))  // a collector no longer observed ends 5 s on
        val collectors = prices.value
        wallet.refresh()  // as the portfolio's refresh and each new login state do: the balance observers are replaced, not added
        assertTrue(Screens.idleUntil { prices.value > collectors })  // the new ones in
        val replaced = Screens.idleUntil { prices.value <= collectors }
        assertTrue("${prices.value} price collectors, $collectors before", replaced)
    }

    /** The profit-and-loss label opens the profit-and-loss screen. */
    @Test
    fun walletProfitAndLossLabelOpensItsScreen() {
        Screens.signIn("pnllabel@example.com")
        val main = Screens.openMain(R.id.wallet_fragment)
        main.findViewById<View>(R.id.profit_and_loss).performClick()
        assertTrue(Screens.idleUntil { Screens.current(main) is io.nordadex.stadroid.telrenex.presentation.NewTelreNexFragment && Screens.text(main).contains(main.getString(R.string.pnl_management)) })
        Screens.show(main, "wallet-pnl-label")
    }

    /** The gateway deposit from the rial's detail: an amount under the payment method's minimum is refused under the field
     *  with the app's message, Next off; one that the server refuses (its minimum raised since) answers with the app's
     *  own message, not the raw HTTP error. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)  // the screenshot drawn
    fun gatewayDepositRefusesAnAmountUnderItsMinimum() {
        val email = "underminimum@example.com"
        Screens.server.signedIn(email, "Passw0rd!1")
        val st = Screens.server.st
        synchronized(st) { st.findUser(email)!!.let { it.state = 7; st.addCard(it, "6037991234567893", "IRR", "Test Client") } }
        Screens.signIn(email)
        val main = Screens.openFromSplash(R.id.wallet_fragment)
        Screens.tapOn(main, openDetail(main, "IRR").findViewById(R.id.layout_deposit))
        Screens.idleUntil(3) { false }
        val pages = Screens.current(main)!!.childFragmentManager
        main.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabs).getTabAt(1)!!.view.performClick()
        Screens.idleUntil { Screens.laidOut(main).let { pages.fragments.any { it is io.nordadex.stadroid.wallet.presentation.fiat.deposit.OnlineDepositFiatFragment } } }
        Screens.idleUntil(3) { false }  // the payment methods and the card
        val page = pages.fragments.first { it is io.nordadex.stadroid.wallet.presentation.fiat.deposit.OnlineDepositFiatFragment }.requireView()
        val amount = page.findViewById<EditText>(R.id.text_deposit_amount)
        val next = page.findViewById<View>(R.id.button_next)
        amount.setText("5000")
        Screens.idleUntil(2) { false }
        val shown = Screens.show(page, "fiat-deposit-online-under-minimum", "page")
        val error = page.findViewById<TextInputLayout>(R.id.textinput_deposit_amount).error?.toString()
        assertTrue(shown, error == main.getString(R.string.min_deposit_amount_error, "100,000 IRR") && !next.isEnabled)
        synchronized(st) { st.t("payment-methods").forEach { it["cashinMin"] = java.math.BigDecimal("5000000") } }
        amount.setText("2000000")
        Screens.idleUntil(2) { false }
        assertTrue(next.isEnabled)
        Screens.tapOn(main, next)
        val refusal = main.getString(R.string.error_amount_not_in_range)
        assertTrue(Screens.idleUntil { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == refusal })
    }

    /** Each figure of a receipt reads under its label: a deposit's, a withdrawal's and a donation's. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)  // the screenshot drawn
    fun receiptFiguresReadTheirLabels() {
        val email = "labels@example.com"
        Screens.signIn(email)
        val st = Screens.server.st
        val deposit = Screens.server.deposit(email, "BTC", "0.125")
        val withdraw = synchronized(st) { val u = st.findUser(email)!!.id
            st.credit(u, "IRR", java.math.BigDecimal("5000000"), "cashin")
            st.row("withdraws", "user" to u.toString(), "cryptocurrency" to "USDT", "cryptocurrencySymbol" to "USDT", "address" to "TQn9Y2khEsLJW1ChVWFMSMeRDow5KcbLSE",
                "tag" to null, "chain" to "trx", "amount" to java.math.BigDecimal("10"), "netAmount" to java.math.BigDecimal("10"), "grossAmount" to java.math.BigDecimal("11"),
                "withdrawalFee" to java.math.BigDecimal("1"), "estimatedNetworkFee" to java.math.BigDecimal("1"), "isOffchain" to false, "isOffChain" to false,
                "creation" to java.util.Date(), "error" to null, "_user" to u, "_tx" to "ab".repeat(32), "_final" to "finished")["id"] as Long }
        /** Whether each figure (its view's id) shows right under the label (a string) that reads its word. */
        fun labelled(main: android.app.Activity, shown: String, figures: Map<String, Int>) = figures.all { (id, label) ->
            Regex("text '${Regex.escape(main.getString(label))}'[^\\n]*\\n *text '[^\\n]+'  #$id\\n").containsMatchIn(shown) }
        val common = mapOf("amount" to R.string.amount, "status" to R.string.receipt_label_status, "type" to R.string.receipt_label_type,
            "commission" to R.string.commission, "reference_id" to R.string.receipt_label_reference, "updated_at" to R.string.receipt_label_updated_at)
        for ((id, type, symbol) in listOf(Triple(deposit, "deposit", "BTC"), Triple(withdraw, "withdraw", "USDT"))) {
            val main = Screens.openMain(R.id.transactionDetailFragment, bundleOf("id" to id, "type" to type, "symbol" to symbol))
            Screens.idleUntil { main.findViewById<TextView>(R.id.status)?.text?.isNotEmpty() == true }
            val shown = Screens.show(main, "$type-receipt-labels")
            assertTrue(shown, labelled(main, shown, common))
        }
        val main = io.nordadex.stadroid.more.MoreUi.moreTab().also { io.nordadex.stadroid.more.MoreUi.tap(it, it.getString(R.string.charity_title)) }
        Screens.idleUntil(3) { false }
        main.findViewById<EditText>(R.id.input_donate_amount).setText("200000")
        Screens.idleUntil(1) { false }
        main.findViewById<View>(R.id.donate).performClick()
        Screens.idleUntil(1) { false }
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(Screens.idleUntil { Screens.current(main) is io.nordadex.stadroid.wallet.presentation.transactions.TransactionDetailFragment && main.findViewById<TextView>(R.id.text_donate_date)?.text?.isNotEmpty() == true })
        val shown = Screens.show(main, "donation-receipt-labels")
        assertTrue(shown, labelled(main, shown, mapOf("text_donation_id" to R.string.receipt_label_donation_id, "text_charity_name" to R.string.receipt_label_charity,
            "text_donate_equivalent" to R.string.receipt_label_equivalent, "text_donate_date" to R.string.receipt_label_date)))
    }

    /** 1,234,567 IRR held a day ago and as much gained since: the day change reads +1,234,567 as the total is written, with
     *  its percentage; a deposit that arrives while the tab is open leaves it as it was once the total has taken it in. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)  // the screenshot drawn
    fun theDayChangeLeavesOutADepositThatArrivesWhileTheTabIsOpen() {
        val email = "daychangeopen@example.com"
        Screens.signIn(email)
        val st = Screens.server.st
        synchronized(st) { val u = st.findUser(email)!!.id
            st.history += stubs.server.Hist(u, java.util.Date(System.currentTimeMillis() - 2 * 86_400_000L), "IRR", "deposit", java.math.BigDecimal("1234567"), java.math.BigDecimal("1234567"), null)
            st.bal(u, "IRR").available = java.math.BigDecimal("2469134") }
        val main = Screens.openFromSplash(R.id.wallet_fragment)
        val page = Screens.current(main)!!.requireView()
        val change = page.findViewById<TextView>(R.id.chance)
        val total = page.findViewById<TextView>(R.id.total_balance_value)
        val before = "+1,234,567 (+100.00%)"
        assertTrue(change.text.toString(), Screens.idleUntil { change.text.toString() == before && total.text.toString() == "2,469,134 IRR" })
        Screens.server.deposit(email, "BTC", "0.5")
        val settled = Screens.idleUntil { total.text.toString() != "2,469,134 IRR" && change.text.toString() == before }  // the total with the BTC, the change without
        val shown = Screens.show(main, "wallet-day-change-after-deposit")
        assertTrue(shown, settled)
    }
}
