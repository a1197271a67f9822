package io.nordadex.stadroid.kyc

import android.view.View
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import stubs.server.UserRec

/** The KYC wizard (KycActivity) and its basic and contact steps, against the server's stand-in. */
@RunWith(AppStartRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class KycBasicTest {
    private val st get() = Screens.server.st
    private fun rec(email: String): UserRec = synchronized(st) { st.findUser(email)!! }
    private fun user(email: String, state: Int) { Screens.signIn(email); rec(email).state = state }

    /** The wizard opened as the app opens it, shown once it has moved to [step]. */
    private fun kyc(step: Int): KycActivity {
        Screens.firebase(RuntimeEnvironment.getApplication())
        val kyc = Robolectric.buildActivity(KycActivity::class.java).setup().get()
        assertTrue("wizard at ${kyc.navController.currentDestination}", Screens.idleUntil { kyc.navController.currentDestination?.id == step })
        Screens.idleUntil(1) { false }
        return kyc
    }

    private fun KycActivity.page(): View = supportFragmentManager.findFragmentById(R.id.nav_host_container)!!.childFragmentManager.primaryNavigationFragment!!.requireView()
    private fun View.type(id: Int, text: String) = findViewById<TextInputLayout>(id).editText!!.setText(text)
    private fun View.click(id: Int) { findViewById<Button>(id).performClick() }

    @Test
    fun wizardOpensOnTheUsersStep() {
        user("kyc-wizard@example.com", 4)
        val kyc = kyc(R.id.advanceVerificationFlowFragment)
        assertTrue(Screens.show(kyc, "kyc-wizard").contains("'Advance verification'  #toolbar_title"))
    }

    @Test
    fun nationalCodeAndMobileOtp() {
        user("kyc-k3@example.com", 1)
        val page = kyc(R.id.onboardingFinnotech0Fragment).page()
        page.type(R.id.national_code, "0012345679")
        page.type(R.id.phone_number, "09121234567")
        page.click(R.id.next_step)
        val sent = Screens.idleUntil { Screens.server.lastCodeFor("09121234567") != null }
        assertTrue(Screens.show(page, "kyc-finnotech0", "sent"), sent)
        Screens.idleUntil(1) { false }
        page.findViewById<View>(R.id.sms_otp_input_step0).findViewById<TextInputLayout>(R.id.two_factor_code).editText!!.setText(Screens.server.lastCodeFor("09121234567"))
        page.click(R.id.next_step)
        val verified = Screens.idleUntil { rec("kyc-k3@example.com").nationalCode == "0012345679" }
        assertTrue(Screens.show(page, "kyc-finnotech0", "verified"), verified)
        assertEquals(2, rec("kyc-k3@example.com").state)
    }

    /** An evidence step of the advance flow: [field] gets [address], then the code the stand-in sent there, until [verified]. */
    private fun evidenceCode(email: String, step: Int, field: Int, address: String, verified: () -> Boolean) {
        user(email, 4)
        val kyc = kyc(R.id.advanceVerificationFlowFragment)
        kyc.onStepChanged(step)
        Screens.idleUntil(1) { false }
        val page = kyc.page()
        page.type(field, address)
        page.click(R.id.button_next)
        assertTrue(Screens.idleUntil { Screens.server.lastCodeFor(address) != null })
        page.type(R.id.confirmation_code, Screens.server.lastCodeFor(address)!!)
        assertTrue(Screens.idleUntil { verified() })
    }

    @Test
    fun emailCode() = evidenceCode("kyc-k6@example.com", R.id.evidenceIrEmailFragment, R.id.input_email, "kyc-k6-new@example.com") { rec("kyc-k6-new@example.com").emailVerified }

    @Test
    fun nameAndBirthDate() {
        user("kyc-k4@example.com", 2)
        synchronized(st) { rec("kyc-k4@example.com").nationalCode = "0498765431" }
        val kyc = kyc(R.id.onboardingFinnotech1Fragment)
        val page = kyc.page()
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
        user("kyc-k15@example.com", 2)
        val field = kyc(R.id.onboardingFinnotech1Fragment).page().findViewById<TextInputLayout>(R.id.birthday).editText!!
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
        user("kyc-k5@example.com", 3)
        val kyc = kyc(R.id.onboardingFinnotech2Fragment)
        kyc.page().type(R.id.pan_input, "6037991234567893")
        Screens.idleUntil(3) { false }
        Screens.show(kyc, "kyc-finnotech2")
        kyc.page().click(R.id.next_step)
        assertTrue(Screens.idleUntil { rec("kyc-k5@example.com").state == 4 })
    }

    @Test
    fun landlineCode() = evidenceCode("kyc-k7@example.com", R.id.evidenceIrFixedPhoneFragment, R.id.tel_number, "02188776655") { rec("kyc-k7@example.com").fixedPhoneVerified }

    @Test
    fun addressAndPostalCode() {
        user("kyc-k8@example.com", 4)
        val kyc = kyc(R.id.advanceVerificationFlowFragment)
        kyc.onStepChanged(R.id.evidenceIrAddresseFragment)
        Screens.idleUntil(1) { false }
        val page = kyc.page()
        page.type(R.id.province, "تهران")
        page.type(R.id.city, "تهران")
        page.type(R.id.residence_address, "خیابان آزادی، پلاک ۱۲")
        page.type(R.id.postal_code, "1234567890")
        Screens.idleUntil(1) { false }
        page.click(R.id.button_next)
        assertTrue(Screens.idleUntil { rec("kyc-k8@example.com").postalCode == "1234567890" })
    }
}
