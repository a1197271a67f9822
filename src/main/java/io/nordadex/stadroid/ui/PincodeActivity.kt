/*
 * Shows a six-digit PIN lock screen from the PFLockScreen library in one of three modes picked by
 * the "ACTIVITY_MODE" string extra: setting a new PIN, unlocking, or entering the PIN to turn
 * protection off. onCreate first logs the user out if AppProtection reports too many failed tries.
 * Otherwise it configures a builder, hands the built configuration and mode-specific callbacks to
 * a fresh fragment, and puts that fragment in the container. The left button ends the screen
 * through cancelSetup in setup mode, giving result 1091, and through hardLogout in the other
 * modes, giving 1090.
 */
package io.nordadex.stadroid.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.beautycoder.pflockscreen.fragments.PFLockScreenFragment
import com.exbito.app.R
import dagger.hilt.android.AndroidEntryPoint
import errors.unjustifiedSilence
import io.nordadex.stadroid.data.AppProtection
import io.nordadex.stadroid.main.presentation.MainActivity
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import pincode.PinActivateCallback
import pincode.PinCreateCallback
import app.ui3.PinDeactivateCallback
import app.ui3.PinUnlockCallback
import app.profile.repository.UserRepository
import snackbar.showMessage

@AndroidEntryPoint
class PincodeActivity : Hilt_PincodeActivity() {

    override fun hasBackExitGuard(): Boolean = true

    override fun checkPinLock() = Unit

    @Inject
    lateinit var userRepository: UserRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pincode)

        // ensure if number or all tries exceeded then logout has executed.
        if (AppProtection.isConsecutiveTriesExceeded()) {
            // hardLogout already calls finish and starts MainActivity, so returning here keeps a
            // lock screen from being built on a finishing activity.
            hardLogout()
            return
        }

        val fragment = PFLockScreenFragment()
        val builder = com.beautycoder.pflockscreen.PFFLockScreenConfiguration.Builder(this)
        // A missing extra, or any value other than the three below, leaves the container empty, so
        // only the bare layout is shown.
        val mode = intent.extras?.getString("ACTIVITY_MODE")
        when (mode) {
            "MODE_ACTIVATE_PIN" -> {
                builder.run {
                    builder.setTitle(getString(R.string.choose_pincode_title))
                    // The code is six digits long, and setNewCodeValidation makes the library ask
                    // for it a second time under the repeat title.
                    builder.setCodeLength(6)
                    builder.setClearCodeOnError(true)
                    builder.setNewCodeValidation(true)
                    builder.setNewCodeValidationTitle(getString(R.string.repeat_pincode_title))
                    builder.setLeftButton(getString(R.string.cancel))
                    builder.setNextButton(getString(R.string._continue))
                    builder.setUseFingerprint(false)
                    builder.setMode(0)
                    // The fragment takes its settings from builder.build() here, so every builder
                    // field must be set before this call.
                    fragment.setConfiguration(builder.build())
                    fragment.setOnLeftButtonClickListener(View.OnClickListener { cancelSetup() })
                    fragment.setCodeCreateListener(PinCreateCallback(this@PincodeActivity, builder, fragment))
                    fragment.setLoginListener(PinActivateCallback(this@PincodeActivity))
                }
                // replace drops whatever fragment is already in R.id.container. commit is
                // asynchronous, so the fragment is attached after onCreate returns.
                supportFragmentManager.beginTransaction().apply {
                    replace(R.id.container, fragment, null)
                    commit()
                }
            }
            "MODE_ASK_PIN" -> {
                // Without a stored PIN there is nothing to check entries against, so the user is
                // logged out instead of being shown a lock screen.
                if (!AppProtection.isPinCodeExists()) {
                    hardLogout()
                } else {
                    builder.setTitle(getString(R.string.enter_pincode_title))
                    builder.setCodeLength(6)
                    builder.setClearCodeOnError(true)
                    builder.setErrorAnimation(true)
                    builder.setErrorVibration(true)
                    builder.setLeftButton(getString(R.string.forgot_pincode))
                    // Both fingerprint flags follow the same setting, so when it is on, the
                    // fingerprint prompt is offered and also shown at once.
                    builder.setUseFingerprint(AppProtection.isFingerprintEnable)
                    builder.setAutoShowFingerprint(AppProtection.isFingerprintEnable)
                    builder.setMode(1)
                    fragment.run {
                        setConfiguration(builder.build())
                        setOnLeftButtonClickListener(View.OnClickListener { hardLogout() })
                        setLoginListener(PinUnlockCallback(this@PincodeActivity))
                        // Passing the stored encoded PIN lets the fragment compare entered codes
                        // with it.
                        setEncodedPinCode(AppProtection.getPinCode())
                    }
                    supportFragmentManager.beginTransaction().apply {
                        replace(R.id.container, fragment, null)
                        commit()
                    }
                }
            }
            "MODE_DEACTIVATE_PIN" -> {
                if (!AppProtection.isPinCodeExists()) {
                    hardLogout()
                } else {
                    builder.setTitle(getString(R.string.enter_pincode_title))
                    builder.setCodeLength(6)
                    builder.setClearCodeOnError(true)
                    builder.setErrorAnimation(true)
                    builder.setErrorVibration(true)
                    builder.setLeftButton(getString(R.string.forgot_pincode))
                    builder.setUseFingerprint(AppProtection.isFingerprintEnable)
                    builder.setAutoShowFingerprint(AppProtection.isFingerprintEnable)
                    builder.setMode(1)
                    fragment.run {
                        setConfiguration(builder.build())
                        setOnLeftButtonClickListener(View.OnClickListener { hardLogout() })
                        setLoginListener(PinDeactivateCallback(this@PincodeActivity))
                        setEncodedPinCode(AppProtection.getPinCode())
                    }
                    supportFragmentManager.beginTransaction().apply {
                        replace(R.id.container, fragment, null)
                        commit()
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        // Outside unlock mode, and also when the extra is missing, back simply closes the screen
        // with the default cancelled result. In unlock mode it is left to the base class.
        if (intent.extras?.getString("ACTIVITY_MODE") != "MODE_ASK_PIN") {
            finish()
        } else {
            super.onBackPressed()
        }
    }

    fun hardLogout() {
        val rootView = findViewById<ConstraintLayout>(R.id.root)

        // show the logged out message
        rootView.showMessage(getString(R.string.logged_out))
        unjustifiedSilence {
            AppProtection.whip()
        }
        // clearSession runs in a new IO scope that is not tied to this activity, so it continues
        // after finish(), and MainActivity may start before it completes.
        CoroutineScope(Dispatchers.IO).launch {
            userRepository.clearSession()
        }

        // The result must be set before finish() for the caller to receive it; 1090 marks a
        // logout, as opposed to cancelSetup's 1091.
        setResult(1090)
        finish()

        // start the main activity
        val intent = Intent(this, MainActivity::class.java)
        startActivity(intent)
    }

    fun cancelSetup() {
        setResult(1091)
        finish()
    }

    fun findCachedView(id: Int): View? = findViewById(id)

    /** The values of the "ACTIVITY_MODE" extra. */
    enum class PinCodeTypeValues { MODE_ACTIVATE_PIN, MODE_ASK_PIN, MODE_DEACTIVATE_PIN }

    companion object
}
