package io.nordadex.stadroid.kyc

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Button
import android.widget.TextView
import com.exbito.app.R
import com.google.android.material.textfield.TextInputLayout
import io.nordadex.stadroid.AppStartRunner
import io.nordadex.stadroid.Screens
import io.nordadex.stadroid.kyc.presentation.KycActivity
import ir.hamsaa.persiandatepicker.util.PersianCalendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import stubs.server.UserRec

/** The wizard as a user opens it: toolbar Profile -> Personal information -> the verification card, for a stand-in user set up by [user]. */
internal fun openKyc(email: String, user: UserRec.() -> Unit): KycActivity {
    Screens.signIn(email)
    synchronized(Screens.server.st) { Screens.server.st.findUser(email)!!.user() }
    val main = Screens.openMain()
    shadowOf(main).clickMenuItem(R.id.action_profile)
    Screens.idleUntil(3) { false }
    Screens.current(main)!!.requireView().findViewById<View>(R.id.card_personal_info).performClick()
    Screens.idleUntil(3) { false }
    Screens.current(main)!!.requireView().findViewById<View>(R.id.verificationCardView).performClick()
    Screens.idleUntil(2) { false }
    val started = generateSequence { shadowOf(main).nextStartedActivity }.first { it.component?.className == KycActivity::class.java.name }
    return Robolectric.buildActivity(KycActivity::class.java, started).setup().get()
}

/** A basic-level user's evidence steps done: e-mail, landline, address and the three uploads (the advance methods come next). */
internal fun UserRec.evidenceDone() {
    emailVerified = true; fixedPhoneVerified = true; address = "Tehran"; postalCode = "1234567890"
    listOf("nationalIdentity", "birthCertificate", "selfie").forEach { files[it] = "pending" }
}

/** The KYC wizard (KycActivity) and its basic and contact steps, against the server's stand-in. */
@RunWith(AppStartRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)  // screenshots drawn as a phone shows them
@Config(qualifiers = "xxhdpi")
class KycBasicTest {
    private val st get() = Screens.server.st
    private fun rec(email: String): UserRec = synchronized(st) { st.findUser(email)!! }

    /** The wizard opened from the main screen for [email] in [state], shown once it has moved to [step]. */
    private fun kyc(email: String, state: Int, step: Int, more: UserRec.() -> Unit = {}): KycActivity {
        val kyc = openKyc(email) { this.state = state; more() }
        assertTrue("wizard at ${kyc.navController.currentDestination}", Screens.idleUntil { kyc.navController.currentDestination?.id == step })
        Screens.idleUntil(1) { false }
        return kyc
    }

    private fun KycActivity.page(): View = supportFragmentManager.findFragmentById(R.id.nav_host_container)!!.childFragmentManager.primaryNavigationFragment!!.requireView()
    private fun View.type(id: Int, text: String) = findViewById<TextInputLayout>(id).editText!!.setText(text)
    private fun View.click(id: Int) { findViewById<Button>(id).performClick() }

    /** The fields [root] shows at phone size (screenshot [title]) that do not say what they take (no hint) or are too low to read (under 40dp). */
    private fun unlabelled(root: View, title: String): List<String> {
        Screens.show(root, title, "fields")
        fun all(v: View): List<View> = if (v is ViewGroup) (0 until v.childCount).flatMap { all(v.getChildAt(it)) } + v else listOf(v)
        return all(root).filterIsInstance<EditText>().filter { it.isShown && (it.hint.isNullOrBlank() || it.height < 40 * it.resources.displayMetrics.density) }
            .map { "${runCatching { it.resources.getResourceEntryName((it.parent.parent as View).id) }.getOrNull()} hint='${it.hint}' ${it.height}px" }
    }

    @Test
    fun wizardOpensOnTheUsersStep() {
        val kyc = kyc("kyc-wizard@example.com", 4, R.id.advanceVerificationFlowFragment) { evidenceDone() }
        assertTrue(Screens.show(kyc, "kyc-wizard").contains("'Advance verification'  #toolbar_title"))
    }

