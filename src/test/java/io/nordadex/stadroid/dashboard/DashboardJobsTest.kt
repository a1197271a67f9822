/*
 * Robolectric tests that drive the main activity's dashboard against the fake server in
 * `Screens.server`, both signed in and signed out, and check what it shows and where its taps
 * lead. Each test seeds server rows or a session, opens the main activity, and then polls with
 * `Screens.idleUntil` until the view tree or the current fragment reaches the expected state. Most
 * view searches go through `tall`, which lays the window out 30000 px high so every list row is
 * bound at once, and through `find`, a depth-first search. `scrolledTo` brings a view near the top
 * before `Screens.show` captures the screen.
 */
package io.nordadex.stadroid.dashboard

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.exbito.app.R
import io.nordadex.stadroid.dashboard.dashboardheader.TripleMarketFragment
import io.nordadex.stadroid.market.presentation.MarketFragment
import io.nordadex.stadroid.AppStartRunner
import io.nordadex.stadroid.Screens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode

/**
 * In paused looper mode, posted main-looper work runs only when the test idles the looper. That is
 * why every check waits inside `Screens.idleUntil` instead of reading the views straight away.
 */
@RunWith(AppStartRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class DashboardJobsTest {
    @Test
    fun dashboardShowsTheBalanceTheAnnouncementAndTheUsdtPrice() {
        Screens.signIn("dash@example.com")
        // The deposit is made before the main screen opens, so the first balance load already
        // includes it.
        Screens.server.deposit("dash@example.com", "USDT", "125.5")
        val main = Screens.openMain()  // the dashboard is the main screen's start
        // Expected strings are read from the server's own seeded rows, so the test follows the
        // data and not fixed literals.
        val announcement = Screens.server.st.t("announcements").first()["text"] as String
        // The market's last price is truncated by `toBigInteger` and grouped by `%,d`. For
        // example, a last price of 612345.9 becomes "612,345 IRR".
        val usdt = "%,d IRR".format(Screens.server.st.markets.getValue("USDT_IRR").last().toBigInteger())
        // Waits for all three values before taking the dump, because they arrive from separate
        // loads.
        Screens.idleUntil { Screens.laidOut(main).let { it.contains("125.5 USDT") && it.contains(announcement) && it.contains(usdt) } }
        val shown = Screens.show(main, "dashboard")
        // The dump prints each text as `text '…'` followed by two spaces and `#id`, so the price
        // is checked on the view with id `usdtPrice` specifically.
        assertTrue(shown, shown.contains("≈ 125.5 USDT") && shown.contains("text '$announcement'") && shown.contains("text '$usdt'  #usdtPrice"))
        val vm = (Screens.current(main) as io.nordadex.stadroid.dashboard.presentation.DashboardFragment).dashboardViewModel
        // Keeps the current wallet-section object so that its replacement can be detected by
        // identity.
        val balances = vm.balanceOverviews
        vm.isLoggedIn.value = true  // the login state again: its sections are built anew, the old ones' observers leave with them
        // The `!==` check passes only once a new section object has replaced the one saved above,
        // and the balance is shown again.
        assertTrue(Screens.idleUntil { vm.balanceOverviews !== balances && Screens.laidOut(main).contains("125.5 USDT") })
        assertTrue("the discarded wallet section is still observed", !balances.hasObservers())
    }

    @Test
    fun signedOutDashboardListsTheServersMarkets() {
        // Blocks on the coin-name fetch through the Hilt entry point, so market rows can render
        // their names without a splash screen.
        kotlinx.coroutines.runBlocking { dagger.hilt.android.EntryPointAccessors.fromApplication(org.robolectric.RuntimeEnvironment.getApplication(),
            io.nordadex.stadroid.data.di.CustomEntryPoint::class.java).provideCoinNameRepository().fetchCoinsList() }  // the coin names the splash fetches
        val main = Screens.openMain()
        val st = Screens.server.st
        // Builds the expected row labels. Each key is split on "_", each code is mapped to its
        // currency's `fa`, and the parts are joined by "/" plus U+200C. A set makes order and
        // duplicates irrelevant.
        val pairs = st.markets.keys.map { m -> m.split("_").joinToString("/\u200c") { st.currencies.getValue(it).fa } }.toSet()
        fun rows() = main.window.decorView.run {  // laid out as tall as the user scrolls: every row of the list at once
            // Keeps only dump lines ending in `#market_name` and cuts out the quoted text. For
            // example, `  text 'X'  #market_name` yields `X`.
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY)); layout(0, 0, 1080, 30000); Screens.text(main) }.lines().filter { it.endsWith("#market_name") }.map { it.trim().removePrefix("text '").substringBefore("'  #") }.toSet()
        Screens.idleUntil { rows() == pairs }
        // The wait's result is ignored. Comparing again here gives a failure message that shows
        // both sets.
        assertTrue("${rows()} not $pairs", rows() == pairs)
    }

    /**
     * The same blocking coin-name fetch as in the signed-out list test, shared by the later tests.
     */
    private fun coinNames() = kotlinx.coroutines.runBlocking { dagger.hilt.android.EntryPointAccessors.fromApplication(org.robolectric.RuntimeEnvironment.getApplication(),
        io.nordadex.stadroid.data.di.CustomEntryPoint::class.java).provideCoinNameRepository().fetchCoinsList() }
    /** The screen laid out as tall as the user scrolls, the header's fragment placed in its row (see DashboardMarketTabsTest). */
    private fun tall(main: io.nordadex.stadroid.main.presentation.MainActivity): View = main.window.decorView.apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY)); layout(0, 0, 1080, 30000)
        // Runs pending child-fragment transactions so that a fragment added while rows bind is
        // attached before anything searches the tree. This needs a current fragment, or `!!`
        // throws.
        Screens.current(main)!!.childFragmentManager.executePendingTransactions() }
    /**
     * Pre-order, depth-first: the parent is tested before its children, children in index order.
     * Returns the first match, or null.
     */
    private fun find(v: View, ok: (View) -> Boolean): View? { if (ok(v)) return v
        if (v is android.view.ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), ok)?.let { return it }; return null }
    /**
     * Returns the wait's outcome: true once the current fragment is a `MarketFragment` whose
     * `market` argument equals the key.
     */
    private fun opened(main: io.nordadex.stadroid.main.presentation.MainActivity, market: String) =
        Screens.idleUntil { (Screens.current(main) as? MarketFragment)?.arguments?.getString("market") == market }

    @Test
    fun signedOutDashboardRowOpensThatMarket() {
        coinNames()
        val main = Screens.openMain()
        val st = Screens.server.st
        // The label the ETH_USDT row should read, built the same way as the set in the list test.
        val pair = "ETH_USDT".split("_").joinToString("/\u200c") { st.currencies.getValue(it).fa }
        var row: View? = null
        // `row` is a `var` written inside the lambda. The row must be both shown and an exact text
        // match.
        assertTrue("no ETH row", Screens.idleUntil { row = find(tall(main)) { it.id == R.id.market_name && it.isShown && (it as TextView).text.toString() == pair }; row != null })
        // Climbs from the name view to the list's item view, the child whose parent is the
        // `RecyclerView`.
        while (row!!.parent !is RecyclerView) row = row!!.parent as View
        // The click goes to `root_view` inside that item, the view the row's click is expected on.
        row!!.findViewById<View>(R.id.root_view).performClick()
        assertTrue("on ${Screens.current(main)}", opened(main, "ETH_USDT"))
    }

    @Test
    fun headerCardsShowTheirMarketsPricesAndOpenTheFirst() {
        Screens.signIn("cards@example.com")  // the header shows its market cards to a signed-in user
        coinNames()
        val main = Screens.openMain()
        // Flattens every fragment, including nested child managers, in pre-order.
        fun all(fm: FragmentManager): List<androidx.fragment.app.Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        // `laidOut` runs for its layout side effect. Card fragments without a created view are
        // skipped.
        fun cards() = Screens.laidOut(main).let { all(main.supportFragmentManager).filterIsInstance<TripleMarketFragment>().firstOrNull { it.view != null } }
        fun text(card: View, id: Int) = card.findViewById<TextView>(id).text.toString()
        // Waits until all three cards show a price, not merely until the fragment exists.
        assertTrue("no cards", Screens.idleUntil { cards()?.requireView()?.let { v -> listOf(R.id.market_1, R.id.market_2, R.id.market_3).all { text(v.findViewById(it), R.id.market_price).isNotEmpty() } } == true })
        val page = cards()!!
        val shown = Screens.show(page.requireView(), "dashboard-market-cards", "TripleMarketFragment")
        val first = page.requireArguments().getString("first_market_name")!!
        val m = Screens.server.st.markets.getValue(first)
        val card = page.requireView().findViewById<View>(R.id.market_1)
        // The name is compared with "/" turned into "_". The price is compared with commas
        // removed, as a prefix. For example, a last price of 2450.50 strips to "2450.5", and
        // "2,450.5" becomes "2450.5", which begins with it.
        assertTrue(shown, text(card, R.id.market_name).replace("/", "_") == first && text(card, R.id.market_price).replace(",", "").trim().startsWith(m.last().stripTrailingZeros().toPlainString()))
        card.performClick()
        assertTrue("on ${Screens.current(main)}", opened(main, first))
    }

    @Test
    fun headerQuickActionsOpenTheirScreens() {
        Screens.server.signedIn("quick@example.com", "Passw0rd!1")
        // Edits the shared server state while holding its monitor. The user's `state` and a
        // bank-account row are set before the session starts.
        Screens.server.st.run { synchronized(this) { val u = findUser("quick@example.com")!!.apply { state = 7 }  // verified, with a verified IBAN (the withdraw screen's form)
            row("accounts", "clientId" to u.id, "isVerified" to true, "error" to null, "fiatSymbol" to "IRR", "type" to "account", "isFavorite" to 0,
                "iban" to "IR330620000000100324200001", "owner" to "Test Client", "bic" to "BMJIIRTH062", "_user" to u.id) } }
        Screens.signIn("quick@example.com")
        // Polls the quick-access section for a `TextView` whose text equals the label's string,
        // and fails naming that label if none appears.
        fun button(main: io.nordadex.stadroid.main.presentation.MainActivity, label: Int): View { var b: View? = null
            assertTrue("no ${main.getString(label)}", Screens.idleUntil { b = Screens.laidOut(main).let { main.findViewById<View?>(R.id.quick_access_section) }?.let { find(it) { v -> v is TextView && v.text.toString() == main.getString(label) } }; b != null })
            return b!! }
        val main = Screens.openMain()
        val shadow = org.robolectric.Shadows.shadowOf(main)
        // Drains the intents started so far, so the reads below see only those caused by the two
        // clicks.
        while (shadow.nextStartedActivity != null) Unit
        // The never-true wait only lets queued work run before the next started intent is read.
        // The results keep the order chat, then tutorial.
        val started = listOf(R.string.online_chat, R.string.tutorial).map { button(main, it).performClick(); Screens.idleUntil(1) { false }; shadow.nextStartedActivity }
        assertEquals(io.nordadex.stadroid.onlinechat.presentation.LiveChatActivity::class.java.name, started[0]?.component?.className)
        // The tutorial is checked by the intent's data, which must equal the tutorial path.
        assertEquals(app.di3.AppUrls.tutorialPath, started[1]?.data?.toString())  // "Login or register" shows signed out only (quickActionsShowAsTheBindingSaysAndTakeATap)
        for ((label, screen) in listOf(R.string.fiat_deposit to io.nordadex.stadroid.wallet.presentation.fiat.deposit.FiatDepositFragment::class.java,
                R.string.withdraw to io.nordadex.stadroid.wallet.presentation.fiat.withdraw.WithdrawFiatFragment::class.java,
                R.string.invite_friends to io.nordadex.stadroid.profile.misc.referral.presentation.InviteFriendsFragment::class.java,
                R.string.help_to_charity to io.nordadex.stadroid.more.charity.presentation.CharityFragment::class.java)) {
            val m = Screens.openMain()  // each from the main screen as it opens (coming back to a signed-in dashboard is not this job)
            button(m, label).performClick()
            // Each label gets its own freshly opened main screen, so one destination never starts
            // from another.
            assertTrue("${m.getString(label)}: ${Screens.current(m)}", Screens.idleUntil { screen.isInstance(Screens.current(m)) })
        }
    }

    @Test  // a signed-in dashboard: the wallet section's "Show all" opens the Wallet tab
    fun walletSectionShowAllOpensTheWalletTab() {
        Screens.signIn("walletlink@example.com")
        // Enters through the splash screen rather than opening the main screen directly.
        val main = Screens.openFromSplash()
        var all: View? = null
        // Several sections have a "Show all". The sibling `list_title` in the same parent picks
        // the wallet one.
        assertTrue(Screens.idleUntil { all = find(tall(main)) { v -> v.id == R.id.list_show_all && (v.parent as View).findViewById<TextView>(R.id.list_title).text.toString() == main.getString(R.string.title_wallet) }; all != null })
        all!!.performClick()
        assertTrue("${Screens.current(main)}", Screens.idleUntil { Screens.current(main) is io.nordadex.stadroid.wallet.presentation.WalletFragment })
        // The bottom bar must move to the Wallet item too, not just the fragment.
        assertEquals(R.id.wallet_fragment, main.bottomNavigation.selectedItemId)
    }

    @Test  // signed in with no open orders: the active-orders section says so
    fun activeOrdersSectionSaysThereIsNoActiveOrder() {
        Screens.signIn("noorders@example.com")
        val main = Screens.openMain()
        val text = main.getString(R.string.there_is_no_active_order)
        // The message must be shown and have a non-zero height; being present in the tree is not
        // enough.
        assertTrue(Screens.text(main), Screens.idleUntil { find(tall(main)) { it is TextView && it.isShown && it.height > 0 && it.text.toString() == text } != null })
    }

    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @Test  // the signed-in header: each figure (trade volume, fees, limits) under its label
    fun headerFiguresReadTheirLabels() {
        Screens.signIn("labels@example.com")
        val main = Screens.openMain()
        // Maps each label view to the string it must read.
        val labels = mapOf(R.id.labelTradeVolume to R.string.trade_volume, R.id.labelMakerCommission to R.string.maker_commission, R.id.labelTakerCommission to R.string.taker_commission,
            R.id.label_remain_balance_24h to R.string.withdrawn_24h, R.id.label_remain_limit_24h to R.string.remaining_limit_24h)
        // Re-lays out the tall window on each call, so every lookup sees the current bind.
        fun shown(id: Int) = find(tall(main)) { it.id == id && it.isShown && it.height > 0 } as TextView?
        assertTrue(Screens.text(main), Screens.idleUntil { shown(R.id.tradeVolume)?.text?.contains("USDT") == true })
        for ((id, label) in labels) assertEquals(main.getString(label), shown(id)?.text?.toString())
        Screens.show(main, "dashboard-header-labels")
        val prompt = shown(R.id.text_complete_verification)  // signed in: the verification prompt reads its word, its close a finger wide
        assertEquals(main.getString(R.string.complete_verification), prompt?.text?.toString())
        // 48 dp in pixels. At density 3.0, for example, that is at least 144 px.
        assertTrue(main.findViewById<View>(R.id.img_verification_close).width >= 48 * main.resources.displayMetrics.density)
        Screens.show(scrolledTo(main, prompt!!).rootView, "dashboard-verification-prompt", "MainActivity")
    }

    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @Test  // the signed-out dashboard's market list: its four sort headers read their words
    fun marketListSortHeadersReadTheirWords() {
        coinNames()
        val main = Screens.openMain()
        val words = listOf(R.string.pairs, R.string.price, R.string.trade_vol, R.string.change_24h).map { main.getString(it) }
        assertTrue(Screens.text(main), Screens.idleUntil { tall(main).let { v -> words.all { w -> find(v) { it is TextView && it.isShown && it.height > 0 && it.text.toString() == w } != null } } })
        Screens.show(main, "dashboard-sort-headers")
    }

    /** [v] brought up the laid-out phone screen: the dashboard's list scrolled till it stands near the top. */
    private fun scrolledTo(main: io.nordadex.stadroid.main.presentation.MainActivity, v: View): View { Screens.laidOut(main)
        var list = v.parent; while (list !is RecyclerView) list = list.parent
        // Scrolls the list by the view's window y minus 500. For example, a view at y=2300 scrolls
        // by 1800 and lands at 500. It then lays out again before returning the same view.
        val at = IntArray(2).also { v.getLocationInWindow(it) }; list.scrollBy(0, at[1] - 500); Screens.laidOut(main); return v }

    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @Test  // the header: signed out no label stands without its figure; signed in the user's level and verification fill, Swap fee (nothing fills it) stays out
    fun headerShowsLevelAndVerificationAndNoBareLabel() {
        // Each header label paired with the figure it names.
        val pairs = mapOf(R.id.userLevelLabel to R.id.userLevel, R.id.labelTradeVolume to R.id.tradeVolume, R.id.labelMakerCommission to R.id.makerCommission,
            R.id.labelTakerCommission to R.id.takerCommission, R.id.labelSwapCommission to R.id.swapCommission, R.id.labelAuthentication to R.id.verification,
            R.id.label_remain_balance_24h to R.id.remain_balance_24h, R.id.label_remain_limit_24h to R.id.limit_24h,
            R.id.label_remain_balance_30d to R.id.remain_balance_30d, R.id.label_remain_limit_30d to R.id.limit_30d)
        fun shown(m: io.nordadex.stadroid.main.presentation.MainActivity, id: Int) = find(tall(m)) { it.id == id && it.isShown && it.height > 0 } as TextView?
        val out = Screens.openMain()
        assertTrue(Screens.idleUntil { tall(out).findViewById<View?>(R.id.quick_access_section)?.isShown == true })
        // Signed out, a label passes if it is hidden or if its figure has text. Only a visible
        // label with an empty figure fails.
        for ((label, figure) in pairs) assertTrue(out.resources.getResourceEntryName(label), shown(out, label) == null || shown(out, figure)?.text?.isNotEmpty() == true)
        Screens.show(scrolledTo(out, out.findViewById(R.id.quick_access_section)).rootView, "dashboard-header-signed-out", "MainActivity")
        Screens.server.signedIn("level@example.com", "Passw0rd!1")
        // The user's `state` is set on the server before the session starts, so the header reads
        // it on its first load.
        Screens.server.st.run { synchronized(this) { findUser("level@example.com")!!.state = 7 } }
        Screens.signIn("level@example.com")
        val main = Screens.openMain()
        assertTrue(Screens.text(main), Screens.idleUntil { shown(main, R.id.verification)?.text?.toString() == main.getString(R.string.advance_level) && shown(main, R.id.userLevel)?.text?.isNotEmpty() == true })
        // Once the figures show, neither loading indicator may remain visible.
        assertTrue(find(tall(main)) { (it.id == R.id.levelLoadingView || it.id == R.id.verificationLoading) && it.isShown } == null)
        // Swap fee has no source, so its label must stay out.
        assertTrue(shown(main, R.id.labelSwapCommission) == null)
        Screens.show(scrolledTo(main, main.findViewById(R.id.userLevelLabel)).rootView, "dashboard-header-level", "MainActivity")
    }

    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @Test  // quick actions a finger high, shown as the binding says: signed out "Login or register" (its tap opens the login), signed in "Donate to charity" instead
    fun quickActionsShowAsTheBindingSaysAndTakeATap() {
        // Collects the shown, non-empty texts of the quick-access section in pre-order. The list
        // is empty when the section is missing.
        fun rows(m: io.nordadex.stadroid.main.presentation.MainActivity): List<TextView> { tall(m); val rows = mutableListOf<TextView>()
            fun walk(v: View) { if (v is TextView && v.isShown && v.text.isNotEmpty()) rows += v; if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i)) }
            m.findViewById<View?>(R.id.quick_access_section)?.let { walk(it) }; return rows }
        fun words(m: io.nordadex.stadroid.main.presentation.MainActivity, vararg ids: Int) = ids.map { m.getString(it) }
        val out = Screens.openMain()
        val signedOut = words(out, R.string.fiat_deposit, R.string.withdraw, R.string.invite_friends, R.string.online_chat, R.string.login_or_register, R.string.tutorial)
        // List equality, so both the set of actions and their order are checked.
        assertTrue(Screens.idleUntil { rows(out).map { it.text.toString() } == signedOut })
        // Every action must be at least 48 dp tall.
        assertTrue(rows(out).all { it.height >= 48 * out.resources.displayMetrics.density })
        val login = rows(out).first { it.text.toString() == out.getString(R.string.login_or_register) }
        Screens.show(scrolledTo(out, login).rootView, "dashboard-quick-actions-signed-out", "MainActivity")
        Screens.tapOn(out, login)
        // The login tap must start the authentication activity.
        assertEquals(io.nordadex.stadroid.authentication.AuthenticationActivity::class.java.name, org.robolectric.Shadows.shadowOf(out).nextStartedActivity?.component?.className)
        Screens.signIn("rows@example.com")
        val main = Screens.openMain()
        // Signed in, charity takes the slot between invite and chat, and login is gone.
        val signedIn = words(main, R.string.fiat_deposit, R.string.withdraw, R.string.invite_friends, R.string.help_to_charity, R.string.online_chat, R.string.tutorial)
        assertTrue(Screens.idleUntil { rows(main).map { it.text.toString() } == signedIn })
        val charity = rows(main).first { it.text.toString() == main.getString(R.string.help_to_charity) }
        Screens.show(scrolledTo(main, charity).rootView, "dashboard-quick-actions-signed-in", "MainActivity")
        Screens.tapOn(main, charity)
        assertTrue("${Screens.current(main)}", Screens.idleUntil { Screens.current(main) is io.nordadex.stadroid.more.charity.presentation.CharityFragment })
    }

    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @Test  // signed in, the total-assets block on the dashboard and the Wallet tab: its title names the main fiat (no "null"; the Wallet tab's binding hands
    // the block no description, so there it stays hidden), the figure shows, its refresh button an icon a finger wide
    fun totalAssetsBlockNamesTheFiatAndShowsTheFigure() {
        Screens.signIn("assets@example.com")
        Screens.server.deposit("assets@example.com", "USDT", "125.5")
        val main = Screens.openFromSplash()
        // The title may use either the currency's `fa` or its `name`.
        val irr = Screens.server.st.currencies.getValue("IRR").let { listOf(it.fa, it.name) }
        // `titleShown` is false for the Wallet tab, where the title stays hidden. The block is
        // found through its data binding, which is null until the view is bound.
        fun check(blockId: Int, titleShown: Boolean, screen: String) {
            var block: app.databinding.HeaderBinding? = null
            assertTrue(Screens.text(main), Screens.idleUntil { block = main.findViewById<View?>(blockId)?.let { androidx.databinding.DataBindingUtil.getBinding(it) }
                block?.totalBalanceUsdTitle?.let { it.isShown == titleShown && it.text.toString() in irr } == true && Screens.laidOut(main).contains("≈ 125.5 USDT") })
            val texts = mutableListOf<String>()
            fun walk(v: View) { if (v is TextView) texts += v.text.toString(); if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i)) }
            walk(block!!.root)
            // No text inside the block may contain "null", which catches unset values formatted
            // into strings.
            assertTrue(texts.toString(), texts.none { it.contains("null") })
            val button = block!!.actionButton
            // The refresh button needs an icon, the refresh description and a height of at least
            // 48 dp.
            assertTrue(button.drawable != null && button.contentDescription == main.getString(R.string.refresh_balances) && button.height >= 48 * main.resources.displayMetrics.density)
            Screens.show(main, screen)
        }
        // the total's figure: grouped, with the fiat's symbol, on the dashboard as on the Wallet tab
        fun total() = Screens.current(main)!!.requireView().findViewById<TextView>(R.id.total_balance_value).text.toString()
        // Requires at least one comma group. "1,234,567.8 IRR" matches, while "999 IRR" does not.
        val figure = Regex("\\d{1,3}(,\\d{3})+(\\.\\d+)? IRR")
        check(R.id.dashboard_header_assets, true, "dashboard-total-assets")
        assertTrue(total(), Screens.idleUntil { total().matches(figure) })
        val dashboard = total()
        // Switches tabs through the bottom bar, as a user would.
        Screens.tapOn(main, main.bottomNavigation.findViewById(R.id.wallet_fragment))
        check(R.id.wallet_header, false, "wallet-total-assets")
        assertTrue(total(), Screens.idleUntil { total().matches(figure) })
        // The Wallet tab must show exactly the figure the dashboard showed.
        assertEquals(total(), dashboard)
    }

    @Test  // an alert banner that the config serves for the user's state: a touch on its action (the end icon) opens what its link names
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h780dp-xxhdpi")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun aBannersActionOpensWhatItsLinkNames() {
        Screens.signIn("banner@example.com")
        val st = Screens.server.st
        // The banner row matches the user's current `state`, the android platform and the
        // dashboard page, so the config serves it to this user.
        synchronized(st) { st.row("app-banners", "platform" to "android", "type" to "warning", "clientState" to st.findUser("banner@example.com")!!.state, "priority" to 1, "icon" to "danger",
            "content" to "Verify your identity to raise your limits", "cta" to mapOf("text" to "Verify", "androidLink" to "verification"), "pages" to listOf("dashboard")) }
        val main = Screens.openFromSplash()
        assertTrue(Screens.idleUntil { main.findViewById<View>(R.id.dashboardBanner)?.isShown == true })
        Screens.show(main, "dashboard-banner")
        // The action is the banner's end icon, not the banner body.
        Screens.tapOn(main, main.findViewById<View>(R.id.dashboardBanner).findViewById(R.id.endIcon))
        // Drains every started intent until none remains, and passes if any of them targets the
        // KYC activity.
        assertTrue(generateSequence { org.robolectric.Shadows.shadowOf(main).nextStartedActivity }.any { it.component?.className == io.nordadex.stadroid.kyc.presentation.KycActivity::class.java.name })
    }
}
