package app.ui4

import android.app.Activity
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.arcaptcha.andsdk.ArcaptchaDialog
import com.hcaptcha.sdk.HCaptchaException

/**
 * The captcha providers the app offers (UserSettings.getCaptchaProviders keeps their order) and the
 * listener that gets a provider's token. Requesting tokens belongs to the login and register screens.
 */
class CaptchaVerifier(private val activity: Activity) {
    enum class CaptchaProvider { HCaptcha, ArCaptcha }

    interface CaptchaListener {
        fun onToken(token: String, captchaProvider: CaptchaProvider)
        fun onError(exception: Exception)
    }

    /** ArCaptcha shows its dialog (stubs/libs stand-in); the hCaptcha stand-in has no challenge, so it fails. */
    fun requestToken(captchaProvider: CaptchaProvider, listener: CaptchaListener) {
        when (captchaProvider) {
            CaptchaProvider.ArCaptcha -> ArcaptchaDialog { listener.onToken(it, CaptchaProvider.ArCaptcha) }
                .show((activity as FragmentActivity).supportFragmentManager, "arcaptcha")
            CaptchaProvider.HCaptcha -> listener.onError(HCaptchaException("hCaptcha is not available"))
        }
    }

    fun reportError(exception: Exception) {
        Log.w("CaptchaVerifier", "captcha failed", exception)
    }
}
