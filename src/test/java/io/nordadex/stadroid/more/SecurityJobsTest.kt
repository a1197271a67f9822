/*
 * Tests for the Security area under More: password change, the second factor, the app PIN lock,
 * sessions and security logs. Each test works through the UI and then checks the stub store in
 * Screens.server.st. The helpers build on one another. security opens More and then its Security
 * row. changePassword signs in, fills the form and submits it. secondFactorScreen onboards the
 * user before opening the second-factor row. typePin runs PincodeActivity on an intent the app
 * started. Server-side effects are awaited with Screens.idleUntil, since the looper is paused.
 */
package io.nordadex.stadroid.more

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.exbito.app.R
import io.nordadex.stadroid.AppStartRunner
import io.nordadex.stadroid.Screens
import io.nordadex.stadroid.ui.widget.PasswordInputEditText
import io.nordadex.stadroid.ui.widget.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog

@RunWith(AppStartRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SecurityJobsTest {
    /**
     * The !! makes a missing stub user fail at once rather than later on a null.
     */
    private fun user(email: String) = Screens.server.st.findUser(email)!!
    private fun security() = MoreUi.moreTab().also { MoreUi.tap(it, it.getString(R.string.security)) }

    /**
     * Returns the form's root view and asserts nothing about the outcome, so each caller checks
     * the stored password itself.
     */
    private fun changePassword(email: String, current: String, new: String): View {
        Screens.signIn(email)
        val main = security()
        MoreUi.tap(main, main.getString(R.string.change_password))
        val v = Screens.current(main)!!.requireView()
        // Every visible field and button must have a hint or a word before anything is typed.
        assertEquals(emptyList<String>(), MoreUi.unlabelled(v))
        v.findViewById<TextInputLayout>(R.id.current_password).editText!!.setText(current)
        (v.findViewById<PasswordInputEditText>(R.id.new_password).findCachedView(R.id.input_password) as TextInputLayout).editText!!.setText(new)
        Screens.idleUntil(1) { false }
        Screens.show(main, "change-password-form")
        v.findViewById<View>(R.id.change_password).performClick()
        // Waits up to 5 after submitting so the request and its answer finish before the caller
        // reads the store.
        Screens.idleUntil(5) { false }
        Screens.show(main, "change-password")
        return v
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun changePasswordReachesTheServer() {
        changePassword("pw@example.com", "Passw0rd!1", "N3wPassw0rd!")
        // The stub's user row holds the password as given, so it is compared directly.
        assertEquals("N3wPassw0rd!", user("pw@example.com").password)
    }

    @Test
    fun wrongCurrentPasswordKeepsTheOldOne() {
        changePassword("pw2@example.com", "Wrong12345!", "N3wPassw0rd!")
        // The password must still be Passw0rd!1, the value the first test types as the correct
        // current one.
        assertEquals("Passw0rd!1", user("pw2@example.com").password)
    }

    /** Security -> Change password -> back twice -> Markets tab -> a market, by touches: each page's title shows once,
     *  no other page's; inner pages show no bottom bar. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h780dp-xxhdpi")
    fun eachPageShowsItsOwnTitleOnceAndInnerPagesNoBottomBar() {
        Screens.signIn("titles@example.com")
        val main = Screens.openMain()
        // Touches through Screens.tapOn, then waits for the result to settle.
        fun tap(v: View) { Screens.tapOn(main, v); Screens.idleUntil(2) { false } }
        // Climbs from the label to its nearest clickable ancestor, the view a touch on the row
        // lands on.
        fun row(text: Int): View { var v = MoreUi.find(main.window.decorView, main.getString(text))!!; while (!v.isClickable) v = v.parent as View; return v }
        // Lays the screen out and describes only the toolbar's subtree, keeping non-blank trimmed
        // lines, so asserts compare exact lines of text plus view id.
        fun bar() = Screens.laidOut(main).let { StringBuilder().also { Screens.describe(main.findViewById(R.id.toolbar), it) }.lines().filter { it.isNotBlank() }.map { it.trim() } }
        // Back is found by content description inside the toolbar; single fails if there is none
        // or more than one.
        fun back() = tap(ArrayList<View>().also { main.findViewById<View>(R.id.toolbar).findViewsWithText(it, main.getString(R.string.back), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }.single())
        tap(main.bottomNavigation.findViewById(R.id.more_fragment))
        tap(row(R.string.security))
        // Exactly one line: this page's title in #toolbar_title and nothing else in the bar.
        assertEquals(listOf("text '${main.getString(R.string.security)}'  #toolbar_title"), bar())
        tap(row(R.string.change_password))
        Screens.show(main, "title-change-password")
        assertEquals(listOf("text '${main.getString(R.string.change_password)}'  #toolbar_title"), bar())
        assertTrue(!main.bottomNavigation.isShown)
        // The first back leaves Change password for Security and the second leaves Security for
        // the hub, before the Markets tab is touched.
        back(); back()
        tap(main.bottomNavigation.findViewById(R.id.marketTabFragment))
        tap(Screens.marketRow(main, "BTC_USDT").findViewById(R.id.root_view))
        Screens.show(main, "title-market")
        assertEquals("text 'BTC_USDT'", bar().first())  // the market's name (its price under it), no other page's title
        // No line may end in #toolbar_title, so a Security or Change password title left in the
        // bar fails here.
        assertTrue(bar().toString(), bar().none { it.endsWith("#toolbar_title") })
        assertTrue(!main.bottomNavigation.isShown)
    }

    /**
     * Onboards the user first; callers then wait for the enable or the disable fragment, whichever
     * the user's stored second factor leads to.
     */
    private fun secondFactorScreen(email: String): io.nordadex.stadroid.main.presentation.MainActivity {
        MoreUi.onboarded(email)
        val main = security()
        MoreUi.tap(main, main.getString(R.string.two_factor_authentication))
        return main
    }

    /**
     * Builds PincodeActivity from the app's intent, types each code into the first EditText found
     * and idles after each; activation passes two codes (enter, then confirm), asking and
     * deactivating pass one.
     */
    private fun typePin(intent: android.content.Intent, vararg codes: String): android.app.Activity {
        val pin = org.robolectric.Robolectric.buildActivity(io.nordadex.stadroid.ui.PincodeActivity::class.java, intent).setup().get()
        Screens.idleUntil(1) { false }
        // Depth-first: the view itself if it is an EditText, otherwise the first match among its
        // children in order.
        fun field(v: View): EditText? = v as? EditText ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { field(g.getChildAt(it)) } }
        codes.forEach { field(pin.window.decorView)!!.setText(it); Screens.idleUntil(1) { false } }
        Screens.show(pin, "pincode")
        assertEquals(emptyList<String>(), MoreUi.unlabelled(pin.window.decorView))  // the PIN field says what it takes
        return pin
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun secondFactorTurnsOnWithTheAuthenticatorsCode() {
        val main = secondFactorScreen("totp@example.com")
        // This user has no TOTP secret, so the screen must land on the enable flow.
        assertTrue(Screens.idleUntil { MoreUi.fragment(main) == "SoftwareSecondFactorEnableFragment" })
        val host = Screens.current(main)!!
        // Steps are child fragments of the host, looked up by class name; first throws if the step
        // is not attached yet.
        fun step(name: String) = host.childFragmentManager.fragments.first { it.javaClass.simpleName == name }.requireView()
        step("SoftwareSecondFactorStepsInstallFragment").findViewById<View>(R.id.next_to_configure).performClick()
        // Leaving the install step must make the server create a pending secret before the
        // configure step is used.
        assertTrue(Screens.idleUntil { user("totp@example.com").totpPending != null })
        Screens.show(main, "2fa-configure")
        step("SoftwareSecondFactorStepsConfigureFragment").findViewById<View>(R.id.btn_next).performClick()
        Screens.idleUntil(2) { false }
        val activate = step("SoftwareSecondFactorStepsActivateFragment")
        assertEquals(emptyList<String>(), MoreUi.unlabelled(activate))
        val code = activate.findViewById<View>(R.id.totp_input).findViewById<TextInputLayout>(R.id.two_factor_code).editText!!
        org.robolectric.shadows.ShadowChoreographer.setPaused(true)  // the message stays until read (see LoginJobsTest)
        // Picks a code that cannot be valid: 111111 if the valid code is 000000, otherwise 000000.
        code.setText(if (Screens.server.totpFor("totp@example.com") == "000000") "111111" else "000000")  // a wrong code first: the app's message for it
        assertTrue(Screens.idleUntil { Screens.text(main).contains(main.getString(R.string.wrong_code)) })
        Screens.show(main, "2fa-activate")
        code.setText(Screens.server.totpFor("totp@example.com"))  // a full code submits itself (a tap on Continue too would send it twice)
        // totp turns non-null only once the server accepts the code.
        assertTrue(Screens.idleUntil { user("totp@example.com").totp != null })
        Screens.show(main, "2fa-enabled")
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun secondFactorTurnsOffWithPasswordAndCode() {
        Screens.server.signedIn("untotp@example.com", "Passw0rd!1")
        // The secret is stored before the UI opens, so the Security screen must lead to the
        // disable flow.
        user("untotp@example.com").totp = stubs.server.Totp.newSecret()
        val main = secondFactorScreen("untotp@example.com")
        assertTrue(Screens.idleUntil { MoreUi.fragment(main) == "SoftwareSecondFactorDisableFragment" })
        val v = Screens.current(main)!!.requireView()
        Screens.show(main, "2fa-disable-start")
        assertTrue(MoreUi.find(v, main.getString(R.string.disable)) == null)  // the form opens on the button's tap
        Screens.tapOn(main, MoreUi.find(v, main.getString(R.string.lets_disable_2fa))!!)
        v.findViewById<TextInputLayout>(R.id.current_password).editText!!.setText("Passw0rd!1")
        // Both the password and a code valid for the stored secret are needed; totpFor gives that
        // code.
        v.findViewById<TextInputLayout>(R.id.two_factor_code).editText!!.setText(Screens.server.totpFor("untotp@example.com"))
        Screens.idleUntil(1) { false }
        Screens.show(main, "2fa-disable")
        assertEquals(emptyList<String>(), MoreUi.unlabelled(v))
        Screens.tapOn(main, MoreUi.find(v, main.getString(R.string.disable))!!)
        assertTrue(Screens.idleUntil { user("untotp@example.com").totp == null })
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun appLockPinTurnsOnAsksOnReturnAndTurnsOff() {
        Screens.signIn("lock@example.com")
        val main = security()
        MoreUi.tap(main, main.getString(R.string.pincode_for_app))
        // The PIN row starts PincodeActivity for a result; its ACTIVITY_MODE extra selects the
        // flow.
        val on = org.robolectric.Shadows.shadowOf(main).nextStartedActivityForResult.intent
        assertEquals("MODE_ACTIVATE_PIN", on.getStringExtra("ACTIVITY_MODE"))
        // The same six digits twice: entry, then confirmation.
        typePin(on, "123456", "123456")
        assertTrue(io.nordadex.stadroid.data.AppProtection.isPinCodeExists())
        io.nordadex.stadroid.data.AppProtection.lock() // the app went to the background (Application.lockApp)
        // A new main activity after locking must ask for the PIN.
        val again = Screens.openMain()
        // Takes started-for-result intents until the PincodeActivity one; the sequence ends at the
        // first null, so first fails if the PIN screen was never started.
        val ask = generateSequence { org.robolectric.Shadows.shadowOf(again).nextStartedActivityForResult?.intent }
            .first { it.component?.className == io.nordadex.stadroid.ui.PincodeActivity::class.java.name }
        assertEquals("MODE_ASK_PIN", ask.getStringExtra("ACTIVITY_MODE"))
        typePin(ask, "123456")
        assertTrue(io.nordadex.stadroid.data.AppProtection.isUnlocked())
        // Back on the first main activity, the same row now starts deactivation because a PIN
        // exists.
        MoreUi.tap(main, main.getString(R.string.pincode_for_app))
        val off = org.robolectric.Shadows.shadowOf(main).nextStartedActivityForResult.intent
        assertEquals("MODE_DEACTIVATE_PIN", off.getStringExtra("ACTIVITY_MODE"))
        typePin(off, "123456")
        assertTrue(!io.nordadex.stadroid.data.AppProtection.isPinCodeExists())
    }

    /**
     * Calls tall so every row is bound before the list is read, then returns the list itself.
     */
    private fun rows(main: io.nordadex.stadroid.main.presentation.MainActivity, list: Int) =
        main.findViewById<androidx.recyclerview.widget.RecyclerView>(list).also { MoreUi.tall(main) }

    @Test
    fun sessionsListsTheUsersSessionsAndEndsASecondDevicesOne() {
        // Creates the account and a session with a desktop browser's agent straight in the store,
        // under its lock, before this device signs in.
        synchronized(Screens.server.st) { Screens.server.st.run { newSession(newUser("sess@example.com", null, "Passw0rd!1", null), "Mozilla/5.0 (Windows NT 10.0; Win64; x64) Chrome/120.0") } }  // a second device
        Screens.signIn("sess@example.com")
        val main = security()
        MoreUi.tap(main, main.getString(R.string.sessions))
        assertTrue(Screens.idleUntil { rows(main, R.id.list_sessions).adapter?.itemCount == 4 })  // "current session", this device, "other sessions", the other device
        val shown = MoreUi.shown(main, "sessions")
        assertTrue(shown, shown.contains("Windows NT 10.0") && shown.contains(main.getString(R.string.web_application)) && shown.contains(main.getString(R.string.android_app)) && shown.contains("2.0.5"))  // the other device, and this app with its version
        // Position 3 is the other device's row in the four-item order above; the dialog's positive
        // button ends that session.
        rows(main, R.id.list_sessions).findViewHolderForAdapterPosition(3)!!.itemView.findViewById<View>(R.id.card_view).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(Screens.idleUntil { rows(main, R.id.list_sessions).adapter?.itemCount == 3 })
        assertEquals(listOf("robolectric"), Screens.server.st.sessions.values.filter { it.userId == user("sess@example.com").id }.map { it.agent })  // the other device's session ended, this one stays
        main.onBackPressedDispatcher.onBackPressed()
        MoreUi.tap(main, main.getString(R.string.security_logs))
        assertTrue(Screens.idleUntil { rows(main, R.id.list_logs).adapter?.itemCount ?: 0 >= 2 })
        Screens.idleUntil(1) { false }
        // Reads titles from the laid-out children, which tall makes all rows after the idle above.
        val titles = rows(main, R.id.list_logs).let { l -> (0 until l.childCount).map { l.getChildAt(it).findViewById<android.widget.TextView>(R.id.log_title).text.toString() } }
        assertEquals(MoreUi.shown(main, "security-log-after-session-end"), listOf(main.getString(R.string.log_event_login)), titles.distinct())  // the two logins; the ended session adds no row without a title
    }

    @Test
    fun securityLogsListEventsAndFilterByType() {
        // Changing the password first leaves a password-change event in the log next to the login.
        changePassword("logs@example.com", "Passw0rd!1", "N3wPassw0rd!")
        val main = security()
        MoreUi.tap(main, main.getString(R.string.security_logs))
        assertTrue(Screens.idleUntil { rows(main, R.id.list_logs).adapter?.itemCount ?: 0 >= 2 })
        assertTrue(MoreUi.has(main, main.getString(R.string.log_event_login)))
        main.findViewById<View>(R.id.log_type_filter).performClick()
        val types = (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<android.widget.ListView>(R.id.list_faq_alert)!!
        // Position 4 of the type list must be the password-change filter: the wait below needs
        // login rows gone and change rows shown.
        types.performItemClick(null, 4, 4)
        // the list empties while the filtered page loads: wait for the new rows, not only for the old ones to go
        assertTrue(Screens.idleUntil { !MoreUi.has(main, main.getString(R.string.log_event_login)) && MoreUi.has(main, main.getString(R.string.log_event_change_password)) })
    }

    @Test
    fun securityLogsFilterByDateRange() {
        Screens.server.signedIn("logdate@example.com", "Passw0rd!1")
        Screens.signIn("logdate@example.com")
        // One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
        val day = 86_400_000L; val now = System.currentTimeMillis()
        // Copies the user's latest log row with a new id, type and time, so a password-change
        // event sits 10 days back while the login stays at the present.
        Screens.server.st.logs += Screens.server.st.logs.last { it["clientId"] == user("logdate@example.com").id } +
            mapOf("id" to Screens.server.st.id(), "type" to "password-change", "createdAt" to java.util.Date(now - 10 * day))
        // The app locale is set to Persian before the screen opens, so the picker below works in
        // Persian calendar dates.
        localization.LocaleStorage.setLocale(androidx.test.core.app.ApplicationProvider.getApplicationContext(), java.util.Locale("fa"))
        val main = security()
        MoreUi.tap(main, main.getString(R.string.security_logs))
        val login = main.getString(R.string.log_event_login); val changed = main.getString(R.string.log_event_change_password)
        assertTrue(Screens.idleUntil { MoreUi.has(main, login) && MoreUi.has(main, changed) })
        main.findViewById<View>(R.id.log_date_filter).performClick()
        Screens.idleUntil(1) { false }
        // The picker is a child fragment of the logs screen; first throws if it did not open.
        val picker = Screens.current(main)!!.childFragmentManager.fragments.first { it is io.nordadex.stadroid.more.security.presentation.logs.DateRangePickerFragment }.requireView()
        val p = { t: Long -> com.sardari.daterangepicker.utils.PersianCalendar(t) }
        // The range from 12 to 8 days back holds the event at 10 days and leaves out today's
        // login, which the wait below checks.
        picker.findViewById<com.sardari.daterangepicker.customviews.DateRangeCalendarView>(R.id.date_picker).setSelectedDateRange(p(now - 12 * day), p(now - 8 * day))
        picker.findViewById<View>(R.id.submit).performClick()
        assertTrue(Screens.idleUntil { !MoreUi.has(main, login) && MoreUi.has(main, changed) })
    }
}