    @Test
    fun nationalCodeAndMobileOtp() {
        val page = kyc("kyc-k3@example.com", 1, R.id.onboardingFinnotech0Fragment).page()
        assertEquals(listOf<String>(), unlabelled(page, "kyc-finnotech0-fields"))
        val code = page.findViewById<View>(R.id.sms_otp_input_step0).findViewById<TextInputLayout>(R.id.two_factor_code).editText!!
        assertTrue("code field or Continue open before a code is sent", !code.isEnabled && !page.findViewById<View>(R.id.button_continue_step0).isEnabled)
        page.type(R.id.national_code, "0012345679")
        page.type(R.id.phone_number, "09121234567")
        page.click(R.id.next_step)
        val sent = Screens.idleUntil { Screens.server.lastCodeFor("09121234567") != null }
        assertTrue(Screens.show(page, "kyc-finnotech0", "sent"), sent)
        Screens.idleUntil(1) { false }
        assertTrue("code field shut after the code was sent", code.isEnabled)
        code.setText(Screens.server.lastCodeFor("09121234567"))
        page.click(R.id.next_step)
        val verified = Screens.idleUntil { rec("kyc-k3@example.com").nationalCode == "0012345679" }
        assertTrue(Screens.show(page, "kyc-finnotech0", "verified"), verified)
        assertEquals(2, rec("kyc-k3@example.com").state)
    }

    /** A national code that fails its check digit: the stand-in answers bad-national-code, the page shows the app's message for it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun wrongNationalCodeShowsTheAppsMessage() {
        val page = kyc("kyc-k3w@example.com", 1, R.id.onboardingFinnotech0Fragment).page()
        page.type(R.id.national_code, "0012345678")
        page.type(R.id.phone_number, "09121234568")
        page.click(R.id.next_step)
        assertTrue(Screens.idleUntil { Screens.server.lastCodeFor("09121234568") != null })
        Screens.idleUntil(1) { false }
        page.findViewById<View>(R.id.sms_otp_input_step0).findViewById<TextInputLayout>(R.id.two_factor_code).editText!!.setText(Screens.server.lastCodeFor("09121234568"))
        page.click(R.id.next_step)
        val code = page.findViewById<TextInputLayout>(R.id.two_factor_code)  // the field in view once the code is sent
        val shown = Screens.idleUntil { code.error?.toString() == page.context.getString(R.string.finnotech_invalid_national_code) }
        assertTrue(Screens.show(page, "kyc-finnotech0", "wrong-code") + " / " + code.error, shown)
    }

    /** An evidence step of a basic-level user ([done] the steps before it): [field] gets [address], then the code the stand-in sent there, until [verified]; the wizard goes on to [next]. */
    private fun evidenceCode(email: String, step: Int, done: UserRec.() -> Unit, field: Int, address: String, next: Int, verified: () -> Boolean) {
        val kyc = kyc(email, 4, step, done)
        val page = kyc.page()
        assertEquals(listOf<String>(), unlabelled(page, "kyc-${kyc.resources.getResourceEntryName(step)}-fields"))
        page.type(field, address)
        page.click(R.id.button_next)
        assertTrue(Screens.idleUntil { Screens.server.lastCodeFor(address) != null })
        Screens.idleUntil(1) { false }
        assertEquals(listOf<String>(), unlabelled(page, "kyc-${kyc.resources.getResourceEntryName(step)}-code"))
        page.type(R.id.confirmation_code, Screens.server.lastCodeFor(address)!!)
        assertTrue(Screens.show(kyc, "kyc-evidence-code"), Screens.idleUntil { verified() })
        assertTrue(Screens.idleUntil { kyc.navController.currentDestination?.id == next })
    }

    @Test
    fun emailCode() = evidenceCode("kyc-k6@example.com", R.id.evidenceIrEmailFragment, {}, R.id.input_email, "kyc-k6-new@example.com", R.id.evidenceIrFixedPhoneFragment) { rec("kyc-k6-new@example.com").emailVerified }

