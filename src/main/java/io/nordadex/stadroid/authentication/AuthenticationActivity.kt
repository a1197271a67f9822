package io.nordadex.stadroid.authentication

import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment

import com.google.android.material.card.MaterialCardView

import com.exbito.app.R
import dagger.hilt.android.AndroidEntryPoint
import app.ui4.GoogleSignInHelper
import javax.inject.Inject
import io.nordadex.stadroid.authentication.forgetpassword.ForgetPasswordFragment
import io.nordadex.stadroid.authentication.login.TwoFactorAuthenticationFragment

import auth.AuthenticationResultListener

@AndroidEntryPoint
class AuthenticationActivity : Hilt_AuthenticationActivity(), AuthenticationResultListener {

    @Inject
    lateinit var googleAuthenticator: GoogleSignInHelper

    fun showFragment(targetFragment: Fragment, bundle: Bundle?, addToBackStack: Boolean) {
        val transaction = supportFragmentManager.beginTransaction()
        // A null bundle keeps any arguments already on the fragment.
        bundle?.let { targetFragment.arguments = it }
        transaction.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right)
        transaction.replace(R.id.nested_content, targetFragment, null)
        if (addToBackStack) {
            // The back stack entry is named after the fragment class.
            val name = targetFragment::class.simpleName
            transaction.addToBackStack(name)
        }
        transaction.commit()
    }

    /** Opens the auth graph's [destination] with the intent's extras in place of its login start. */
    private fun startInGraph(destination: Int) = (supportFragmentManager.findFragmentById(R.id.nested_content) as NavHostFragment).navController
        .navigate(destination, intent.extras, NavOptions.Builder().setPopUpTo(R.id.loginFragment, true).build())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_authentication)
        setSupportActionBar(findViewById(R.id.toolbar))
        curveCornerOfContainerLayout(findViewById<MaterialCardView>(R.id.container_holder))

        supportActionBar?.apply {
            setDisplayShowTitleEnabled(false)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { onBackPressed() }
        }
        // The toolbar's title reads the auth graph's page label, as the main screen's does.
        (supportFragmentManager.findFragmentById(R.id.nested_content) as? NavHostFragment)?.navController
            ?.addOnDestinationChangedListener { _, destination, _ -> findViewById<TextView>(R.id.toolbar_title).text = destination.label }

        intent?.takeIf { savedInstanceState == null }?.let {
            // The "target_fragment" extra picks the first screen. A missing or unmatched value
            // leaves nested_content's own graph on its start, the login screen.
            if (it.extras?.containsKey("target_fragment") == true) {
                it.extras?.getString("target_fragment")?.let { targetFragmentValue ->
                    when (targetFragmentValue) {
                        "register_fragment" -> {
                            // Start screens stay off the back stack, so Back from them leaves the
                            // activity: the graph's register form replaces its login start, and
                            // its own actions (verification, Google sign-up, login) find the graph.
                            startInGraph(R.id.registerFragment)
                        }
                        "verify_email_fragment" -> {
                            startInGraph(R.id.verifyEmailOrPhoneFragment)
                        }
                        "forget_password_fragment" -> {
                            // This is the only screen that gets no arguments. The others receive
                            // the whole intent extras.
                            showFragment(ForgetPasswordFragment(), null, false)
                        }
                        "two_factor_authentication" -> {
                            showFragment(TwoFactorAuthenticationFragment(), intent.extras, false)
                        }
                        "reset_password_fragment" -> {
                            startInGraph(R.id.resetPasswordFragment)
                        }
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The login and register forms' Google account chooser answers here (as on the main screen)
        googleAuthenticator.onActivityResult(requestCode, resultCode, data)
    }

    override fun finishAsSuccess() {
        // RESULT_OK reports a finished authentication to the caller.
        setResult(RESULT_OK)
        finish()
    }

    companion object {
        const val initialRequestCode = 0
    }
}
