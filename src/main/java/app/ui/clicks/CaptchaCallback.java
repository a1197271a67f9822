/*
 * Receives the outcome of a captcha request for the forgot-password screen, records in the
 * fragment's view model whether it was solved, and forwards the token, or null on failure, to a
 * function the caller supplies.
 */
package app.ui.clicks;

import android.view.View;

import app.ui4.CaptchaVerifier;

import com.exbito.app.R;

import kotlin.jvm.functions.Function1;

import app.widget.SnackbarHelper;

import io.nordadex.stadroid.authentication.forgetpassword.ForgetPasswordFragment;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

public final class CaptchaCallback implements CaptchaVerifier.CaptchaListener {

    public final ForgetPasswordFragment fragment;

    public final Function1<String, Unit> callback;

    @Override
    public void onError(Exception exception) {
        Intrinsics.checkNotNullParameter(exception, "exception");
        // Once the fragment is detached, requireView would throw, so late results are dropped.
        if (!fragment.isAdded()) return;
        View view = fragment.requireView();
        SnackbarHelper.showSnackbar(view, "requireView()", R.string.recaptcha_error, view);
        // postValue may be called off the main thread and delivers the value on the main thread.
        fragment.getViewModel().isCaptchaSolved.postValue(false);
        CaptchaVerifier captchaVerifier = fragment.captchaProviderPicker;
        if (captchaVerifier != null) {
            captchaVerifier.reportError(exception);
            callback.invoke(null);
        } else {
            // A null captchaProviderPicker ends here in an UninitializedPropertyAccessException
            // named captchaManager, so the callback is not invoked.
            Intrinsics.throwUninitializedPropertyAccessException("captchaManager");
            throw null;
        }
    }

    @Override
    public void onToken(String str, CaptchaVerifier.CaptchaProvider captchaProvider) {
        Intrinsics.checkNotNullParameter(str, "token");
        Intrinsics.checkNotNullParameter(captchaProvider, "provider");
        if (!fragment.isAdded()) return;
        fragment.getViewModel().isCaptchaSolved.postValue(true);
        // The token is kept in lastEmail, and the reset-password click in ClickHandler sends that
        // field with its request.
        fragment.lastEmail = str;
        callback.invoke(str);
    }

    public CaptchaCallback(ForgetPasswordFragment forgetPasswordFragment, Function1<? super String, Unit> function) {
        this.fragment = forgetPasswordFragment;
        this.callback = (Function1<String, Unit>) function;
    }
}
