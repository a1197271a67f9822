package pincode

import com.beautycoder.pflockscreen.fragments.PFLockScreenFragment
import io.nordadex.stadroid.ui.PincodeActivity

/** The login listener while a PIN is chosen: no stored code is checked then, so it has nothing to do. */
class PinActivateCallback(val activity: PincodeActivity) : PFLockScreenFragment.OnPFLockScreenLoginListener {
    override fun onPinLoginFailed() = Unit
    override fun onCodeInputSuccessful() = Unit
    override fun onFingerprintLoginFailed() = Unit
    override fun onFingerprintSuccessful() = Unit
}
