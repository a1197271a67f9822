/*
 * Robolectric tests of the main screen's jobs: the splash retry after a failed config load, the
 * HTTP client's give-up on an unknown host, register and referral links, the verification ask on
 * the card-to-card deposit, the update sheets, link extras, tab contents, signed-out login, the
 * critical alert, the app lock and the notification badge. Most tests seed the shared server state
 * `Screens.server.st`, editing a user under its lock. They then start activities with
 * `Robolectric.buildActivity`, follow their started intents into the next activity, and assert on
 * a `Screens.idleUntil` result. A few helpers are shared: `all` walks the fragment tree,
 * `askToVerify` sets up the deposit's ask, and `closeReadsItsWord` checks both update sheets'
 * close icon.
 */
package io.nordadex.stadroid.main

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.DialogFragment
import com.exbito.app.R
import io.nordadex.stadroid.AppStartRunner
import io.nordadex.stadroid.Application
import io.nordadex.stadroid.Screens
import io.nordadex.stadroid.authentication.AuthenticationActivity
import io.nordadex.stadroid.authentication.register.RegisterFragment
import io.nordadex.stadroid.main.presentation.AlertDialogFragment
import io.nordadex.stadroid.main.presentation.MainActivity
import io.nordadex.stadroid.main.presentation.NeedToVerificationDialogFragment
import io.nordadex.stadroid.kyc.presentation.KycActivity
import com.google.android.material.textfield.TextInputLayout
import io.nordadex.stadroid.main.presentation.UpdateAppBottomSheetFragment
import io.nordadex.stadroid.main.presentation.ForceUpdateBottomSheetFragment
import io.nordadex.stadroid.main.presentation.requestForScreen
import io.nordadex.stadroid.more.support.SupportFragment
import io.nordadex.stadroid.wallet.presentation.fiat.deposit.FiatDepositFragment
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

/**
 * With the paused looper, queued main-thread work runs only while the test idles it, so nearly
 * every action is followed by a `Screens.idleUntil` call before anything is read.
 */
