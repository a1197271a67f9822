package io.nordadex.stadroid.profile

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.exbito.app.R
import com.google.android.material.textfield.TextInputLayout
import io.nordadex.stadroid.AppStartRunner
import io.nordadex.stadroid.Application
import io.nordadex.stadroid.Screens
import io.nordadex.stadroid.profile.welcome.WelcomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

@RunWith(AppStartRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ProfileJobsTest {
    private val settings get() = Screens.settings

    @Test
    fun addBankCardThenSeeIt() {
        Screens.server.signedIn("bank@example.com", "Passw0rd!1")
        synchronized(Screens.server.st) { Screens.server.st.findUser("bank@example.com")!!.state = 7 }  // verified: cards need a trusted client
        Screens.signIn("bank@example.com")
        val main = Screens.openMain(R.id.bankingInfoFragment)
        Screens.idleUntil(3) { false }
        Screens.show(main, "banking")
        main.navController.navigate(R.id.banking_add_card)
        Screens.idleUntil(2) { false }
        val v = Screens.current(main)!!.requireView()
        (v.findViewById<View>(R.id.pan_input) as TextInputLayout).editText!!.setText("6037991234567893")
        v.findViewById<View>(R.id.button_save).performClick()
        val st = Screens.server.st
        assertTrue(Screens.idleUntil { synchronized(st) { st.t("cards").any { it["_user"] == st.findUser("bank@example.com")!!.id } } })
        Screens.idleUntil(2) { false }
        Screens.show(main, "addcard")
    }

    @Test
    fun addBankAccount() {
        Screens.signIn("iban@example.com")
        val main = Screens.openMain(R.id.banking_add_account)
        Screens.idleUntil(2) { false }
        val v = Screens.current(main)!!.requireView()
        (v.findViewById<View>(R.id.iban_input) as TextInputLayout).editText!!.setText("062960000000100324200001")
        v.findViewById<View>(R.id.button_save).performClick()
        val st = Screens.server.st
        assertTrue(Screens.idleUntil { synchronized(st) { st.t("accounts").any { it["iban"] == "IR062960000000100324200001" } } })
        Screens.show(main, "addaccount")
    }

    @Test
    fun referralShowsMyCode() {
        Screens.signIn("referral@example.com")
        val main = Screens.openMain(R.id.referralFragment)
        Screens.idleUntil(5) { false }
        val shown = Screens.show(main, "referral")
        assertTrue(shown, shown.contains(Screens.server.st.findUser("referral@example.com")!!.referralCode))
    }

    @Test
    fun welcomeLeadsToKycOrHome() {
        Screens.signIn("welcome@example.com")
        Screens.firebase(RuntimeEnvironment.getApplication())
        val w = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        Screens.idleUntil(2) { false }
        Screens.show(w, "welcome")
        w.findViewById<View>(R.id.button_verification).performClick()
        Screens.idleUntil(2) { false }
        val next = shadowOf(w).nextStartedActivity
        assertEquals("KycActivity", next?.component?.className?.substringAfterLast('.'))
    }
}
