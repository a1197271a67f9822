package io.nordadex.stadroid.auth

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import com.exbito.app.R
import com.google.android.material.textfield.TextInputLayout
import io.nordadex.stadroid.AppStartRunner
import io.nordadex.stadroid.Application
import io.nordadex.stadroid.Screens
import io.nordadex.stadroid.authentication.login.LoginFragment
import io.nordadex.stadroid.authentication.login.TwoFactorAuthenticationFragment
import io.nordadex.stadroid.authentication.AuthenticationActivity
import io.nordadex.stadroid.profile.welcome.WelcomeActivity
import io.nordadex.stadroid.main.presentation.MainActivity
import io.nordadex.stadroid.util.EmailOtpInput
import com.google.android.gms.auth.api.identity.Identity
import io.nordadex.stadroid.authentication.register.RegisterWithGoogleFragment
import io.nordadex.stadroid.authentication.register.VerifyEmailOrPhoneFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.annotation.LooperMode

@RunWith(AppStartRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class LoginJobsTest {
    private val settings get() = Screens.settings

    /** Signed out, a [tab]'s [button] (by default the Wallet tab's "Log in", on the login form) opens the authentication screen. */
    private fun loginForm(main: MainActivity = Screens.openMain(), tab: Int = R.id.wallet_fragment, button: Int = R.id.login): AuthenticationActivity {
        main.bottomNavigation.findViewById<View>(tab).performClick()
        Screens.idleUntil(2) { false }
        Screens.current(main)!!.requireView().findViewById<View>(R.id.login_section).findViewById<View>(button).performClick()
        return Robolectric.buildActivity(AuthenticationActivity::class.java, shadowOf(main).nextStartedActivity).setup().get().also { Screens.idleUntil(2) { false } }
    }

    private fun current(auth: AuthenticationActivity) =
        auth.supportFragmentManager.findFragmentById(R.id.nested_content)!!.childFragmentManager.primaryNavigationFragment

    /** A tap on the link in a text (what LinkMovementMethod does with it). */
    private fun tapLink(auth: AuthenticationActivity, id: Int) = current(auth)!!.requireView().findViewById<android.widget.TextView>(id).let { tv ->
        (tv.text as android.text.Spanned).getSpans(0, tv.text.length, android.text.style.ClickableSpan::class.java).single().onClick(tv)
        Screens.idleUntil(2) { false }
    }

    private fun login(user: String, password: String, main: MainActivity = Screens.openMain()): AuthenticationActivity = loginForm(main).also { auth ->
        current(auth)!!.requireView().apply {
            findViewById<EditText>(R.id.email_or_phone).setText(user)
            findViewById<EditText>(R.id.password).setText(password)
            findViewById<View>(R.id.login).performClick()
        }
    }

    /** Logs in as [user], waits for the second-factor screen and returns its view. */
    private fun secondFactor(user: String, password: String = "Passw0rd!1", main: MainActivity = Screens.openMain()): View {
        val auth = login(user, password, main)
        assertTrue(Screens.idleUntil { current(auth) is TwoFactorAuthenticationFragment })
        return current(auth)!!.requireView()
    }

    private fun texts(v: View): String = (if (v is android.widget.TextView) v.text.toString() + "\n" else "") +
        (if (v is android.view.ViewGroup) (0 until v.childCount).joinToString("") { texts(v.getChildAt(it)) } else "")

    private fun field(v: View, id: Int) = (v.findViewById<View>(id) as TextInputLayout).editText!!

    /** The password rules [v]'s password field shows once typed in, each rule beside its tick. */
    private fun rules(v: View) = listOf(R.id.minimum_char_rule, R.id.one_char_rule, R.id.one_number_rule).map { v.findViewById<android.widget.TextView>(it).takeIf { t -> t.isShown }?.text?.toString() }
    private fun ruleWords(v: View) = listOf(R.string.password_rule_min_length, R.string.password_rule_one_letter, R.string.password_rule_one_number).map { v.context.getString(it) }

    /** The second step's code blocks shown, each field with its hint (as the screen prints it). */
    private fun blocks(two: View, shown: String): List<Int> {
        assertFalse(shown, shown.contains("hint=''"))
        return listOf(R.id.sms_otp_input, R.id.totp_input, R.id.email_otp_input).filter { two.findViewById<View>(it).visibility == View.VISIBLE }
    }

    @After
    fun noGoogleAccount() { Identity.account = null }

    @Test
    fun logInWithGoogle() {
        Screens.server.signedIn("google@example.com", "Passw0rd!1")
        val auth = loginForm()
        Screens.pickGoogleAccount(auth, current(auth)!!.requireView().findViewById(R.id.login_with_google), "google@example.com")
        assertTrue(Screens.idleUntil { settings.hasJwtToken() })
        val st = Screens.server.st
        assertTrue(synchronized(st) { st.sessions.values.any { it.userId == st.findUser("google@example.com")!!.id } })
    }

    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @Test
    fun signUpWithGoogle() {
        val auth = loginForm()
        tapLink(auth, R.id.create_account)
        Screens.pickGoogleAccount(auth, current(auth)!!.requireView().findViewById(R.id.register_with_google), "newgoogle@example.com")
        assertTrue(Screens.idleUntil { current(auth) is RegisterWithGoogleFragment })
        val v = current(auth)!!.requireView()
        val shown = Screens.show(v, "register-google", "register")
        assertFalse(shown, shown.contains("hint=''"))  // each field says what it takes
        assertEquals("newgoogle@example.com", field(v, R.id.input_email_phone).text.toString())
        field(v.findViewById(R.id.et_password), R.id.input_password).setText("Passw0rd!1")
        v.findViewById<CheckBox>(R.id.cb_accept_terms).isChecked = true
        v.findViewById<View>(R.id.btn_register).performClick()
        assertTrue(Screens.idleUntil { settings.hasJwtToken() })
        assertTrue(synchronized(Screens.server.st) { Screens.server.st.findUser("newgoogle@example.com")!!.emailVerified })
    }

    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @Test
    fun logInWithPasswordAndEmailCode() {
        Screens.server.signedIn("login@example.com", "Passw0rd!1")
        val two = secondFactor("login@example.com")
        assertEquals(listOf(R.id.email_otp_input), blocks(two, Screens.show(two, "login-2fa", "2fa")))
        two.findViewById<EmailOtpInput>(R.id.email_otp_input).setOtpText(Screens.server.lastCodeFor("login@example.com"))
        assertTrue(Screens.idleUntil { settings.hasJwtToken() })
    }

    /** Logged in through the form while the app runs (the socket already open): the Wallet tab, where the form opened,
     *  lists the balances and the dashboard shows their total; a deposit credited then shows on each without leaving it. */
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @Test
    fun afterLogInTheWalletAndTheDashboardFollowTheBalances() {
        val email = "loginwallet@example.com"
        Screens.server.signedIn(email, "Passw0rd!1")
        Screens.server.deposit(email, "USDT", "125.5")
        val main = Screens.openMain()
        secondFactor(email, main = main).findViewById<EmailOtpInput>(R.id.email_otp_input).setOtpText(Screens.server.lastCodeFor(email))
        fun shows(title: String, vararg what: String) = assertTrue(Screens.text(main), Screens.idleUntil { Screens.laidOut(main).let { t -> what.all { it in t } } }.also { Screens.show(main, title) })
        shows("login-wallet", "text '125.5 USDT'  #currency_value", "≈ 125.5 USDT")
        Screens.server.deposit(email, "USDT", "10")
        shows("login-wallet-credited", "text '135.5 USDT'  #currency_value", "≈ 135.5 USDT")
        Screens.tapOn(main, main.bottomNavigation.findViewById(R.id.dashboard_fragment))
        shows("login-dashboard", "≈ 135.5 USDT")
        Screens.server.deposit(email, "USDT", "4.25")
        shows("login-dashboard-credited", "≈ 139.75 USDT")
    }

    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @Test
    fun logInWithPhoneAndSmsCode() {
        Screens.server.signedIn("sms@example.com", "Passw0rd!1")
        synchronized(Screens.server.st) { Screens.server.st.findUser("sms@example.com")!!.phone = "09121230055" }
        val two = secondFactor("09121230055")
        assertEquals(listOf(R.id.sms_otp_input), blocks(two, Screens.show(two, "login-2fa-sms", "2fa")))
        two.findViewById<View>(R.id.sms_otp_input).findViewById<TextInputLayout>(R.id.two_factor_code).editText!!.setText(Screens.server.lastCodeFor("09121230055"))
        assertTrue(Screens.idleUntil { settings.hasJwtToken() })
    }

    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @Test
    fun logInWithTheAuthenticatorCode() {
        Screens.server.signedIn("app2fa@example.com", "Passw0rd!1")
        synchronized(Screens.server.st) { Screens.server.st.findUser("app2fa@example.com")!!.totp = stubs.server.Totp.newSecret() }
        val two = secondFactor("app2fa@example.com")
        assertEquals(listOf(R.id.totp_input), blocks(two, Screens.show(two, "login-2fa-totp", "2fa")))
        two.findViewById<View>(R.id.totp_input).findViewById<TextInputLayout>(R.id.two_factor_code).editText!!.setText(Screens.server.totpFor("app2fa@example.com"))
        assertTrue(Screens.idleUntil { settings.hasJwtToken() })
    }

    @Test
    fun wrongSecondStepCodesShowTheAppsMessage() {
        fun wrong(code: String?) = if (code == "000000") "111111" else "000000"
        /** Types a wrong code into the second step's [box] (the clock held, so the message stays until read: see
         *  wrongPasswordShowsItsMessage) and waits for the app's [message]. */
        fun typeWrong(two: View, box: Int, code: String?, message: Int) {
            ShadowChoreographer.setPaused(true)
            if (box == R.id.email_otp_input) two.findViewById<EmailOtpInput>(box).setOtpText(wrong(code))
            else two.findViewById<View>(box).findViewById<TextInputLayout>(R.id.two_factor_code).editText!!.setText(wrong(code))
            assertTrue(Screens.idleUntil { texts(two.rootView).contains(two.context.getString(message)) })
            ShadowChoreographer.setPaused(false)
        }
        Screens.server.signedIn("wrongmail@example.com", "Passw0rd!1")
        typeWrong(secondFactor("wrongmail@example.com"), R.id.email_otp_input, Screens.server.lastCodeFor("wrongmail@example.com"), R.string.invalid_email_otp_error_message)
        Screens.server.signedIn("wrongsms@example.com", "Passw0rd!1")
        synchronized(Screens.server.st) { Screens.server.st.findUser("wrongsms@example.com")!!.phone = "09121230088" }
        typeWrong(secondFactor("09121230088"), R.id.sms_otp_input, Screens.server.lastCodeFor("09121230088"), R.string.wrong_code)
        Screens.server.signedIn("wrongapp@example.com", "Passw0rd!1")
        synchronized(Screens.server.st) { Screens.server.st.findUser("wrongapp@example.com")!!.totp = stubs.server.Totp.newSecret() }
        typeWrong(secondFactor("wrongapp@example.com"), R.id.totp_input, Screens.server.totpFor("wrongapp@example.com"), R.string.wrong_code)
    }

    @Test
    fun wrongPasswordShowsItsMessage() {
        Screens.server.signedIn("wrong@example.com", "Passw0rd!1")
        val auth = login("wrong@example.com", "Wr0ngPassw0rd!")
        // unpaused, Robolectric moves its clock a frame on each frame asked for: the login button's spinner (5.4 s a turn)
        // then ran the clock past the message's 2.75 s within one looper step, and the message came and went unseen
        ShadowChoreographer.setPaused(true)
        val message = auth.getString(R.string.wrong_username_or_password)
        assertTrue(Screens.idleUntil { StringBuilder().also { Screens.describe(auth.window.decorView, it) }.contains(message) })
        Screens.show(auth, "login-wrong-password")
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun createAccountLinkOpensTheRegisterForm() {
        val auth = loginForm()
        Screens.show(auth, "login-form")
        val form = current(auth)!!.requireView()  // each field says what it takes
        assertEquals(listOf(auth.getString(R.string.hint_email_or_phone), auth.getString(R.string.hint_password)),
            listOf(R.id.input_email, R.id.input_password).map { (form.findViewById<View>(it) as TextInputLayout).hint.toString() })
        assertEquals(emptyList<String>(), io.nordadex.stadroid.more.MoreUi.unlabelled(form))  // the captcha provider switch reads its word
        tapLink(auth, R.id.create_account)
        assertTrue(current(auth) is io.nordadex.stadroid.authentication.register.RegisterFragment)
    }

    /** A finger on [tv]'s link where the laid-out screen draws it (LinkMovementMethod finds the link under it). */
    private fun touchLink(auth: AuthenticationActivity, tv: android.widget.TextView) {
        Screens.laidOut(auth)
        val text = tv.text as android.text.Spanned
        val link = checkNotNull(text.getSpans(0, text.length, android.text.style.ClickableSpan::class.java).singleOrNull()) { "no link in '$text'" }
        val mid = (text.getSpanStart(link) + text.getSpanEnd(link)) / 2
        val line = tv.layout.getLineForOffset(mid)
        val at = IntArray(2).also { tv.getLocationInWindow(it) }
        val x = at[0] + tv.totalPaddingLeft + tv.layout.getPrimaryHorizontal(mid)
        val y = at[1] + tv.totalPaddingTop + (tv.layout.getLineTop(line) + tv.layout.getLineBottom(line)) / 2f
        Screens.touchAt(auth, x, y)
        Screens.idleUntil(2) { false }
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun registerPagesLinksOpenTheTermsAndTheLoginForm() {
        val auth = loginForm(Screens.openMain(), R.id.more_fragment, R.id.register)
        val v = current(auth)!!.requireView()
        Screens.show(v, "register-links", "register")
        touchLink(auth, v.findViewById(R.id.terms))
        assertTrue(generateSequence { shadowOf(auth).nextStartedActivity }.any { it.dataString == "https://company.example/terms-and-conditions/" })
        touchLink(auth, v.findViewById(R.id.login_page))
        assertTrue(current(auth) is LoginFragment)
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun registerWithPhoneThenVerifyIt() {
        val main = Screens.openMain()
        val form = loginForm(main, R.id.more_fragment, R.id.register)  // signed out, the More tab's Register button
        val v = current(form)!!.requireView()
        Screens.show(v, "register", "register")
        assertTrue(io.nordadex.stadroid.more.MoreUi.find(v, v.context.getString(R.string.change_captcha_provider)) != null)  // the captcha provider switch by its word
        field(v, R.id.input_email_phone).setText("09121230077")  // a number no other test uses: the stand-in lives as long as the JVM
        field(v.findViewById(R.id.et_password), R.id.input_password).setText("Passw0rd!1")
        Screens.show(v, "register-password-rules", "register")
        assertEquals(ruleWords(v), rules(v))  // the rules read their words beside the ticks
        v.findViewById<CheckBox>(R.id.cb_accept_terms).isChecked = true
        v.findViewById<View>(R.id.btn_register).performClick()
        assertTrue(Screens.idleUntil { settings.hasJwtToken() })
        // the main screen asks a user with nothing verified to verify, in the authentication host
        var ask: android.content.Intent? = null  // (the survey may start first)
        assertTrue(Screens.idleUntil { ask = ask ?: generateSequence { shadowOf(main).nextStartedActivity }.firstOrNull { it.component?.className == AuthenticationActivity::class.java.name }; ask != null })
        assertEquals("verify_email_fragment", ask!!.getStringExtra("target_fragment"))
        val auth = Robolectric.buildActivity(AuthenticationActivity::class.java, ask).setup().get()
        Screens.idleUntil(2) { false }
        val verify = current(auth)!!.requireView()
        Screens.show(verify, "register-verify", "verify")
        assertEquals(emptyList<String>(), io.nordadex.stadroid.more.MoreUi.unlabelled(verify))  // the code field's hint
        assertTrue(io.nordadex.stadroid.more.MoreUi.find(verify, auth.getString(R.string.resend_sms_code)) != null)  // an SMS code again, not an e-mail one
        // the screen asks for a fresh code (replacing the one sent at registration): wait for its answer
        assertTrue(Screens.idleUntil { (current(auth) as VerifyEmailOrPhoneFragment).viewModel.phoneVerificationResult.value != null })
        // a full code submits itself: a click on continue too would send it twice, and the second answer ("invalid-code",
        // the first used it up) can replace the first in the view model's LiveData before the screen sees it
        verify.findViewById<EmailOtpInput>(R.id.input_otp).setOtpText(Screens.server.lastCodeFor("09121230077"))
        assertTrue(Screens.idleUntil { shadowOf(auth).peekNextStartedActivity() != null })
        assertEquals(WelcomeActivity::class.java.name, shadowOf(auth).nextStartedActivity.component?.className)
    }

    @Test
    fun registerPasswordIsTypedMasked() {
        val auth = loginForm(Screens.openMain(), R.id.more_fragment, R.id.register)
        val pw = field(current(auth)!!.requireView().findViewById(R.id.et_password), R.id.input_password)
        Screens.tapOn(auth, pw)
        pw.setText("Passw0rd!1")
        Screens.laidOut(auth)
        assertEquals("\u2022".repeat(10), pw.layout.text.toString())  // dots, as the log-in form's password shows
    }

    @Test
    fun registerReferralCodeTypedInPersianDigitsReadsLatin() {
        val auth = loginForm(Screens.openMain(), R.id.more_fragment, R.id.register)
        val code = field(current(auth)!!.requireView(), R.id.et_referral_code)
        Screens.tapOn(auth, code)
        "۱۲۳۴".forEach { code.text.append(it) }  // a Persian keyboard, key by key
        assertEquals("1234", code.text.toString())
    }

    /** Forgot password -> the e-mailed reset link opens the reset form of the app's authentication screen. */
    private fun resetForm(email: String, token: String? = null): AuthenticationActivity {
        val t = token ?: loginForm().let { form ->
            tapLink(form, R.id.forget_password)
            val v = current(form)!!.requireView()
            Screens.show(v, "forget", "forget")
            field(v, R.id.input_email_phone).setText(email)
            v.findViewById<View>(R.id.button_send_email).performClick()
            assertTrue(Screens.idleUntil { Screens.server.lastCodeFor(email) != null })
            Screens.server.lastCodeFor(email)
        }
        val link = Robolectric.buildActivity(MainActivity::class.java).setup()  // the e-mailed link opens the app
        Screens.answerDialog("main-dialog")
        link.newIntent(android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("https://exchange.example/reset_password/$t")))
        return Robolectric.buildActivity(AuthenticationActivity::class.java, shadowOf(link.get()).nextStartedActivity).setup().get().also { Screens.idleUntil(2) { false } }
    }

    /** Types [password] and its [repeat] into the reset form and taps Submit, the clock held (the message stays until read). */
    private fun submitReset(auth: AuthenticationActivity, password: String, repeat: String = password): View {
        val r = current(auth)!!.requireView()
        field(r.findViewById(R.id.new_password), R.id.input_password).setText(password)
        field(r, R.id.repeat_password).setText(repeat)
        assertTrue(field(r, R.id.repeat_password).transformationMethod is android.text.method.PasswordTransformationMethod)  // the repeat masked as the password
        ShadowChoreographer.setPaused(true)
        r.findViewById<View>(R.id.confirm_button).performClick()
        return r
    }

    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @Test
    fun forgotThenResetPasswordFromTheLink() {
        Screens.server.signedIn("forgot@example.com", "Passw0rd!1")
        val auth = resetForm("forgot@example.com")
        Screens.show(auth, "reset")
        submitReset(auth, "N3wPassw0rd!")
        assertTrue(Screens.idleUntil { current(auth) is LoginFragment })  // on to the log-in page, where the new password signs in
        ShadowChoreographer.setPaused(false)
        current(auth)!!.requireView().apply {
            findViewById<EditText>(R.id.email_or_phone).setText("forgot@example.com")
            findViewById<EditText>(R.id.password).setText("N3wPassw0rd!")
            findViewById<View>(R.id.login).performClick()
        }
        assertTrue(Screens.idleUntil { current(auth) is TwoFactorAuthenticationFragment })
    }

    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @Test
    fun resetRefusesAMismatchedRepeat() {
        Screens.server.signedIn("mismatch@example.com", "Passw0rd!1")
        val auth = resetForm("mismatch@example.com")
        val token = Screens.server.lastCodeFor("mismatch@example.com")
        val r = submitReset(auth, "N3wPassw0rd!", "N3wPassw0rd!x")
        Screens.idleUntil(2) { false }
        ShadowChoreographer.setPaused(false)
        Screens.show(auth, "reset-mismatch")
        assertEquals(ruleWords(r), rules(r))  // the new password's rules read their words
        assertEquals(auth.getString(R.string.password_repeat_doesnt_match), (r.findViewById<View>(R.id.repeat_password) as TextInputLayout).error)
        assertEquals(token, Screens.server.lastCodeFor("mismatch@example.com"))  // the link is unused: nothing was sent
        assertEquals("Passw0rd!1", synchronized(Screens.server.st) { Screens.server.st.findUser("mismatch@example.com")!!.password })
    }

    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @Test
    fun resetWithAMadeUpLinkShowsTheAppsMessage() {
        val auth = resetForm("", "made-up-token")
        submitReset(auth, "N3wPassw0rd!")
        val message = auth.getString(R.string.error_link_expired)
        assertTrue(Screens.idleUntil { StringBuilder().also { Screens.describe(auth.window.decorView, it) }.contains(message) })
        Screens.show(auth, "reset-made-up-link")
        ShadowChoreographer.setPaused(false)
    }
}
