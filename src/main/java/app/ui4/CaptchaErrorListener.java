/*
 * Bridges hCaptcha failures to a CaptchaVerifier.CaptchaListener: the d callback passes the
 * received HCaptchaException unchanged to the listener's onError.
 */
package app.ui4;

import com.hcaptcha.sdk.HCaptchaException;

import kk.a_2;

public final class CaptchaErrorListener implements a_2{
    public final CaptchaVerifier.CaptchaListener responseHandler;

    public CaptchaErrorListener(CaptchaVerifier.CaptchaListener captchaListener) {
        this.responseHandler = captchaListener;
    }

    @Override
    public final void d(HCaptchaException it) {
        CaptchaVerifier.CaptchaListener captchaResponse = this.responseHandler;
        captchaResponse.onError(it);
    }
}
