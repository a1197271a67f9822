/*
 * Drives the app's rial deposit and withdraw screens end to end under Robolectric, against the
 * in-process server that `Screens.server` holds, whose store `st` every test both seeds and reads
 * back. Each test seeds a client through `client` (or `secondIban`) before any screen opens,
 * reaches the rial balance's detail page through `fromIrrDetail` or `openDeposit`, then taps
 * through the forms and waits with `Screens.idleUntil` until the store or the screen shows the
 * expected result. Every read or write of the store happens inside `synchronized(st)`. Amounts are
 * checked with `BigDecimal.compareTo` rather than `equals`, and screens with `Screens.show` and
 * `Screens.text` descriptions.
 */
package io.nordadex.stadroid.wallet

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.exbito.app.R
import io.nordadex.stadroid.AppStartRunner
import io.nordadex.stadroid.Screens
import java.math.BigDecimal
import stubs.server.addCard
import io.nordadex.stadroid.main.presentation.MainActivity
import io.nordadex.stadroid.profile.banking.presentation.BankingFullListFragment
import io.nordadex.stadroid.wallet.presentation.balance.BalanceDetailFragment
import io.nordadex.stadroid.wallet.presentation.fiat.FiatPayReceiptFragment
import io.nordadex.stadroid.wallet.presentation.fiat.deposit.BankingDepositFiatFragment
import io.nordadex.stadroid.wallet.presentation.fiat.deposit.CardToCardFragment
import io.nordadex.stadroid.wallet.presentation.fiat.withdraw.WithdrawFiatFragment
import io.nordadex.stadroid.wallet.presentation.transactions.TransactionDetailFragment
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
    /**
     * A getter, not a stored value: each use reads `Screens.server.st` again, so the tests always
     * touch the store of whichever server `Screens` holds at that moment.
     */
    private val st get() = Screens.server.st

    /** A verified client with a verified IBAN (unless not [iban]) and a rial balance. */
    private fun client(email: String, iban: Boolean = true): Long {
        // `findUser(email)!!` on the next lines throws if no user exists yet, so this call has to
        // run before them; `secondIban` makes the same call for the same reason.
        Screens.server.signedIn(email, "Passw0rd!1")
        // The whole seeding runs under the store's lock, and the block's last expression, the
        // user's id, becomes `id`.
        val id = synchronized(st) {
            val u = st.findUser(email)!!.apply { state = 7 }
            // With `iban = false` no account row is written, which is how
            // `withdrawRialWithNoAccountAddsOneFirst` gets a withdraw page with no account chosen.
            if (iban) st.row("accounts", "clientId" to u.id, "isVerified" to true, "error" to null, "fiatSymbol" to "IRR", "type" to "account", "isFavorite" to 0,
                "iban" to "IR330620000000100324200001", "owner" to "Test Client", "bic" to "BMJIIRTH062", "_user" to u.id)
            // 50,000,000 IRR is the balance every later figure comes from: 60,000,000 is over it,
            // and a 2,000,000 withdraw leaves 48,000,000.
            st.credit(u.id, "IRR", BigDecimal("50000000"), "cashin")
            u.id
        }
        // Signs in only after the store holds the account and the balance, so the app's first load
        // already sees them.
        Screens.signIn(email)
        // The id lets tests pick this user's rows in `transactions` and `pay-ids` by their `_user`
        // field.
        return id
    }

    /** From the splash start: Wallet tab -> the IRR row -> the detail's [button] (its Deposit or Withdraw). */
    private fun fromIrrDetail(button: Int): MainActivity {
        // Starts on the wallet tab, whose list must hold a row ending in " IRR".
        val main = Screens.openFromSplash(R.id.wallet_fragment)
        val list = main.findViewById<RecyclerView>(R.id.walletRecyclerView)
        // Rescans the list's current children on every call and returns null until a row whose
        // amount text ends with " IRR" is bound, so it can serve as the `idleUntil` predicate.
        fun irr() = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.currency_value).text.endsWith(" IRR") }
        assertTrue(Screens.idleUntil { irr() != null })
        irr()!!.performClick()
        // Waits both for the detail fragment to be current and for its view to exist, since
        // `requireView` below throws before the view is created.
        assertTrue(Screens.idleUntil(40) { Screens.current(main) is BalanceDetailFragment && Screens.current(main)!!.view != null })
        // A predicate that is never true makes `idleUntil` run out its whole bound, so this is a
        // fixed wait for the detail page to settle before its button is touched.
        Screens.idleUntil(2) { false }
        // `button` is a view id the caller passes, `R.id.layout_withdraw` or
        // `R.id.layout_deposit`.
        Screens.tapOn(main, Screens.current(main)!!.requireView().findViewById(button))
        Screens.idleUntil(3) { false }
        // The caller gets the activity and finds the opened page itself through
        // `Screens.current(main)`.
        return main
    }

    /** Over the balance Next stops at the field's message; then a withdraw lands on its receipt, whose total is what left
     *  the balance and whose message what the confirm sheet said is received; its "Receipt" button opens the detail. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)  // the screenshot drawn
    @Config(qualifiers = "w360dp-h780dp-xxhdpi")
    fun withdrawRialToIban() {
        // The client has one verified account and 50,000,000 IRR.
        client("cashout@example.com")
        val main = fromIrrDetail(R.id.layout_withdraw)
        val v = Screens.current(main)!!.requireView()
        assertTrue(Screens.current(main) is WithdrawFiatFragment)
        val amount = v.findViewById<EditText>(R.id.text_withdraw_amount)
        // Before any amount is typed, Next must already be disabled.
        assertTrue("Next on before any amount", !v.findViewById<View>(R.id.button_next).isEnabled)  // the fresh page: no amount yet
        // 60,000,000 is 10,000,000 over the 50,000,000 balance, so the field must show its
        // over-balance message.
        amount.apply { requestFocus(); setText("60000000") }
        Screens.idleUntil(4) { false }
        Screens.show(main, "fiat-withdraw-over-balance")
        assertTrue(Screens.text(main).contains("Amount is more than balance"))
        val next = v.findViewById<View>(R.id.button_next)
        assertTrue(!next.isEnabled)  // a tap on it opens no confirm sheet
        // 2,000,000 is within the balance, so Next must turn enabled.
        amount.setText("2000000")
        Screens.idleUntil(4) { false }
        val placeholder = Screens.show(main, "fiat-withdraw")
        // The screen text must hold no unfilled `%1$s` format placeholder.
        assertTrue(placeholder, !placeholder.contains("%1\$s"))
        assertTrue(next.isEnabled)
        next.performClick()
        Screens.idleUntil(3) { false }
        val sheet = ShadowDialog.getLatestDialog()
        // Keeps the text before the first space, the number without what follows it, so it can be
        // matched in the receipt and the detail.
        val received = sheet.findViewById<TextView>(R.id.amountReceived).text.toString().substringBefore(' ')
        val confirm = Screens.show(sheet.window!!.decorView, "fiat-withdraw-confirm", "dialog")
        // The confirm sheet's withdraw button must carry text, and the sheet must not show the
        // filters label.
        assertTrue(confirm, sheet.findViewById<TextView>(R.id.withdrawButton).text.isNotEmpty() && !confirm.contains("'${main.getString(R.string.filters)}'"))
        // The label must come before the `#amountReceived` entry in the description, which is how
        // the net figure is checked to be under its label.
        assertTrue(confirm, confirm.indexOf("'${main.getString(R.string.received_amount)}'").let { it >= 0 && it < confirm.indexOf("  #amountReceived") })  // the net figure under its label
        sheet.findViewById<View>(R.id.withdrawButton).performClick()
        // 50,000,000 − 2,000,000 = 48,000,000: the balance drops by exactly the amount typed.
        // `compareTo` ignores the scale that `equals` on `BigDecimal` would compare.
        assertTrue(Screens.idleUntil { Screens.server.balanceOf("cashout@example.com", "IRR").first.compareTo(BigDecimal("48000000")) == 0 })
        assertTrue(Screens.idleUntil { Screens.current(main) is FiatPayReceiptFragment && main.findViewById<View>(R.id.text_success_msg) != null })
        val receipt = Screens.show(main, "fiat-withdraw-receipt")
        // Splitting on "button '" gives 2 parts only when the text holds exactly one button, and
        // that one must be the receipt button.
        assertTrue(receipt, receipt.split("button '").size == 2 && receipt.contains("button '${main.getString(R.string.receipt)}'"))  // the success panel's one button
        assertTrue(receipt, main.findViewById<TextView>(R.id.text_amount_success).text.contains("2,000,000"))  // what left the balance
        assertTrue(receipt, main.findViewById<TextView>(R.id.text_success_msg).text.endsWith(" $received"))  // what arrives, as the sheet said
        // Looks up the receipt button inside the parent of the success message, so the button of
        // that same panel is touched.
        Screens.tapOn(main, (main.findViewById<View>(R.id.text_success_msg).parent as View).findViewById(R.id.button_view_receipt))  // the success panel's "Receipt"
        assertTrue(Screens.idleUntil { Screens.current(main) is TransactionDetailFragment && Screens.text(main).contains(received) })
        Screens.show(main, "fiat-withdraw-detail")
        // Going back must land on the receipt page again with its 2,000,000 amount, checked on the
        // next line.
        main.onBackPressedDispatcher.onBackPressed()  // back from the detail: the receipt again, its panel shown once
        assertTrue(Screens.idleUntil { Screens.current(main) is FiatPayReceiptFragment && main.findViewById<TextView>(R.id.text_amount_success)?.text?.contains("2,000,000") == true })
        Screens.show(main, "fiat-withdraw-receipt-again")
    }

    /** With no verified account the page chooses none and Next stays disabled; its "Add bank account" adds one, which the withdraw then goes to. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)  // the screenshot drawn
    fun withdrawRialWithNoAccountAddsOneFirst() {
        // No verified account is seeded, so the page has none to fill in.
        client("noiban@example.com", iban = false)
        val main = fromIrrDetail(R.id.layout_withdraw)
        // Looks the current page up again on every call, since the flow leaves the withdraw page
        // for the add-account page and comes back.
        fun v() = Screens.current(main)!!.requireView()
        // Types 2,000,000 and waits; it is called again after the new account is saved, and the
        // returned field is applied afresh each time.
        fun amount() = v().findViewById<EditText>(R.id.text_withdraw_amount).apply { requestFocus(); setText("2000000"); Screens.idleUntil(4) { false } }
        amount()
        Screens.show(main, "fiat-withdraw-no-account")
        // With no account, the IBAN field stays empty and Next stays disabled even with an amount
        // typed.
        assertTrue(v().findViewById<TextView>(R.id.sheba_number).text.isEmpty() && !v().findViewById<View>(R.id.button_next).isEnabled)
        Screens.tapOn(main, v().findViewById(R.id.button_add_bank_account))
        // The add-account page counts as open once its `iban_input` view is found.
        assertTrue(Screens.idleUntil { v().findViewById<View>(R.id.iban_input) != null })
        // The field is found by the hint the user sees, through `field` below.
        field(v(), main.getString(R.string.iban_number)).setText("330620000000100324200001")
        Screens.tapOn(main, v().findViewById(R.id.button_save))  // the stand-in verifies a verified client's account
        // Back on the withdraw page, the saved account must fill the IBAN field.
        assertTrue(Screens.idleUntil { Screens.current(main) is WithdrawFiatFragment && v().findViewById<TextView>(R.id.sheba_number).text.isNotEmpty() })
        amount()
        Screens.tapOn(main, v().findViewById(R.id.button_next))
        Screens.idleUntil(3) { false }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.withdrawButton).performClick()
        // The withdraw reaches the new account: 50,000,000 − 2,000,000 = 48,000,000.
        assertTrue(Screens.idleUntil { Screens.server.balanceOf("noiban@example.com", "IRR").first.compareTo(BigDecimal("48000000")) == 0 })
    }

    /**
     * Sets up a verified client with one card, opens the deposit page, and returns the activity
     * with the deposit page's child fragment manager, which holds the tab pages.
     */
    private fun openDeposit(email: String): Pair<MainActivity, androidx.fragment.app.FragmentManager> {
        client(email)
        // The card goes in after `client` has created the user, since `findUser(email)!!` needs
        // that user.
        synchronized(st) { st.addCard(st.findUser(email)!!, "6037991234567893", "IRR", "Test Client") }
        val main = fromIrrDetail(R.id.layout_deposit)
        return main to Screens.current(main)!!.childFragmentManager
    }

    /** The deposit page's last tab (deposit by bank id), laid out at phone size. */
    private fun openDepositIdPage(email: String): Pair<MainActivity, View> {
        // The manager from `openDeposit` is where the pager's page fragments are looked up.
        val (main, pages) = openDeposit(email)
        // The last tab is found through `tabCount - 1`, so the helper keeps working if tabs are
        // added before it.
        main.findViewById<TabLayout>(R.id.tabs).run { getTabAt(tabCount - 1)!!.view.performClick() }
        // Each round forces the window to an exact 1080 by 2340 pixel measure and layout before
        // checking, since the pager adds the tab's page fragment only when it lays out; the wait
        // ends once that page has a view.
        Screens.idleUntil { main.window.decorView.run { measure(1080 or 0x40000000, 2340 or 0x40000000); layout(0, 0, 1080, 2340) }; pages.fragments.any { it is BankingDepositFiatFragment && it.view != null } }
        val page = pages.fragments.first { it is BankingDepositFiatFragment }.requireView()
        // A fixed wait, as the predicate is never true, so the page's content can load before the
        // caller reads it.
        Screens.idleUntil(3) { false }
        return main to page
    }

    /** The field whose box shows [hint], as a user picks it. */
    private fun field(root: View, hint: String): EditText {
        // Lists `v` and then every descendant depth first; a view that is not a `ViewGroup`
        // contributes only itself.
        fun all(v: View): List<View> = listOf(v) + ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
        // Takes the first Material `TextInputLayout` whose hint equals `hint`; `first` throws when
        // none matches, and `editText!!` when the layout holds no field.
        return all(root).filterIsInstance<com.google.android.material.textfield.TextInputLayout>().first { it.hint?.toString() == hint }.editText!!
    }

    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @Test
    fun depositRialCardToCard() {
        // The card-to-card page is the deposit page's first shown page, so it is there without a
        // tab tap.
        val (main, pages) = openDeposit("c2c@example.com")
        val c2c = pages.fragments.first { it is CardToCardFragment }.requireView()
        Screens.show(c2c, "card-to-card", "page")
        field(c2c, "Amount").setText("1000000")  // each field by the hint it shows
        field(c2c, "Tracking code").setText("123456789")
        Screens.idleUntil(3) { false }
        c2c.findViewById<android.view.View>(R.id.submit).performClick()
        // The deposit must reach the store with the typed tracking code as `paymentId` and an
        // amount of 1,000,000 by `compareTo`.
        assertTrue(Screens.idleUntil { synchronized(st) { st.t("transactions").any { it["paymentId"] == "123456789" && (it["amount"] as BigDecimal).compareTo(BigDecimal("1000000")) == 0 } } })
        // After the submit, the app moves to the transaction detail.
        assertTrue(Screens.idleUntil { Screens.current(main) is TransactionDetailFragment })  // its receipt
        Screens.show(main, "card-to-card-receipt")
    }

    /** A touch on the card field (which takes no typing) opens the verified cards; the second, touched, is the deposit's. */
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h780dp-xxhdpi")
    @Test
    fun depositRialCardToCardWithTheSecondCardPicked() {
        // Seeded here instead of through `openDeposit`, because this test needs two cards.
        client("c2cpick@example.com")
        // Two verified IRR cards for one user, added in one locked block.
        synchronized(st) { st.findUser("c2cpick@example.com")!!.let { u -> st.addCard(u, "6037991234567893", "IRR", "Test Client"); st.addCard(u, "6219861034529007", "IRR", "Test Client") } }
        val main = fromIrrDetail(R.id.layout_deposit)
        val c2c = Screens.current(main)!!.childFragmentManager.fragments.first { it is CardToCardFragment }.requireView()
        val card = c2c.findViewById<android.widget.AutoCompleteTextView>(R.id.auto_complete_card)
        // A null key listener means the field takes no typed input, so a touch is the only way to
        // choose a card.
        assertTrue(card.keyListener == null)
        Screens.tapOn(main, card)
        // Robolectric's shadow of the application keeps the last popup window shown; the card list
        // is expected there.
        val popup = org.robolectric.Shadows.shadowOf(main.application).latestPopupWindow
        assertTrue("no list of cards", popup?.isShowing == true)
        val root = popup.contentView.rootView
        Screens.show(root, "card-to-card-cards", "list")
        // The popup's content is either the `ListView` itself or a group whose first child is the
        // list; child 1 is the second card row.
        val row = (popup.contentView as? android.widget.ListView ?: (popup.contentView as android.view.ViewGroup).getChildAt(0) as android.widget.ListView).getChildAt(1)
        val pan = row.findViewById<TextView>(R.id.account_number).text.toString()
        // The second row must differ from the card already in the field, otherwise the pick below
        // would prove nothing.
        assertTrue(pan, pan != card.text.toString())
        // `getLocationInWindow` fills `at` with the row's left and top in window pixels; adding
        // half the width and height gives the row's centre for the touch.
        val at = IntArray(2).also { row.getLocationInWindow(it) }
        Screens.touchAt(root, at[0] + row.width / 2f, at[1] + row.height / 2f)
        Screens.idleUntil(2) { false }
        // After the touch, the field must show the touched row's card number.
        assertTrue(card.text.toString(), card.text.toString() == pan)
        field(c2c, "Amount").setText("1000000"); field(c2c, "Tracking code").setText("987654321")
        Screens.show(main, "card-to-card-second-card")
        c2c.findViewById<View>(R.id.submit).performClick()
        // The deposit row's `_bank` must be the id of the card row whose `pan` is the picked
        // number.
        assertTrue(Screens.idleUntil { synchronized(st) { st.t("transactions").any { it["paymentId"] == "987654321" && st.t("cards").first { c -> c["id"] == it["_bank"] }["pan"] == pan } } })
    }

    /** A gateway deposit with two verified cards: one touch on the card field opens the sheet listing both; the second,
     *  touched, shows in the field and is the deposit's. */
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h780dp-xxhdpi")
    @Test
    fun depositRialByGateway() {
        // The user id is kept to find this user's gateway transaction later.
        val uid = client("gateway@example.com")
        // Two verified IRR cards, so the sheet below has two rows to choose from.
        synchronized(st) { st.findUser("gateway@example.com")!!.let { u -> st.addCard(u, "6037991234567893", "IRR", "Test Client"); st.addCard(u, "6219861034529007", "IRR", "Test Client") } }
        val main = fromIrrDetail(R.id.layout_deposit)
        val pages = Screens.current(main)!!.childFragmentManager
        // Tab 1 is the online (gateway) deposit page.
        main.findViewById<TabLayout>(R.id.tabs).getTabAt(1)!!.view.performClick()
        Screens.idleUntil { main.window.decorView.run { measure(1080 or 0x40000000, 2340 or 0x40000000); layout(0, 0, 1080, 2340) }; pages.fragments.any { it is OnlineDepositFiatFragment } }  // the pager adds a page when it lays out
        val online = pages.fragments.first { it is OnlineDepositFiatFragment }.requireView()
        // 2,000,000 is the amount the gateway deposit is made for.
        online.findViewById<EditText>(R.id.text_deposit_amount).setText("2000000")
        Screens.idleUntil(4) { false }
        Screens.show(online, "fiat-deposit-online", "page")
        // The 24 h limit line must start with its label.
        val limit = online.findViewById<TextView>(R.id.text_view_24h_deposit_limit).text.toString()
        assertTrue(limit, limit.startsWith("Remaining 24 h deposit limit: "))  // what is left of the day's limit, named as such
        // On this xxhdpi screen, density 3, the field must be at least 144 px tall with at least
        // 48 px of top padding, so the card sits below its label.
        val card = online.findViewById<EditText>(R.id.auto_complete_card).also { assertTrue(it.height >= 48 * main.resources.displayMetrics.density && it.paddingTop >= 16 * main.resources.displayMetrics.density) }  // the card below its label
        Screens.tapOn(main, card)  // one touch
        // Looks for the card sheet among the nav host's child fragments and returns null when it
        // is not there, so the same call shows it opening and, later, dismissed.
        fun sheet() = main.supportFragmentManager.findFragmentById(R.id.nav_host_container)!!.childFragmentManager.fragments.filterIsInstance<io.nordadex.stadroid.wallet.presentation.fiat.deposit.BankCardBottomSheetFragment>().firstOrNull()
        assertTrue("no sheet", Screens.idleUntil { sheet()?.view != null })
        // The sheet is a dialog, so its rows are laid out and touched in the dialog window's decor
        // view, not the activity's.
        val root = sheet()!!.requireDialog().window!!.decorView
        val list = sheet()!!.requireView().findViewById<RecyclerView>(R.id.bankCardRecyclerView)
        // Lays the dialog window out at 1080 by 2340 each round until the list has bound both
        // cards; on failure the message gives the adapter's count.
        assertTrue("cards listed: ${list.adapter?.itemCount}", Screens.idleUntil { root.run { measure(1080 or 0x40000000, 2340 or 0x40000000); layout(0, 0, 1080, 2340) }; list.childCount == 2 })
        val row = list.getChildAt(1)
        val pan = row.findViewById<TextView>(R.id.account_number).text.toString()
        assertTrue(pan, pan != card.text.toString())
        // `Screens.tapIn` receives the dialog's root with the row inside it.
        Screens.tapIn(root, row)
        // The pick must both dismiss the sheet and put the touched card's number in the field.
        assertTrue(card.text.toString(), Screens.idleUntil(3) { sheet() == null && card.text.toString() == pan })
        Screens.tapOn(main, online.findViewById(R.id.button_next))
        // Reads the store id of the card whose `pan` was picked, for matching the deposit's
        // `_bank`.
        val picked = synchronized(st) { st.t("cards").first { it["pan"] == pan }["id"] }
        // The deposit must carry a payment URL and be tied to the picked card.
        assertTrue(Screens.idleUntil { synchronized(st) { st.t("transactions").any { it["_user"] == uid && it["paymentUrl"] != null && it["_bank"] == picked } } })
        val url = synchronized(st) { st.t("transactions").last { it["_user"] == uid }["paymentUrl"] as String }
        // Robolectric records the next started activity; its data must be the deposit's payment
        // URL.
        assertTrue(Screens.idleUntil { org.robolectric.Shadows.shadowOf(main).peekNextStartedActivity()?.dataString == url })  // the gateway's page opens
    }

    /** Card to card's "View wallet" opens the rial balance; back, the online deposit page's Shaparak fee tooltip, touched, opens its text;
     *  back, its "View wallet" opens the rial balance, whose Withdraw its page. */
    @Test
    @Config(qualifiers = "w360dp-h780dp-xxhdpi")
    fun onlineDepositsTooltipAndViewWalletOpenTheirPages() {
        // Starts on the card-to-card page of a client with one card.
        val (main, pages) = openDeposit("gateway-links@example.com")
        Screens.tapOn(main, pages.fragments.first { it is CardToCardFragment }.requireView().findViewById(R.id.btn_view_wallet))
        // The balance page opened must be the rial one, read from its `symbol` argument.
        assertTrue(Screens.idleUntil { (Screens.current(main) as? BalanceDetailFragment)?.arguments?.getString("symbol") == "IRR" })
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(Screens.idleUntil { Screens.current(main) is io.nordadex.stadroid.wallet.presentation.fiat.deposit.FiatDepositFragment })
        // Taps the online tab again on every call, because the test comes back to the deposit page
        // from other pages, and returns that page once it has a view.
        fun online(): View {  // the online deposit tab, laid out
            main.findViewById<TabLayout>(R.id.tabs).getTabAt(1)!!.view.performClick()
            Screens.idleUntil { main.window.decorView.run { measure(1080 or 0x40000000, 2340 or 0x40000000); layout(0, 0, 1080, 2340) }; pages.fragments.any { it is OnlineDepositFiatFragment && it.view != null } }
            return pages.fragments.first { it is OnlineDepositFiatFragment && it.view != null }.requireView()
        }
        // The commission tooltip opens a separate info page, not a popup.
        Screens.tapOn(main, online().findViewById(R.id.shaparakCommissionTooltip))
        assertTrue(Screens.idleUntil { Screens.current(main) is io.nordadex.stadroid.main.presentation.InfoPageFragment })
        // The info page must show both the commission title and its tooltip text.
        assertTrue(Screens.laidOut(main).let { it.contains(main.getString(R.string.shaparak_commission)) && it.contains(main.getString(R.string.shaparak_commission_tooltip)) })
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(Screens.idleUntil { Screens.current(main) is io.nordadex.stadroid.wallet.presentation.fiat.deposit.FiatDepositFragment })
        // The same "View wallet" action, this time from the online page.
        Screens.tapOn(main, online().findViewById(R.id.btn_view_wallet))
        assertTrue(Screens.idleUntil { (Screens.current(main) as? BalanceDetailFragment)?.arguments?.getString("symbol") == "IRR" })
        val withdraw = Screens.current(main)!!.requireView().findViewById<View>(R.id.layout_withdraw)
        // Waits for the Withdraw entry to get its click listener before touching it, since a touch
        // before then would do nothing.
        assertTrue(Screens.idleUntil { withdraw.hasOnClickListeners() })
        Screens.tapOn(main, withdraw)
        assertTrue(Screens.idleUntil { Screens.current(main) is WithdrawFiatFragment })
    }

    /** With no gateway open to deposits, the online deposit tab's dialog offers the bank deposit; its button, touched, shows the deposit-id page. */
    @Test
    fun onlineDepositWithNoGatewayLeadsToTheBankDepositPage() {
        // Empties the payment methods before the deposit page opens, so the app finds no gateway
        // open to deposits.
        synchronized(st) { st.t("payment-methods").clear() }
        val (main, pages) = openDeposit("nogateway@example.com")
        // Opening the online tab with no gateway must raise an alert dialog.
        Screens.tapOn(main, main.findViewById<TabLayout>(R.id.tabs).getTabAt(1)!!.view)  // the online deposit tab
        fun dialog() = ShadowDialog.getLatestDialog() as? AlertDialog
        assertTrue(Screens.idleUntil { dialog()?.isShowing == true })
        // The dialog's positive button must be labelled with the bank deposit string; the
        // assertion message gives its actual text.
        val button = dialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).also { assertTrue("${it.text}", it.text == main.getString(R.string.banking_deposit)) }
        Screens.tapIn(dialog()!!.window!!.decorView, button)
        // Of the pager's fragments only the current page is resumed, so exactly one is expected.
        fun shown() = pages.fragments.filter { it.isResumed }  // the pager's current page
        // Lays the window out each round, so that the pager can move to the bank deposit page.
        assertTrue("${shown()}", Screens.idleUntil { Screens.laidOut(main); shown().singleOrNull() is BankingDepositFiatFragment })
    }

    /**
     * The bank deposit id page: the balance as written elsewhere, the "Get deposit id" dialog with
     * the account and two buttons, and the new id shown in the page's list.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)  // the screenshot drawn
    fun depositRialByBankDepositId() {
        // The client's seeded account is the one the dialog offers.
        val (main, page) = openDepositIdPage("payid@example.com")
        val shown = Screens.show(page, "fiat-deposit-id", "page")
        // The 50,000,000 credit from `client`, with thousands separators.
        assertTrue(shown, shown.contains("'50,000,000'"))  // the rial balance as the other pages write it
        Screens.tapOn(main, page.findViewById(R.id.btn_get_deposit_id))
        Screens.idleUntil(1) { false }
        val dialog = Screens.show(ShadowDialog.getLatestDialog().window!!.decorView, "fiat-deposit-id-iban", "dialog")  // "Choose iban": the account field and its buttons
        // The dialog must show the seeded IBAN in the bank account field and exactly two buttons
        // (3 parts after the split), none of them without a label.
        assertTrue(dialog, dialog.contains("field 'IR330620000000100324200001' hint='${main.getString(R.string.bank_account)}'") && dialog.split("button '").size == 3
            && !dialog.contains("button ''"))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The user id, to pick this user's rows in `pay-ids`.
        val uid = synchronized(st) { st.findUser("payid@example.com")!!.id }
        assertTrue(Screens.idleUntil { synchronized(st) { st.t("pay-ids").any { it["_user"] == uid } } })
        // The newest pay-id row for this user gives the id the page must then list.
        val id = synchronized(st) { st.t("pay-ids").last { it["_user"] == uid }["jibitPaymentId"].toString() }
        // Lays out the page itself each round, up to a bound of 40, until its description contains
        // the new id.
        assertTrue(Screens.idleUntil(40) { page.run { measure(1080 or 0x40000000, 2340 or 0x40000000); layout(0, 0, 1080, 2340) }; StringBuilder().also { Screens.describe(page, it) }.contains("'$id'") })  // the new id in the page's list
        Screens.show(page, "fiat-deposit-id-created", "page")
    }

    /**
     * The deposit id page's "User levels" button must open the levels activity.
     */
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @Test
    fun depositIdPagesUserLevelsButtonOpensTheLevels() {
        // Reaches the last tab with the seeded client.
        val (main, page) = openDepositIdPage("levels@example.com")
        Screens.show(main, "fiat-deposit-id-buttons")
        // The button is found by its text "User levels"; `!!` fails the test when it is missing.
        Screens.tapOn(main, io.nordadex.stadroid.more.MoreUi.find(page, "User levels")!!)
        // A started activity with the levels class name counts as the levels page opening.
        assertTrue(Screens.idleUntil { org.robolectric.Shadows.shadowOf(main).peekNextStartedActivity()?.component?.className == io.nordadex.stadroid.kyc.presentation.userkyclevel.LandingKycActivity::class.java.name })  // the levels page
    }

    /** A second verified IBAN for [email], made before the pages load the accounts. */
    private fun secondIban(email: String) {
        // Makes sure a user exists under `email`, since `findUser(email)!!` follows; in
        // `depositIdsMadeOneAfterAnother` this runs before `client`.
        Screens.server.signedIn(email, "Passw0rd!1")
        // A second verified IRR account for the same user.
        synchronized(st) { st.findUser(email)!!.let { u -> st.row("accounts", "clientId" to u.id, "isVerified" to true, "error" to null, "fiatSymbol" to "IRR",
            "type" to "account", "isFavorite" to 0, "iban" to "IR820540102680020817909002", "owner" to "Test Client", "bic" to "BMJIIRTH054", "_user" to u.id) } }
    }

    /** "Choose iban" on the withdraw page lists the verified accounts; the one tapped fills the form, and the withdraw goes to it. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)  // the screenshot drawn
    fun withdrawRialPicksIbanFromChooseIban() {
        // The client's own account and the `secondIban` account make two.
        val uid = client("pickiban@example.com")
        secondIban("pickiban@example.com")
        // Both accounts are in the store before the withdraw page loads.
        val main = fromIrrDetail(R.id.layout_withdraw)
        val v = Screens.current(main)!!.requireView()
        val field = v.findViewById<TextView>(R.id.sheba_number)
        // The account the form starts with, kept to tell the other row apart.
        val first = field.text.toString()  // the form starts with one account
        // Touching the IBAN field opens the "Choose iban" sheet as a dialog.
        Screens.tapOn(main, field)
        val sheet = ShadowDialog.getLatestDialog()
        val list = sheet.findViewById<RecyclerView>(R.id.bankCardRecyclerView)
        // Both verified accounts must be in the sheet's adapter.
        assertTrue(Screens.idleUntil { list.adapter?.itemCount == 2 })
        val shown = Screens.show(sheet.window!!.decorView, "fiat-withdraw-choose-iban", "dialog")
        // The sheet must show its title and the add-account button.
        assertTrue(shown, shown.contains("text '${main.getString(R.string.choose_iban)}'") && shown.contains("button '${main.getString(R.string.add_new_bank_account)}'"))
        // The row whose number differs from the form's current one.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<TextView>(R.id.account_number).text.toString() != first }  // the other one
        val iban = row.findViewById<TextView>(R.id.account_number).text.toString()
        row.performClick()
        Screens.idleUntil(2) { false }
        // Picking the row must close the sheet and put its IBAN in the form.
        assertTrue(!sheet.isShowing && field.text.toString() == iban)  // the form took it
        // Same size rule as the card field: on this screen at least 48 dp tall with 16 dp of top
        // padding.
        assertTrue(field.height >= 48 * main.resources.displayMetrics.density && field.paddingTop >= 16 * main.resources.displayMetrics.density)  // the IBAN below its label
        // 2,000,000, within the 50,000,000 balance.
        v.findViewById<EditText>(R.id.text_withdraw_amount).apply { requestFocus(); setText("2000000") }
        Screens.idleUntil(4) { false }
        Screens.show(main, "fiat-withdraw-picked-iban")
        v.findViewById<View>(R.id.button_next).performClick()
        Screens.idleUntil(3) { false }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.withdrawButton).performClick()
        // The store id of the account with the picked IBAN.
        val picked = synchronized(st) { st.t("accounts").first { it["iban"] == iban }["id"] }
        // The cashout row of this user must point at that account through `_bank`.
        assertTrue(Screens.idleUntil { synchronized(st) { st.t("transactions").any { it["_user"] == uid && it["type"] == "cashout" && it["_bank"] == picked } } })
    }


    /** On rial withdraw with three verified IBANs, "Show all" lists them; the second, touched and confirmed, fills the form and the withdraw goes to it. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)  // the screenshot drawn
    @Config(qualifiers = "w360dp-h780dp-xxhdpi")
    fun withdrawRialPicksTheSecondAccountThroughViewAll() {
        // `client` and `secondIban` give the user two accounts; the next line adds a third.
        val uid = client("viewall@example.com")
        secondIban("viewall@example.com")
        // The third verified IRR account, written with the id returned by `client`.
        synchronized(st) { st.row("accounts", "clientId" to uid, "isVerified" to true, "error" to null, "fiatSymbol" to "IRR", "type" to "account", "isFavorite" to 0,
            "iban" to "IR550570028780010264915001", "owner" to "Test Client", "bic" to "BMJIIRTH057", "_user" to uid) }
        val main = fromIrrDetail(R.id.layout_withdraw)
        fun v() = Screens.current(main)!!.requireView()
        // The account the form starts with, which the picked one must differ from.
        val first = v().findViewById<TextView>(R.id.sheba_number).text.toString()
        Screens.tapOn(main, v().findViewById(R.id.text_view_all))
        // The full list page must hold all three accounts in its adapter.
        assertTrue(Screens.idleUntil { Screens.current(main) is BankingFullListFragment && v().findViewById<RecyclerView>(R.id.list_items).adapter?.itemCount == 3 })
        // The list is laid out first, so its second child exists.
        Screens.laidOut(main)
        // The second laid-out row of the full list.
        val row = v().findViewById<RecyclerView>(R.id.list_items).getChildAt(1)
        val iban = row.findViewById<TextView>(R.id.account_number).text.toString()
        // The second row must not be the account the form already has.
        assertTrue(iban, iban != first)
        Screens.tapOn(main, row)
        // The touch must check the radio button of the row at adapter position 1; the list is laid
        // out on each round.
        assertTrue(Screens.idleUntil(3) { Screens.laidOut(main); v().findViewById<RecyclerView>(R.id.list_items).findViewHolderForAdapterPosition(1)!!.itemView.findViewById<android.widget.RadioButton>(R.id.radio_bank_card).isChecked })
        Screens.show(main, "banking-list-pick-account")
        // Confirming returns to the withdraw form, which must then show the picked IBAN.
        Screens.tapOn(main, v().findViewById(R.id.button_confirm))
        assertTrue(Screens.idleUntil { Screens.current(main) is WithdrawFiatFragment && v().findViewById<TextView>(R.id.sheba_number).text.toString() == iban })
        v().findViewById<EditText>(R.id.text_withdraw_amount).apply { requestFocus(); setText("2000000") }
        Screens.idleUntil(4) { false }
        Screens.tapOn(main, v().findViewById(R.id.button_next))
        Screens.idleUntil(3) { false }
        // The confirm sheet's withdraw button sends the withdraw.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.withdrawButton).performClick()
        // The store id of the picked account.
        val picked = synchronized(st) { st.t("accounts").first { it["iban"] == iban }["id"] }
        // The withdraw must be a cashout of this user to the picked account.
        assertTrue(Screens.idleUntil { synchronized(st) { st.t("transactions").any { it["_user"] == uid && it["type"] == "cashout" && it["_bank"] == picked } } })
    }

    /** Two gateway deposits in one session: after the first (its payment page opened, the page left), Deposit -> online deposit again stays open and makes the second;
     *  once paid, a rial withdraw in the same session goes through. */
    @Test
    @Config(qualifiers = "w360dp-h780dp-xxhdpi")
    fun twoOnlineDepositsInOneSession() {
        // The returned page manager is not used: each pass looks up the deposit page's manager
        // afresh.
        val (main, _) = openDeposit("twogateways@example.com")
        // The user id, for counting this user's gateway transactions.
        val uid = synchronized(st) { st.findUser("twogateways@example.com")!!.id }
        // Pass 1 starts on the deposit page that `openDeposit` opened; pass 2 has to return to it.
        for (n in 1..2) {
            // After the first gateway deposit the app shows the rial balance page, so the second
            // pass enters Deposit from there.
            if (n == 2) {
                // Waits for the balance page and its view before touching its Deposit.
                assertTrue(Screens.idleUntil { Screens.current(main) is BalanceDetailFragment && Screens.current(main)!!.view != null })
                Screens.tapOn(main, Screens.current(main)!!.requireView().findViewById(R.id.layout_deposit))
                // Waits until the new deposit page shows a tab at index 1.
                assertTrue(Screens.idleUntil { Screens.current(main)?.view?.findViewById<TabLayout>(R.id.tabs)?.getTabAt(1) != null })
            }
            // The manager of the deposit page opened on this pass.
            val pages = Screens.current(main)!!.childFragmentManager
            // Tab 1 is the online deposit page.
            Screens.tapOn(main, main.findViewById<TabLayout>(R.id.tabs).getTabAt(1)!!.view)
            // The pager adds the page only when laid out, so each round lays out the window.
            assertTrue(Screens.idleUntil { Screens.laidOut(main); pages.fragments.any { it is OnlineDepositFiatFragment && it.view != null } })
            // A fixed wait, as the predicate is never true, before the page's fields are used.
            Screens.idleUntil(2) { false }
            val online = pages.fragments.first { it is OnlineDepositFiatFragment }.requireView()
            // Pass 1 types "1000000" and pass 2 "2000000".
            online.findViewById<EditText>(R.id.text_deposit_amount).setText("${n}000000")
            Screens.idleUntil(4) { false }
            Screens.tapOn(main, online.findViewById(R.id.button_next))
            // After pass n exactly n of this user's transactions carry a payment URL, so the
            // second deposit made a new one.
            assertTrue("deposit $n", Screens.idleUntil { synchronized(st) { st.t("transactions").count { it["_user"] == uid && it["paymentUrl"] != null } == n } })
        }
        // paid at the gateway; then Withdraw from the rial's page goes through, opening no payment page again
        java.net.URL(synchronized(st) { st.t("transactions").last { it["_user"] == uid }["paymentUrl"] as String }).readText()
        // The balance before both withdraws, after the payment.
        val before = Screens.server.balanceOf("twogateways@example.com", "IRR").first
        assertTrue(Screens.idleUntil { Screens.current(main) is BalanceDetailFragment && Screens.current(main)!!.view != null })
        // Clears what Robolectric recorded as started, so the check below covers only the
        // withdraw.
        org.robolectric.Shadows.shadowOf(main).clearNextStartedActivities()
        Screens.tapOn(main, Screens.current(main)!!.requireView().findViewById(R.id.layout_withdraw))
        assertTrue(Screens.idleUntil { Screens.current(main) is WithdrawFiatFragment })
        // 2,550,000 IRR is the first withdraw.
        Screens.current(main)!!.requireView().findViewById<EditText>(R.id.text_withdraw_amount).apply { requestFocus(); setText("2550000") }
        Screens.idleUntil(4) { false }
        Screens.tapOn(main, Screens.current(main)!!.requireView().findViewById(R.id.button_next))
        Screens.idleUntil(3) { false }
        ShadowDialog.getLatestDialog().run { Screens.tapIn(window!!.decorView, findViewById(R.id.withdrawButton)) }
        // The balance must drop by exactly the cashout's amount plus its commission.
        assertTrue(Screens.idleUntil { synchronized(st) { st.t("transactions").any { it["_user"] == uid && it["type"] == "cashout" &&
            (before - Screens.server.balanceOf("twogateways@example.com", "IRR").first).compareTo(it["amount"] as BigDecimal + it["commission"] as BigDecimal) == 0 } } })  // amount and fee
        // The withdraw must start no activity, so no payment page opens again.
        assertTrue(org.robolectric.Shadows.shadowOf(main).peekNextStartedActivity() == null)
        // back from its receipt shows the withdraw page again, opening no new receipt; a second withdraw then has its own receipt, whose up arrow goes back too
        assertTrue(Screens.idleUntil { Screens.current(main) is FiatPayReceiptFragment && main.findViewById<View>(R.id.text_success_msg) != null })
        // Back from the receipt must show the withdraw page, checked two lines below.
        main.onBackPressedDispatcher.onBackPressed()
        Screens.idleUntil(3) { false }
        assertTrue("${Screens.current(main)}", Screens.current(main) is WithdrawFiatFragment)
        // 3,000,000 IRR is the second withdraw.
        Screens.current(main)!!.requireView().findViewById<EditText>(R.id.text_withdraw_amount).apply { requestFocus(); setText("3000000") }
        Screens.idleUntil(4) { false }
        Screens.tapOn(main, Screens.current(main)!!.requireView().findViewById(R.id.button_next))
        Screens.idleUntil(3) { false }
        ShadowDialog.getLatestDialog().run { Screens.tapIn(window!!.decorView, findViewById(R.id.withdrawButton)) }
        // The second withdraw's receipt must show 3,000,000.
        assertTrue(Screens.idleUntil { main.findViewById<TextView>(R.id.text_amount_success)?.text?.contains("3,000,000") == true })
        // Adds amount plus commission over all of this user's cashouts.
        val both = synchronized(st) { st.t("transactions").filter { it["_user"] == uid && it["type"] == "cashout" }.sumOf { it["amount"] as BigDecimal + it["commission"] as BigDecimal } }
        // 2,550,000 + 3,000,000 = 5,550,000: the amount typed for each withdraw covers its net
        // amount and its fee, and the balance fell by that total.
        assertTrue("$both", (before - Screens.server.balanceOf("twogateways@example.com", "IRR").first).compareTo(both) == 0 && both.compareTo(BigDecimal("5550000")) == 0)  // both withdraws, each net amount and fee
        // Finds the toolbar's view whose content description is the back string; `single` fails
        // unless there is exactly one.
        Screens.tapOn(main, ArrayList<View>().also { main.findViewById<View>(R.id.toolbar).findViewsWithText(it, main.getString(R.string.back), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }.single())
        Screens.idleUntil(3) { false }
        // The up arrow must return to the withdraw page as the back press did.
        assertTrue("${Screens.current(main)}", Screens.current(main) is WithdrawFiatFragment)
    }

    /** Card to card: a touch on the copy image beside the exchange's card number puts that number on the clipboard. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)  // the screenshot drawn
    @Config(qualifiers = "w360dp-h780dp-xxhdpi")
    fun cardToCardCopiesTheCardNumber() {
        // Starts on the card-to-card page.
        val (main, pages) = openDeposit("copycard@example.com")
        val c2c = pages.fragments.first { it is CardToCardFragment }.requireView()
        // The phone-size screen before the copy.
        Screens.show(main, "card-to-card-phone")
        // Touches the copy image beside the exchange's card number.
        Screens.tapOn(main, c2c.findViewById(R.id.copyCardNumber))
        // The clip is read from the system clipboard service; it is null when nothing was copied.
        val clip = main.getSystemService(android.content.ClipboardManager::class.java).primaryClip
        // The first clip item must hold exactly the card number the page shows.
        assertTrue("$clip", clip?.getItemAt(0)?.text.toString() == "6037990000000006")
    }

    /** After one deposit id, a second "Get deposit id" (for the other account) stays open for its own answer and makes a second id. */
    @Test
    fun depositIdsMadeOneAfterAnother() {
        // Seeds the second account before `openDepositIdPage`, whose `client` call then adds the
        // first, so the page loads with two accounts.
        secondIban("twoids@example.com")
        val (main, page) = openDepositIdPage("twoids@example.com")
        // The user id, for counting this user's `pay-ids` rows.
        val uid = synchronized(st) { st.findUser("twoids@example.com")!!.id }
        // Each pass asks for one id; after pass n there must be n ids.
        for (n in 1..2) {
            // Each pass opens the "Get deposit id" dialog anew.
            Screens.tapOn(main, page.findViewById(R.id.btn_get_deposit_id))
            // A fixed wait, as the predicate is never true, for the dialog to show.
            Screens.idleUntil(1) { false }
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            // The second dialog must be open too, not blocked by the first request.
            assertTrue("dialog $n open", dialog.isShowing)
            // On pass 2, sets item 1 of the account list without filtering and calls the item
            // listener with position 1, the same as a user picking the other account.
            if (n == 2) dialog.findViewById<android.widget.AutoCompleteTextView>(R.id.auto_complete_iban)!!.run { setText(adapter.getItem(1).toString(), false); onItemClickListener.onItemClick(null, null, 1, 1) }  // the other account
            // The positive button sends the request for an id.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // Each pass must add exactly one id and close its dialog.
            assertTrue("id $n", Screens.idleUntil { synchronized(st) { st.t("pay-ids").count { it["_user"] == uid } == n } && !dialog.isShowing })
        }
    }
}