    @Test
    fun nameAndBirthDate() {
        val kyc = kyc("kyc-k4@example.com", 2, R.id.onboardingFinnotech1Fragment) { nationalCode = "0498765431" }
        val page = kyc.page()
        assertEquals(listOf<String>(), unlabelled(page, "kyc-finnotech1-fields"))
        page.type(R.id.national_code, "0498765431")
        page.type(R.id.first_name, "علی")
        val next = page.findViewById<Button>(R.id.next_step)
        Screens.idleUntil(1) { false }
        assertTrue("enabled with one field", !next.isEnabled)
        page.type(R.id.last_name, "رضایی")
        page.type(R.id.input_year, "1370")
        page.type(R.id.input_month, "فروردین")
        page.type(R.id.input_day, "12")
        Screens.idleUntil(1) { false }
        assertTrue(Screens.show(page, "kyc-finnotech1", "filled"), next.isEnabled)
        page.click(R.id.next_step)
        assertTrue(Screens.idleUntil { rec("kyc-k4@example.com").state == 3 })
        assertEquals("رضایی", rec("kyc-k4@example.com").lastName)
    }

    @Test
    fun birthDateFromPicker() {
        val field = kyc("kyc-k15@example.com", 2, R.id.onboardingFinnotech1Fragment).page().findViewById<TextInputLayout>(R.id.birthday).editText!!
        field.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val title = dialog.findViewById<TextView>(R.id.dateText).text.toString()
        assertTrue(Screens.show(dialog.window!!.decorView, "kyc-birthday", "picker"), title.endsWith(PersianCalendar().persianYear.toString()))
        dialog.findViewById<Button>(R.id.positive_button).performClick()
        Screens.idleUntil(1) { false }
        assertTrue(field.text.toString(), !dialog.isShowing && field.text.isNotBlank())
    }

    @Test
    fun bankCardToSheba() {
        val kyc = kyc("kyc-k5@example.com", 3, R.id.onboardingFinnotech2Fragment)
        assertEquals(listOf<String>(), unlabelled(kyc.page(), "kyc-finnotech2-fields"))
        Screens.server.outages["apiv2/banking/cardinfo"] = 1  // the first lookup fails (the stand-in's 503): the page says so
        kyc.page().type(R.id.pan_input, "6037991234567893")
        assertTrue(Screens.text(kyc), Screens.idleUntil { Screens.text(kyc).contains(kyc.getString(R.string.problem_occurred_toast)) })
        kyc.page().type(R.id.pan_input, "6037991234567893")
        Screens.idleUntil(3) { false }
        assertTrue(Screens.show(kyc, "kyc-finnotech2").contains("1234567893'  #sheba"))  // the Sheba the stand-in matched to the card
        // The step opened once: the name step's answer does not move it on again.
        assertTrue(kyc.navController.currentDestination?.id == R.id.onboardingFinnotech2Fragment && kyc.navController.previousBackStackEntry?.destination?.id != R.id.onboardingFinnotech2Fragment)
        kyc.page().click(R.id.next_step)
        assertTrue(Screens.idleUntil { rec("kyc-k5@example.com").state == 4 })
        // A basic-level user goes on to the evidence steps, the e-mail first.
        assertTrue(Screens.idleUntil { kyc.navController.currentDestination?.id == R.id.evidenceIrEmailFragment })
    }

    @Test
    fun landlineCode() = evidenceCode("kyc-k7@example.com", R.id.evidenceIrFixedPhoneFragment, { emailVerified = true }, R.id.tel_number, "02188776655", R.id.evidenceIrAddresseFragment) { rec("kyc-k7@example.com").fixedPhoneVerified }

