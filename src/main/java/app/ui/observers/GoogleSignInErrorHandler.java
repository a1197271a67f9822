package app.ui.observers;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.exbito.app.R;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.UnsupportedApiCallException;
import com.google.android.material.button.MaterialButton;

import app.widget.SnackbarHelper;
import app.ui4.GoogleSignInHelper;
import io.nordadex.stadroid.authentication.login.LoginFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import views.ViewUtils;

/**
 * Handles Google Sign-In errors.
 *
 * While the fragment is added:
 * - ApiException: shows the message resolved for the error, if any
 * - UnsupportedApiCallException: asks to update Google Play services, with an update action
 * - Other exceptions: shows a generic error
 *
 * The progress on the Google login button is hidden in every case.
 */
public final class GoogleSignInErrorHandler extends Lambda implements Function1 {
    public final LoginFragment fragment;
    public final View view;

    @Override
    public final Object invoke(Object obj) {
        Exception exc = (Exception) obj;
        Intrinsics.checkNotNullParameter(exc, "e");
        // Messages are shown only while the fragment is added, because requireActivity and
        // getString fail on a detached fragment.
        if (this.fragment.isAdded()) {
            if (exc instanceof ApiException) {
                GoogleSignInHelper googleAuthenticator = this.fragment.getGoogleAuthenticator();
                FragmentActivity requireActivity = this.fragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                Number errorMessageRes = googleAuthenticator.getErrorMessageRes(requireActivity, (ApiException) exc);
                // A null resource means the helper chose no message for this error, so nothing is
                // shown.
                if (errorMessageRes != null) {
                    SnackbarHelper.showError(this.view, errorMessageRes.intValue());
                }
            } else if (exc instanceof UnsupportedApiCallException) {
                View view = this.view;
                String string = this.fragment.getString(R.string.update_google_play_services);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.update_google_play_services)");
                // The update action is given the same fragment as this handler.
                SnackbarHelper.showWithAction(view, string, false, this.fragment.getString(R.string.update), new app.profile.coroutines.OpenPlayStoreAction(this.fragment));
            } else {
                SnackbarHelper.showError(this.view, (int) R.string.problem_occurred_try_again_toast);
            }
        }
        // Runs even after the fragment is detached, so the stored view must still hold the Google
        // button or the null check throws.
        MaterialButton materialButton = (MaterialButton) this.view.findViewById(R.id.login_with_google);
        Intrinsics.checkNotNullExpressionValue(materialButton, "view.login_with_google");
        ViewUtils.hideProgress(materialButton);
        return Unit.INSTANCE;
    }

    public GoogleSignInErrorHandler(LoginFragment loginFragment, View view) {
        super(1);
        this.fragment = loginFragment;
        this.view = view;
    }
}
