package app.ui4

import androidx.fragment.app.FragmentActivity
import com.arcaptcha.andsdk.ArcaptchaDialog
import timber.log.Timber

/**
 * The captcha providers the app offers (UserSettings.getCaptchaProviders keeps their order) and the
 * listener that gets a provider's token; requestToken asks the login, register and reset screens' captcha for one.
 */
class CaptchaVerifier(private val activity: FragmentActivity? = null) {
    enum class CaptchaProvider { HCaptcha, ArCaptcha }

    interface CaptchaListener {
        fun onToken(token: String, captchaProvider: CaptchaProvider)
        fun onError(exception: Exception)
    }

    /** Shows the provider's challenge (the captcha stand-in's dialog); its token goes to [listener]. */
    fun requestToken(provider: CaptchaProvider, listener: CaptchaListener) {
        val fm = activity?.supportFragmentManager ?: return listener.onError(IllegalStateException("no activity"))
        ArcaptchaDialog { listener.onToken(it, provider) }.show(fm, provider.name)
    }

    fun reportError(exception: Exception) = Timber.e(exception, "captcha")
}
