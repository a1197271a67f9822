/*
 * Starts a captcha request when invoked: it reads the provider chosen by the captcha widget under
 * the view, asks the fragment's verifier for a token, and, through CaptchaCallback, passes the
 * result back to the widget's syncCheckBox.
 */
package app.ui.clicks;

import android.view.View;

import app.ui4.CaptchaVerifier;

import com.exbito.app.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import io.nordadex.stadroid.authentication.forgetpassword.ForgetPasswordFragment;
import io.nordadex.stadroid.ui.widget.Captcha;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

public final class CaptchaLoader extends Lambda implements Function0 {

    public final ForgetPasswordFragment fragment;

    public final View view;

    @Override
    public Object invoke() {
        Captcha captcha = (Captcha) view.findViewById(R.id.captcha);
        CaptchaVerifier.CaptchaProvider captchaProvider = captcha.getCaptchaProvider();
        // Runs after CaptchaCallback has updated isCaptchaSolved; it receives the token on success
        // or null on error, and looks the widget up again by id.
        Function1<String, Unit> tokenCallback = new Function1<String, Unit>() {

            @Override
            public Unit invoke(String token) {
                Captcha captchaView = (Captcha) view.findViewById(R.id.captcha);
                captchaView.syncCheckBox(token);
                return Unit.INSTANCE;
            }
        };
        CaptchaVerifier captchaVerifier = fragment.captchaProviderPicker;
        if (captchaVerifier != null) {
            captchaVerifier.requestToken(captchaProvider, new CaptchaCallback(fragment, tokenCallback));
            return Unit.INSTANCE;
        } else {
            // As in CaptchaCallback, an unset verifier throws, naming captchaManager, before any
            // request is made.
            Intrinsics.throwUninitializedPropertyAccessException("captchaManager");
            throw null;
        }
    }

    public CaptchaLoader(ForgetPasswordFragment forgetPasswordFragment, View view) {
        super(0);
        this.fragment = forgetPasswordFragment;
        this.view = view;
    }
}
