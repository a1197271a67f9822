/*
 * Bridges an hCaptcha success result to a CaptchaVerifier.CaptchaListener, which gets a token
 * tagged with the HCaptcha provider.
 */
package app.ui4;

import kk.c_2;

public final class CaptchaSuccessListener implements c_2{
    public final CaptchaVerifier.CaptchaListener responseHandler;

    public CaptchaSuccessListener(CaptchaVerifier.CaptchaListener captchaListener) {
        this.responseHandler = captchaListener;
    }

    @Override
    public final void onSuccess(Object result) {
        CaptchaVerifier.CaptchaListener captchaResponse = this.responseHandler;
        // Casting to jk.j_2 throws ClassCastException for any other result type.
        jk.j_2 response = (jk.j_2) result;
        String str = response.a;
        captchaResponse.onTokenReceived(str, CaptchaVerifier.CaptchaProvider.HCaptcha);
    }
}