    /** A mobile number typed as the landline: the stand-in answers bad-phone, the page says so and sends no code. */
    @Test
    fun landlineRefusesAMobileNumber() {
        val kyc = kyc("kyc-k7m@example.com", 4, R.id.evidenceIrFixedPhoneFragment) { emailVerified = true }
        kyc.page().type(R.id.tel_number, "09121112233")
        kyc.page().click(R.id.button_next)
        val error = kyc.getString(R.string.error_phone_is_not_valid_fixed)
        assertTrue(Screens.idleUntil(5) { Screens.text(kyc).contains(error) })
        Screens.show(kyc, "kyc-landline-mobile")
        assertEquals(null, Screens.server.lastCodeFor("09121112233"))
    }

    /** A postal code the stand-in holds no address for: the page asks for the address, sent to go with it; the uploads come next. */
    @Test
    fun addressAndPostalCode() {
        val kyc = kyc("kyc-k8@example.com", 4, R.id.evidenceIrAddresseFragment) { emailVerified = true; fixedPhoneVerified = true }
        val page = kyc.page()
        page.type(R.id.postal_code, "1234567891")
        Screens.idleUntil(1) { false }
        assertTrue("Next off with the postal code typed", page.findViewById<Button>(R.id.button_next).isEnabled)
        page.click(R.id.button_next)
        assertTrue(Screens.idleUntil { page.findViewById<View>(R.id.layout_address).isShown })
        page.type(R.id.province, "تهران")
        page.type(R.id.city, "تهران")
        page.type(R.id.residence_address, "خیابان آزادی، پلاک ۱۲")
        Screens.idleUntil(1) { false }
        assertTrue(Screens.show(kyc, "kyc-address"), page.findViewById<Button>(R.id.button_next).isEnabled)
        page.click(R.id.button_next)
        assertTrue(Screens.idleUntil { kyc.navController.currentDestination?.id == R.id.evidenceFragment })  // the uploads come next
        assertEquals("1234567891" to "تهران تهران خیابان آزادی، پلاک ۱۲ 1234567891", rec("kyc-k8@example.com").run { postalCode to address })
    }

    /** Step 0 after the code is sent: Continue answers (an incomplete code is refused), the whole code is sent and the wizard
     *  moves to step 1; a number the server refuses leaves Next step to ask again. */
    @Test
    fun continueWithTheSmsCodeGoesOn() {
        val kyc = kyc("kyc-k3c@example.com", 1, R.id.onboardingFinnotech0Fragment)
        val page = kyc.page()
        page.type(R.id.national_code, "0023456787")
        page.type(R.id.phone_number, "0912")
        page.click(R.id.next_step)
        Screens.idleUntil(2) { false }
        assertTrue("Next step gone after a refused number", page.findViewById<View>(R.id.next_step).isShown)
        page.type(R.id.phone_number, "09121234570")
        page.click(R.id.next_step)
        assertTrue(Screens.idleUntil { Screens.server.lastCodeFor("09121234570") != null })
        Screens.idleUntil(1) { false }
        val code = page.findViewById<View>(R.id.sms_otp_input_step0).findViewById<TextInputLayout>(R.id.two_factor_code)
        code.editText!!.setText(Screens.server.lastCodeFor("09121234570")!!.take(3))
        page.click(R.id.button_continue_step0)
        Screens.idleUntil(1) { false }
        Screens.show(page, "kyc-finnotech0-code", "code step")
        assertEquals(kyc.getString(R.string.enter_code_completely), code.error?.toString())
        code.editText!!.setText(Screens.server.lastCodeFor("09121234570"))  // the whole code sends itself
        assertTrue(Screens.idleUntil { kyc.navController.currentDestination?.id == R.id.onboardingFinnotech1Fragment })
        assertEquals("0023456787", rec("kyc-k3c@example.com").nationalCode)
    }

