package app.ui4

/**
 * The captcha providers the app offers (UserSettings.getCaptchaProviders keeps their order) and the
 * listener that gets a provider's token. Requesting tokens belongs to the login and register screens.
 */
class CaptchaVerifier {
    enum class CaptchaProvider { HCaptcha, ArCaptcha }

    interface CaptchaListener {
        fun onToken(token: String, captchaProvider: CaptchaProvider)
        fun onError(exception: Exception)
    }
}
