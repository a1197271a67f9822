package io.nordadex.stadroid.auth

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import com.exbito.app.R
import com.google.android.material.textfield.TextInputLayout
import io.nordadex.stadroid.AppStartRunner
import io.nordadex.stadroid.Application
import io.nordadex.stadroid.Screens
import io.nordadex.stadroid.authentication.login.TwoFactorAuthenticationFragment
import io.nordadex.stadroid.authentication.AuthenticationActivity
import io.nordadex.stadroid.profile.welcome.WelcomeActivity
import io.nordadex.stadroid.main.presentation.MainActivity
import io.nordadex.stadroid.util.EmailOtpInput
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
class LoginJobsTest {
    private val settings get() = Screens.settings

    private fun open(main: MainActivity, id: Int, args: android.os.Bundle? = null): View {
        main.navController.navigate(id, args)
        Screens.idleUntil(2) { false }
        return Screens.current(main)!!.requireView()
    }

    private fun login(main: MainActivity, user: String, password: String): View = open(main, R.id.loginFragment).apply {
        findViewById<EditText>(R.id.email_or_phone).setText(user)
        findViewById<EditText>(R.id.password).setText(password)
        findViewById<View>(R.id.login).performClick()
    }

    private fun texts(v: View): String = (if (v is android.widget.TextView) v.text.toString() + "\n" else "") +
        (if (v is android.view.ViewGroup) (0 until v.childCount).joinToString("") { texts(v.getChildAt(it)) } else "")

    private fun field(v: View, id: Int) = (v.findViewById<View>(id) as TextInputLayout).editText!!

    @Test
    fun logInWithPasswordAndEmailCode() {
        Screens.server.signedIn("login@example.com", "Passw0rd!1")
        val main = Screens.openMain()
        login(main, "login@example.com", "Passw0rd!1")
        assertTrue(Screens.idleUntil { Screens.current(main) is TwoFactorAuthenticationFragment })
        val two = Screens.current(main)!!.requireView()
        Screens.show(two, "login-2fa", "2fa")
        two.findViewById<EmailOtpInput>(R.id.email_otp_input).setOtpText(Screens.server.lastCodeFor("login@example.com"))
        assertTrue(Screens.idleUntil { settings.hasJwtToken() })
    }

    @Test
    fun registerWithPhoneAndBeAskedToVerify() {
        val main = Screens.openMain()
        val v = open(main, R.id.registerFragment)
        Screens.show(v, "register", "register")
        field(v, R.id.input_email_phone).setText("09121234567")
        field(v.findViewById(R.id.et_password), R.id.input_password).setText("Passw0rd!1")
        v.findViewById<CheckBox>(R.id.cb_accept_terms).isChecked = true
        v.findViewById<View>(R.id.btn_register).performClick()
        assertTrue(Screens.idleUntil { settings.hasJwtToken() })
        // the main screen asks a user with nothing verified to verify, in the authentication host
        assertTrue(Screens.idleUntil { shadowOf(main).peekNextStartedActivity() != null })
        val ask = shadowOf(main).nextStartedActivity
        assertEquals("verify_email_fragment", ask.getStringExtra("target_fragment"))
    }

    @Test
    fun forgotThenResetPasswordFromTheLink() {
        Screens.server.signedIn("forgot@example.com", "Passw0rd!1")
        val main = Screens.openMain()
        val v = open(main, R.id.forgetPasswordFragment)
        Screens.show(v, "forget", "forget")
        field(v, R.id.input_email_phone).setText("forgot@example.com")
        v.findViewById<View>(R.id.button_send_email).performClick()
        assertTrue(Screens.idleUntil { Screens.server.lastCodeFor("forgot@example.com") != null })
        val token = Screens.server.lastCodeFor("forgot@example.com")
        val r = open(main, R.id.resetPasswordFragment, android.os.Bundle().apply { putString("reset_password_token", token) })
        Screens.show(r, "reset", "reset")
        field(r.findViewById(R.id.new_password), R.id.input_password).setText("N3wPassw0rd!")
        (r.findViewById<View>(R.id.repeat_password) as TextInputLayout).editText?.setText("N3wPassw0rd!")
        r.findViewById<View>(R.id.confirm_button).performClick()
        assertTrue(Screens.idleUntil { Screens.server.lastCodeFor("forgot@example.com") == null })
        login(main, "forgot@example.com", "N3wPassw0rd!")
        assertTrue(Screens.idleUntil { Screens.current(main) is TwoFactorAuthenticationFragment })
    }
}
