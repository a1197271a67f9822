/*
 * An observer of the Google account verification call keeps the Google login button's progress in
 * step with the request and routes the user by outcome. Each non-loading branch first hides the
 * progress that the loading branch showed, then acts. A registered account logs in with the ID
 * token held by the fragment's Google helper and is reported to analytics twice. An unregistered
 * account goes to the Google registration screen. HTTP failures either leave the login screen or
 * show a snackbar. Result types other than these four change nothing.
 */
package app.ui.observers;

import app.ext.FragmentKt;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import app.util.AppHelpers;
import com.exbito.app.R;
import com.google.android.material.button.MaterialButton;
import app.widget.SnackbarHelper;
import app.ui4.TrackedEvent;
import io.nordadex.stadroid.authentication.login.LoginFragment;
import io.nordadex.stadroid.authentication.login.LoginViewModel;
import io.nordadex.stadroid.data.ApiResult;
import io.nordadex.stadroid.profile.data.model.GoogleVerificationStatus;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import views.ViewUtils;

import retrofit2.HttpException;

/**
 * Handles the Google account verification result.
 *
 * 1. Loading: shows progress on the Google login button
 * 2. Success:
 *    - If registered: logs in with the Google ID token and reports the login to analytics
 *    - If not registered: navigates to registration
 * 3. HttpException: unauthorized errors return to the login screen, others show a message
 * 4. NetworkException: shows a generic error
 */
public final class GoogleVerificationHandler extends Lambda implements Function1 {
    /**
     * The root view holds the Google login button and anchors the error snackbars.
     */
    public final View view;
    public final LoginFragment fragment;

    @Override
    public final Object invoke(Object obj) {
        ApiResult result = (ApiResult) obj;
        Intrinsics.checkNotNullParameter(result, "it");
        if (result instanceof ApiResult.Loading) {
            MaterialButton materialButton = (MaterialButton) this.view.findViewById(R.id.login_with_google);
            Intrinsics.checkNotNullExpressionValue(materialButton, "view.login_with_google");
            ViewUtils.showProgress(materialButton);
        } else if (result instanceof ApiResult.Success) {
            MaterialButton materialButton = (MaterialButton) this.view.findViewById(R.id.login_with_google);
            Intrinsics.checkNotNullExpressionValue(materialButton, "view.login_with_google");
            ViewUtils.hideProgress(materialButton);
            // The payload is cast to GoogleVerificationStatus, so a Success that carries another
            // type throws ClassCastException.
            if (((GoogleVerificationStatus) ((ApiResult.Success) result).getResponse()).isRegistered()) {
                LoginFragment loginFragment = this.fragment;
                int stage = LoginFragment.initialStage;
                LoginViewModel viewModel = loginFragment.getViewModel();
                String str = this.fragment.getGoogleAuthenticator().idToken;
                // A null token becomes an empty string, so the login request is still made rather
                // than skipped.
                viewModel.loginWithGoogle(str == null ? "" : str);
                FragmentActivity requireActivity = this.fragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                Bundle bundle = new Bundle();
                // This is logged as a "login" event with method "with_google_token", separate from
                // the ClientLogin tracking call that follows it.
                bundle.putString("method", "with_google_token");
                AppHelpers.analyticsFor(requireActivity).logEvent("login", bundle);
                AppHelpers.trackEvent(TrackedEvent.ClientLogin, (java.util.List) null);
            } else {
                // The navigation carries an empty bundle, so the registration screen gets no
                // arguments from here.
                NavHostFragment.findNavController(this.fragment).navigate(R.id.action_loginFragment_to_registerWithGoogleFragment, new Bundle(), null);
            }
        } else if (result instanceof ApiResult.HttpException) {
            HttpException exception = ((ApiResult.HttpException) result).getException();
            MaterialButton materialButton = (MaterialButton) this.view.findViewById(R.id.login_with_google);
            Intrinsics.checkNotNullExpressionValue(materialButton, "view.login_with_google");
            ViewUtils.hideProgress(materialButton);
            if (AppHelpers.isUnauthorizedError(exception)) {
                // The back stack is popped through the login destination, inclusive, before
                // authentication is requested with the message resolved from the exception.
                NavHostFragment.findNavController(this.fragment).popBackStack(R.id.loginFragment, true);
                FragmentKt.requireAuthenticationWithMessage(this.fragment, AppHelpers.errorMessageResId(exception));
            } else {
                // Other HTTP errors keep the user on this screen and show the message resolved
                // from the exception.
                SnackbarHelper.showError(this.view, AppHelpers.errorMessageResId(exception));
            }
        } else if (result instanceof ApiResult.NetworkException) {
            MaterialButton materialButton = (MaterialButton) this.view.findViewById(R.id.login_with_google);
            Intrinsics.checkNotNullExpressionValue(materialButton, "view.login_with_google");
            ViewUtils.hideProgress(materialButton);
            // Network failures show the generic message instead of one derived from an exception.
            SnackbarHelper.showError(this.view, (int) R.string.problem_occurred_try_again_toast);
        }
        return Unit.INSTANCE;
    }

    public GoogleVerificationHandler(View view, LoginFragment loginFragment) {
        super(1);
        this.view = view;
        this.fragment = loginFragment;
    }
}
