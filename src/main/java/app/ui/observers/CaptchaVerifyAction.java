/*
 * A no-argument function object starts a captcha token request: it reads the provider from the
 * captcha widget in the held view and asks the fragment's captcha helper for a token. The result
 * comes back through a CaptchaCallback whose result function is a CaptchaTokenSetter on the same
 * view. So a token, or null on error, ends up in the widget's checkbox state.
 */
package app.ui.observers;

import android.view.View;

import com.exbito.app.R;

import app.ui4.CaptchaVerifier;
import io.nordadex.stadroid.authentication.login.LoginFragment;
import io.nordadex.stadroid.ui.widget.Captcha;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Objects;

/**
 * Requests a captcha token from the captcha widget's provider and
 * puts the result back into the widget.
 */
public final class CaptchaVerifyAction extends Lambda implements Function0 {
    public final LoginFragment fragment;
    public final View view;

    @Override
    public final Object invoke() {
        LoginFragment loginFragment = this.fragment;
        CaptchaVerifier.CaptchaProvider captchaProvider = ((Captcha) this.view.findViewById(R.id.captcha)).getCaptchaProvider();
        CaptchaTokenSetter captchaTokenSetter = new CaptchaTokenSetter(this.view);
        // The fragment and the provider are checked before the helper is read; if either is null,
        // this throws NullPointerException.
        Objects.requireNonNull(loginFragment);
        Intrinsics.checkNotNullParameter(captchaProvider, "captchaProvider");
        CaptchaVerifier captchaVerifier = loginFragment.captchaProviderHelper;
        if (captchaVerifier != null) {
            captchaVerifier.requestToken(captchaProvider, new CaptchaCallback(this.fragment, captchaTokenSetter));
            return Unit.INSTANCE;
        }
        // This is reached only when the fragment's captcha helper is not set, and then no request
        // is made.
        Intrinsics.throwUninitializedPropertyAccessException("captchaManager");
        throw null;
    }

    public CaptchaVerifyAction(LoginFragment loginFragment, View view) {
        super(0);
        this.fragment = loginFragment;
        this.view = view;
    }
}
