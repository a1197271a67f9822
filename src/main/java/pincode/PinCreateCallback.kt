package pincode

import app.ui3.PinConfirmClickListener
import com.beautycoder.pflockscreen.PFFLockScreenConfiguration
import com.beautycoder.pflockscreen.fragments.PFLockScreenFragment
import io.nordadex.stadroid.ui.PincodeActivity

/** The new PIN, typed twice: stored without fingerprint (the lock screen offers none), then the setup closes. */
class PinCreateCallback(
    val activity: PincodeActivity,
    val builder: PFFLockScreenConfiguration.Builder,
    val fragment: PFLockScreenFragment
) : PFLockScreenFragment.OnPFLockScreenCodeCreateListener {
    override fun onCodeCreated(encodedCode: String) = PinConfirmClickListener(encodedCode, activity).onClick(null, 0)
}
