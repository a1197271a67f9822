/*
 * The captcha verifier calls this listener with each captcha outcome; it updates the login
 * fragment and then forwards the outcome to a single-argument callback. Both paths do nothing
 * while the fragment is not added, so an outcome that arrives after detachment is dropped and the
 * callback never runs.
 */
package app.ui.observers;

import android.view.View;

import com.exbito.app.R;

import app.ui4.CaptchaVerifier;
import io.nordadex.stadroid.authentication.login.LoginFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.widget.SnackbarHelper;

/**
 * Passes captcha results to the login screen and to the given callback.
 * On error the callback receives null, on success the token.
 */
public final class CaptchaCallback implements CaptchaVerifier.CaptchaListener {
    public final LoginFragment fragment;
    public final Function1<String, Unit> onResult;

    @Override
    public final void onError(Exception exc) {
        Intrinsics.checkNotNullParameter(exc, "exception");
        if (this.fragment.isAdded()) {
            LoginFragment loginFragment = this.fragment;
            int stage = LoginFragment.initialStage;
            // Because postValue posts the update to the main thread, the flag may change after the
            // snackbar below is shown.
            loginFragment.getViewModel().isTotpLoading.postValue(false);
            View requireView = this.fragment.requireView();
            SnackbarHelper.showSnackbar(requireView, "requireView()", (int) R.string.recaptcha_error, requireView);
            CaptchaVerifier captchaVerifier = this.fragment.captchaProviderHelper;
            if (captchaVerifier != null) {
                captchaVerifier.reportError(exc);
                this.onResult.invoke(null);
                return;
            }
            // This is reached only when the fragment's captcha helper is still null; it throws, so
            // onResult is not called on this path.
            Intrinsics.throwUninitializedPropertyAccessException("captchaManager");
            throw null;
        }
    }

    public CaptchaCallback(LoginFragment loginFragment, Function1<? super String, Unit> function1) {
        this.fragment = loginFragment;
        this.onResult = (Function1<String, Unit>) function1;
    }

    @Override
    public final void onToken(String str, CaptchaVerifier.CaptchaProvider captchaProvider) {
        Intrinsics.checkNotNullParameter(str, "token");
        Intrinsics.checkNotNullParameter(captchaProvider, "provider");
        if (this.fragment.isAdded()) {
            LoginFragment loginFragment = this.fragment;
            int stage = LoginFragment.initialStage;
            // The TOTP loading flag is set to true here, the opposite of the error path.
            loginFragment.getViewModel().isTotpLoading.postValue(true);
            // The token is kept on the fragment as well as being passed to onResult.
            this.fragment.captchaToken = str;
            this.onResult.invoke(str);
        }
    }
}