    /** Step 0 once a code is sent: the number gives way to the code, with "code sent" and its link; after a refused code the
     *  link brings back the number and Next step, which asks for a new code, and the new code goes on to step 1. */
    @Test
    fun aNewCodeCanBeAskedForOnStep0() {
        val kyc = kyc("kyc-k3r@example.com", 1, R.id.onboardingFinnotech0Fragment)
        val page = kyc.page()
        val phone = "09121234571"
        page.type(R.id.national_code, "0034567895")
        page.type(R.id.phone_number, phone)
        page.click(R.id.next_step)
        assertTrue(Screens.idleUntil { Screens.server.lastCodeFor(phone) != null })
        Screens.idleUntil(1) { false }
        val first = synchronized(st) { st.codes[phone] }!!
        val code = page.findViewById<View>(R.id.sms_otp_input_step0).findViewById<TextInputLayout>(R.id.two_factor_code).editText!!
        code.setText(first.code.map { '0' + (it - '0' + 1) % 10 }.joinToString(""))  // a wrong code: refused
        assertTrue(Screens.idleUntil { page.findViewById<TextInputLayout>(R.id.two_factor_code).error != null })
        val sent = page.findViewById<TextView>(R.id.sms_code_sent_message)
        val shown = Screens.show(page, "kyc-finnotech0-sent", "code sent, a wrong code refused")
        assertTrue(shown, sent.isShown && sent.text.contains(phone) && !page.findViewById<View>(R.id.phone_box).isShown)
        (sent.text as android.text.Spanned).getSpans(0, sent.text.length, android.text.style.ClickableSpan::class.java).single().onClick(sent)
        Screens.idleUntil(1) { false }
        assertTrue(Screens.show(page, "kyc-finnotech0-again", "the link tapped"), page.findViewById<View>(R.id.phone_box).isShown && page.findViewById<View>(R.id.next_step).isShown)
        page.click(R.id.next_step)
        assertTrue("no new code sent", Screens.idleUntil { synchronized(st) { st.codes[phone] }.let { it != null && it !== first } })
        Screens.idleUntil(1) { false }
        assertTrue(sent.isShown && code.isEnabled)
        code.setText(Screens.server.lastCodeFor(phone))
        assertTrue(Screens.idleUntil { kyc.navController.currentDestination?.id == R.id.onboardingFinnotech1Fragment })
        assertEquals("0034567895", rec("kyc-k3r@example.com").nationalCode)
    }

    /** At phone size, by touches: a basic-level user's selfie (ID card and birth certificate sent) picked on its page, the page
     *  swiped until Send is in reach, Send touched: the stand-in holds the selfie. */
    @Test
    @Config(qualifiers = "w360dp-h780dp-xxhdpi")
    fun selfieSentByTouchAtPhoneSize() {
        val email = "kyc-selfie@example.com"
        val kyc = openKyc(email) { state = 4; emailVerified = true; fixedPhoneVerified = true; address = "Tehran"; postalCode = "1234567890"
            files["nationalIdentity"] = "pending"; files["birthCertificate"] = "pending" }
        Robolectric.setupContentProvider(KycEvidenceTest.Gallery::class.java, "kyc.gallery")
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA)
        val page = { kyc.supportFragmentManager.findFragmentById(R.id.nav_host_container)!!.childFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments
            ?.flatMap { it.childFragmentManager.fragments }?.lastOrNull { it is io.nordadex.stadroid.kyc.presentation.UploadSelfieFragment }?.view }
        assertTrue(Screens.idleUntil { page() != null })
        Screens.idleUntil(2) { false }
        pick(kyc, page()!!.findViewById(R.id.initial_layout))
        val send = page()!!.findViewById<View>(R.id.btn_send_image)
        val bottom = { IntArray(2).also { send.getLocationInWindow(it) }[1] + send.height }
        for (i in 1..5) if (bottom() > kyc.window.decorView.height * 0.9) Screens.swipe(kyc, 540f, 1800f, 600f)
        Screens.show(kyc, "kyc-selfie-picked-phone")
        Screens.tapOn(kyc, send)
        assertTrue(Screens.idleUntil { rec(email).files["selfie"] == "pending" })
    }
}
