package pincode

import com.beautycoder.pflockscreen.fragments.PFLockScreenFragment
import io.nordadex.stadroid.ui.PincodeActivity

/** The login listener while a PIN is chosen: no stored code is checked then, so it has nothing to do. */
class PinActivateCallback(val activity: PincodeActivity) : PFLockScreenFragment.h_2 {
    override fun a() = Unit
    override fun b() = Unit
    override fun c() = Unit
    override fun d() = Unit
}
