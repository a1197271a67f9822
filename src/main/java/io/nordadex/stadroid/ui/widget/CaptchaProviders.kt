package io.nordadex.stadroid.ui.widget

import android.graphics.Color
import app.ui4.CaptchaVerifier.CaptchaProvider

// What the captcha box shows of its provider: the name in "powered by ...", one grey for its texts and
// tint, and no logo (the resources hold none).
val CaptchaProvider.providerName: String
    get() = when (this) { CaptchaProvider.HCaptcha -> "hCaptcha"; CaptchaProvider.ArCaptcha -> "ArCaptcha" }
val CaptchaProvider.providerColor: Int get() = Color.GRAY
val CaptchaProvider.providerLogo: Int get() = 0