@RunWith(AppStartRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class MainJobsTest {
    /**
     * A getter, so each read goes back to `Screens.settings`; the version and alert tests write
     * their keys into its `settingsPrefs` with `commit` before opening the main screen.
     */
    private val settings get() = Screens.settings

    /**
     * Native graphics so the `Screens.show` capture of the offline splash is really drawn.
     */
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @Test
    fun splashOffersRetryWhenTheConfigFailsThenOpensTheMainScreen() {
        val app = RuntimeEnvironment.getApplication()
        Screens.firebase(app)
        // The test expects the first config load to fail and the one after Retry to succeed.
        Screens.server.configOutages = 1
        val splash = Robolectric.buildActivity(io.nordadex.stadroid.splashscreen.presentation.SplashActivity::class.java).setup().get()
        val retry = splash.findViewById<android.view.View>(R.id.retry)
        // Both conditions must hold together: Retry is visible and no activity has been started,
        // so the splash has not moved on despite the failure; `peek` leaves the started intent
        // queued for the later check.
        assertTrue(Screens.idleUntil { retry.visibility == android.view.View.VISIBLE && shadowOf(app).peekNextStartedActivity() == null })
        Screens.show(splash, "splash-offline")
        assertEquals(splash.getString(R.string.connection_error_please_check_your_connection), splash.findViewById<TextView>(R.id.errorText).text.toString())  // it says what failed
        retry.performClick()
        // Bound of 60 for the retried load, after which `nextStartedActivity` takes the intent off
        // the queue and it must be the main screen.
        assertTrue(Screens.idleUntil(60) { shadowOf(app).peekNextStartedActivity() != null })
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    /** A server name that does not resolve: the app's client gives up with that error after its retries (it retried forever). */
    @Test
    fun aRequestToAnUnresolvableHostFailsAfterItsRetries() {
        val app = RuntimeEnvironment.getApplication() as Application
        // `newBuilder` starts from the app's own client, so its interceptors and retries stay in
        // place while the DNS and the timeout are replaced.
        val client = (app.componentManager().generatedComponent() as app.di3.AppComponent).retrofitOkHttpClient.get().newBuilder()
            .dns(object : okhttp3.Dns { override fun lookup(hostname: String) = throw java.net.UnknownHostException(hostname) })
            .callTimeout(10, java.util.concurrent.TimeUnit.SECONDS).build()
        // The DNS throws for every name. The 10-second call timeout bounds the whole call, retries
        // included; a call cut by it would fail with an `InterruptedIOException` instead and break
        // the assertion.
        val error = runCatching { client.newCall(okhttp3.Request.Builder().url("http://exchange.invalid/apiv2/version").build()).execute() }.exceptionOrNull()
        assertTrue("$error", error is java.net.UnknownHostException)
    }

    @Test
    fun registerLinkOpensTheRegisterForm() {
        Screens.firebase(RuntimeEnvironment.getApplication())
        val c = Robolectric.buildActivity(MainActivity::class.java).setup()
        Screens.answerDialog("main-dialog")
        // The link reaches the running main screen as a new intent, and the main screen is
        // expected to start the authentication screen carrying `target_fragment`.
        c.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://exchange.example/register")))
        Screens.idleUntil(2) { false }
        val started = shadowOf(c.get()).nextStartedActivity
        assertEquals("register_fragment", started.getStringExtra("target_fragment"))
        // The started intent is replayed into a real authentication activity, so the test checks
        // the form that activity really shows, not just the extra.
        val auth = Robolectric.buildActivity(AuthenticationActivity::class.java, started).setup().get()
        Screens.idleUntil(2) { false }
        Screens.show(auth, "auth-register")
        assertTrue(auth.supportFragmentManager.findFragmentById(R.id.nested_content)!!.childFragmentManager.primaryNavigationFragment is RegisterFragment)
    }

    @Test
    fun referralLinkOpensTheRegisterFormWithTheCode() {
        Screens.server.signedIn("inviter@example.com", "Passw0rd!1")
        // The inviter's code is read back from the server after sign-in and then placed in the
        // link's `/r/` path.
        val code = Screens.server.st.findUser("inviter@example.com")!!.referralCode
        Screens.firebase(RuntimeEnvironment.getApplication())
        val c = Robolectric.buildActivity(MainActivity::class.java).setup()
        Screens.answerDialog("main-dialog")
        c.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://exchange.example/r/$code")))
        val auth = Robolectric.buildActivity(AuthenticationActivity::class.java, shadowOf(c.get()).nextStartedActivity).setup().get()
        Screens.idleUntil(2) { false }
        val shown = Screens.show(auth, "auth-referral")
        // The code must appear somewhere on the captured form, so it arrives prefilled from the
        // link.
        assertTrue(shown, shown.contains(code))
        val form = auth.supportFragmentManager.findFragmentById(R.id.nested_content)!!.requireView()
        (form.findViewById<android.view.View>(R.id.input_email_phone) as TextInputLayout).editText!!.setText("09121230088")
        (form.findViewById<android.view.View>(R.id.et_password).findViewById<android.view.View>(R.id.input_password) as TextInputLayout).editText!!.setText("Passw0rd!1")
        form.findViewById<android.widget.CheckBox>(R.id.cb_accept_terms).isChecked = true
        form.findViewById<android.view.View>(R.id.btn_register).performClick()
        val st = Screens.server.st
        // Polled under the state lock: the new user must exist and its `referrer` must equal the
        // inviter's id; while registration has not finished, the `?.` makes the comparison false
        // rather than throwing.
        assertTrue(Screens.idleUntil { synchronized(st) { st.findUser("09121230088")?.referrer == st.findUser("inviter@example.com")!!.id } })
    }

    /**
     * Pre-order flattening of the whole fragment tree, each parent before its children; needed
     * because the verification ask sits among the deposit's child fragments, not in the top
     * manager.
     */
    private fun all(fm: androidx.fragment.app.FragmentManager): List<androidx.fragment.app.Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    /** A user below the basic level opens the card-to-card deposit, which asks them to verify. */
    private fun askToVerify(email: String): Pair<MainActivity, android.view.View> {
        Screens.signIn(email)
        // A state of 1 with the phone verified is the below-basic user this helper needs; it is
        // set under the lock after sign-in.
        synchronized(Screens.server.st) { Screens.server.st.findUser(email)!!.apply { state = 1; phoneVerified = true } }
        val main = Screens.openMain(R.id.wallet_fragment)
        main.navController.navigate(R.id.fiatDepositFragment)
        // The dialog may be added after the deposit opens, so the helper waits for it anywhere in
        // the tree before taking its view.
        assertTrue(Screens.idleUntil { all(main.supportFragmentManager).any { it is NeedToVerificationDialogFragment } })
        return main to all(main.supportFragmentManager).first { it is NeedToVerificationDialogFragment }.requireView()
    }

    @Test
    fun unverifiedUserIsAskedToVerifyThenStartsKyc() {
        val (main, ask) = askToVerify("unverified@example.com")
        Screens.show(ask, "need-verification", "dialog")
        ask.findViewById<android.view.View>(R.id.startVerification).performClick()
        Screens.idleUntil(2) { false }
        // `generateSequence` drains the queue of started activities until it is empty, so the KYC
        // screen counts even if other starts were queued before it.
        assertTrue(generateSequence { shadowOf(main).nextStartedActivity }.any { it.component?.className == KycActivity::class.java.name })
    }

    @Test  // the ask lives in the deposit's child fragments: leaving the deposit (navigateUp) takes it along
    fun closingTheVerificationAskLeavesItAndTheDeposit() {
        val (main, ask) = askToVerify("closer@example.com")
        ask.findViewById<android.view.View>(R.id.closeDialogIcon).performClick()
        // Both must hold in the same poll: no ask left anywhere in the tree, and the navigation
        // back on the wallet tab.
        assertTrue(Screens.idleUntil { all(main.supportFragmentManager).none { it is NeedToVerificationDialogFragment } && main.navController.currentDestination?.id == R.id.wallet_fragment })
    }

    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @Test
    fun newerVersionOffersAnUpdate() {
        // A stored latest version of 2.1.0 must produce the optional sheet; the sheet text is then
        // expected to include 2.0.5.
        settings.settingsPrefs.edit().putString("android_last_version_code", "2.1.0").commit()
        val main = Screens.openMain()
        assertTrue(Screens.idleUntil(5) { main.supportFragmentManager.fragments.any { it is UpdateAppBottomSheetFragment } })
        Screens.idleUntil(2) { false }
        val sheets = main.supportFragmentManager.fragments.filter { it is UpdateAppBottomSheetFragment }
        val sheet = sheets.first() as DialogFragment
        val shown = Screens.show(sheet.requireView(), "update", "sheet")
        assertTrue(shown, shown.contains("2.0.5"))
        assertTrue(shown, shown.contains("Gift cards") && shown.contains("Portfolio P&L"))  // the server's release notes
        assertEquals(1, sheets.size)
        assertEquals(main.getString(R.string.update), sheet.requireView().findViewById<TextView>(R.id.updateButton).text.toString())
        closeReadsItsWord(sheet.requireView())
        sheet.requireView().findViewById<android.view.View>(R.id.closeIcon).performClick()
        // The close icon must remove the sheet within a bound of 2.
        assertTrue(Screens.idleUntil(2) { main.supportFragmentManager.fragments.none { it is UpdateAppBottomSheetFragment } })
    }

    /** An update sheet's close: an icon a finger wide that names what it does. */
    private fun closeReadsItsWord(sheet: View) = sheet.findViewById<android.widget.ImageView>(R.id.closeIcon).let {
        // The icon's spoken label must be the dismiss string.
        assertEquals(sheet.context.getString(R.string.dismiss), it.contentDescription?.toString())
        // Both sides must be at least 48 dp in pixels, for example 144 px when the density is 3.0,
        // and a drawable must be set.
        assertTrue("${it.width}x${it.height}", it.drawable != null && minOf(it.width, it.height) >= 48 * sheet.resources.displayMetrics.density)
    }

    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @Test  // a minimum version above this build's: the forced sheet, whose button reads its word
    fun olderThanTheMinimumVersionForcesTheUpdate() {
        // The minimum is set equal to the latest version, which per the comment above is above
        // this build's, so the forced sheet is expected instead of the optional one.
        settings.settingsPrefs.edit().putString("android_last_version_code", "2.1.0").putString("android_min_version_code", "2.1.0").commit()
        val main = Screens.openMain()
        // The test waits until the sheet also has a view, since `requireView` on the next line
        // would throw otherwise.
        assertTrue(Screens.idleUntil { main.supportFragmentManager.fragments.any { it is ForceUpdateBottomSheetFragment && it.view != null } })
        val sheet = main.supportFragmentManager.fragments.first { it is ForceUpdateBottomSheetFragment }.requireView()
        Screens.show(sheet, "force-update", "sheet")
        // The check is a prefix, so any items after the two release-note lines are allowed.
        assertTrue(sheet.findViewById<TextView>(R.id.forceUpdateDescription).text.startsWith("Gift cards\nPortfolio P&L\n"))  // the server's release notes, then the fixed items
        assertEquals(main.getString(R.string.update), sheet.findViewById<TextView>(R.id.updateButton).text.toString())
        closeReadsItsWord(sheet)
    }

    @Test  // links that no tap sends yet (the basic verification's closing button, a view-less stand-in; the receipt's handler 22) open their screens
    fun theFiatDepositExtraAndTheSupportRequestOpenTheirScreens() {
        Screens.signIn("links@example.com")
        Screens.firebase(RuntimeEnvironment.getApplication())
        val c = Robolectric.buildActivity(MainActivity::class.java).setup()
        Screens.answerDialog("main-dialog")
        // The extra alone, sent to the running main screen, must land on the fiat deposit
        // fragment.
        c.newIntent(Intent(c.get(), MainActivity::class.java).putExtra("FiatDepositFragment", true))  // as DispatchingClickListener 11 starts it
        assertTrue("${Screens.current(c.get())}", Screens.idleUntil { Screens.current(c.get()) is FiatDepositFragment })
        // Navigation goes through the controller with the request built from the fragment class,
        // and the current fragment must then be the support screen.
        c.get().navController.navigate(SupportFragment::class.java.requestForScreen(), null)  // as ActionClickListener 22 navigates
        assertTrue("${Screens.current(c.get())}", Screens.idleUntil { Screens.current(c.get()) is SupportFragment })
    }

    @Test
    fun dashboardShowsAgainAfterTheMarketsTab() {
        Screens.signIn("tabs@example.com")
        val main = Screens.openMain()
        // The header is a child fragment found by tag; the `as?` and the `?.` calls make it null
        // while another tab is current, so the polls below stay false instead of throwing.
        fun header() = (Screens.current(main) as? io.nordadex.stadroid.dashboard.presentation.DashboardFragment)?.childFragmentManager?.findFragmentByTag("DashboardHeaderFragment")
        // `laidOut` runs inside every poll so the views are measured and placed while the looper
        // idles.
        assertTrue(Screens.idleUntil(5) { Screens.laidOut(main); header()?.isResumed == true })
        main.bottomNavigation.findViewById<android.view.View>(R.id.marketTabFragment).performClick()
        Screens.idleUntil(2) { Screens.laidOut(main); false }
        main.bottomNavigation.findViewById<android.view.View>(R.id.dashboard_fragment).performClick()
        // Back on the dashboard tab, the header must be resumed again, not just exist.
        assertTrue(Screens.idleUntil(5) { Screens.laidOut(main); header()?.isResumed == true })
        Screens.show(main, "dashboard-again")
    }

    /** Signed in, each bottom tab shows its own content between the toolbar and the bottom navigation at a phone's size. */
    @Test
    fun eachTabShowsItsOwnContent() {
        Screens.signIn("tabs-content@example.com")
        // This test starts from the splash, unlike the others, which open the main screen
        // directly.
        val main = Screens.openFromSplash()
        fun top(v: View) = IntArray(2).also { v.getLocationInWindow(it) }[1]
        fun all(v: View): List<View> = listOf(v) + ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
        // A view counts as on screen only when it is shown with a height and its top lies from the
        // toolbar's bottom up to, but not including, the bottom navigation's top. For example, a
        // toolbar at y 0 that is 168 px tall and a navigation bar at y 2000 allow tops from 168 to
        // 1999.
        fun onScreen(v: View) = v.isShown && v.height > 0 && top(v) >= main.findViewById<View>(R.id.toolbar).let { top(it) + it.height } && top(v) < top(main.bottomNavigation)
        fun views() = Screens.current(main)?.view?.let(::all).orEmpty()
        // Children of every list with that id, kept only when on screen; the cast assumes each
        // such view is a `ViewGroup`.
        fun rows(id: Int) = views().filter { it.id == id }.flatMap { l -> (0 until (l as android.view.ViewGroup).childCount).map { l.getChildAt(it) } }.filter(::onScreen)
        fun seen(id: Int) = views().any { it.id == id && onScreen(it) }
        val tabs = listOf<Pair<Int, () -> Boolean>>(
            R.id.more_fragment to { rows(R.id.list_general_setting).any { it.findViewById<TextView>(R.id.text).let { t -> t.text.isNotBlank() && onScreen(t) } } },
            R.id.marketTabFragment to { seen(R.id.market_category_tab) && rows(R.id.list_markets).isNotEmpty() },
            R.id.swap_fragment to { seen(R.id.input_source_amount) && seen(R.id.execute_button) },
            R.id.wallet_fragment to { rows(R.id.walletRecyclerView).any { it.findViewById<TextView>(R.id.currency_value).text.isNotBlank() } })
        // Every tab is clicked and polled, with a bound of 20, before anything is asserted. Each
        // failing tab leaves a screenshot named after its id's resource entry name, so one failure
        // message lists all the missing tabs.
        val missing = tabs.filterNot { (tab, shows) ->
            main.findViewById<View>(tab).performClick()
            Screens.idleUntil(20) { Screens.laidOut(main); shows() }.also { if (!it) Screens.show(main, "tab-content-" + main.resources.getResourceEntryName(tab)) }
        }.map { main.resources.getResourceEntryName(it.first) }
        assertTrue("content not shown on: $missing", missing.isEmpty())
    }

    @Test
    fun signedOutWalletAndMoreLogInOpenTheLoginForm() {
        // No sign-in here, so the wallet and more tabs show their login section.
        val main = Screens.openMain()
        for (tab in listOf(R.id.wallet_fragment, R.id.more_fragment)) {
            main.bottomNavigation.findViewById<android.view.View>(tab).performClick()
            Screens.idleUntil(2) { false }
            Screens.current(main)!!.requireView().findViewById<android.view.View>(R.id.login_section).findViewById<android.view.View>(R.id.login).performClick()
            // The login tap's started intent is replayed into the authentication activity, whose
            // nested navigation must then rest on the login fragment.
            val auth = Robolectric.buildActivity(AuthenticationActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
            Screens.idleUntil(2) { false }
            Screens.show(auth, "login-from-$tab")
            val host = auth.supportFragmentManager.findFragmentById(R.id.nested_content)!!
            assertTrue(host.childFragmentManager.primaryNavigationFragment is io.nordadex.stadroid.authentication.login.LoginFragment)
        }
    }

    @Test
    fun criticalAlertShowsOnceForAVerifiedUser() {
        Screens.signIn("alert@example.com")
        synchronized(Screens.server.st) { Screens.server.st.findUser("alert@example.com")!!.phoneVerified = true }
        // The same title and text go both to the server's settings and, on the next line, to the
        // stored preference.
        Screens.server.st.settings.criticalAlert = mapOf("title" to "Maintenance tonight", "text" to "Withdrawals pause at 22:00")
        settings.settingsPrefs.edit().putString("criticalAlert", "{\"title\":\"Maintenance tonight\",\"text\":\"Withdrawals pause at 22:00\"}").commit()  // as the splash stored it
        val main = Screens.openMain()
        assertTrue(Screens.idleUntil(5) { main.supportFragmentManager.fragments.any { it is AlertDialogFragment } })
        val alert = main.supportFragmentManager.fragments.first { it is AlertDialogFragment } as DialogFragment
        val shown = Screens.show(alert.requireView(), "alert", "dialog")
        // Cleared before the assertion, so the server state is reset even when the assertion
        // fails.
        Screens.server.st.settings.criticalAlert = null
        assertTrue(shown, shown.contains("Maintenance tonight"))
    }

    @Test
    fun appLockAsksForThePinWhenTheUserComesBack() {
        Screens.signIn("ask@example.com")
        synchronized(Screens.server.st) { Screens.server.st.findUser("ask@example.com")!!.emailVerified = true }
        // Depth-first search for the first `EditText` under a view, or null when there is none.
        fun field(v: android.view.View): android.widget.EditText? = v as? android.widget.EditText ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { field(g.getChildAt(it)) } }
        fun typePin(intent: Intent, vararg codes: String) {
            val pin = Robolectric.buildActivity(io.nordadex.stadroid.ui.PincodeActivity::class.java, intent).setup().get()
            Screens.idleUntil(1) { false }
            // Each code is typed into the first field, with an idle after each one so the screen
            // can take the entry before the next.
            codes.forEach { field(pin.window.decorView)!!.setText(it); Screens.idleUntil(1) { false } }
        }
        // Two entries, the PIN and its repeat, in activation mode.
        typePin(Intent().putExtra("ACTIVITY_MODE", "MODE_ACTIVATE_PIN"), "123456", "123456")  // set as the security screen does
        io.nordadex.stadroid.data.AppProtection.lock()  // what the app does when it goes to the background
        val main = Screens.openMain()
        // After the lock, opening the main screen must start the PIN screen for a result, in ask
        // mode.
        val ask = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals("MODE_ASK_PIN", ask.getStringExtra("ACTIVITY_MODE"))
        typePin(ask, "123456")
        // The unlock state is read before the PIN is cleared on the next line, so the cleanup runs
        // even if the assertion fails.
        val unlocked = io.nordadex.stadroid.data.AppProtection.isUnlocked()
        io.nordadex.stadroid.data.AppProtection.setPinCode(null)  // the lock outlives the test in this JVM
        assertTrue(unlocked)
    }

    @Test
    fun bellShowsTheUnreadCountWhenANotificationArrives() {
        Screens.signIn("bell@example.com")
        synchronized(Screens.server.st) { Screens.server.st.findUser("bell@example.com")!!.emailVerified = true }
        val main = Screens.openMain()
        val uid = synchronized(Screens.server.st) { Screens.server.st.findUser("bell@example.com")!!.id }
        // The deposit is sent only after the user's notifications subscription exists; without
        // this wait, the message could arrive before anyone listens.
        assertTrue(Screens.idleUntil { Screens.server.hub.subscribed(uid, "self.notifications") })  // the websocket opens and subscribes
        Screens.server.deposit("bell@example.com", "USDT", "10")  // the stand-in notifies "Deposit received" on the websocket
        // The expected number is counted from the server: this user's notifications with no
        // `readAt`.
        val unread = synchronized(Screens.server.st) { Screens.server.st.let { st -> st.notifs.count { it.memberId == st.findUser("bell@example.com")!!.id && it.readAt == null } } }
        // `badgeDrawable` is a private `Lazy` field, read by reflection.
        @Suppress("UNCHECKED_CAST") val badge = MainActivity::class.java.getDeclaredField("badgeDrawable").apply { isAccessible = true }.get(main) as Lazy<com.google.android.material.badge.BadgeDrawable>
        // The badge must be created (`isInitialized`) and show exactly the unread count.
        assertTrue(Screens.idleUntil { badge.isInitialized() && badge.value.number == unread })
    }
}
