/*
 * Handles each state of a request whose success carries a PreLoginResponse, driven from the
 * register screen. On success it passes the typed email-or-phone and password, with the activity,
 * to the fragment's sign-in helper, then navigates to two-factor authentication with that
 * response. Loading disables the form and shows progress on the register_with_google button. HTTP
 * errors and network failures re-enable the form and call showGoogleButton with an error string,
 * except that an unauthorized HTTP error pops back through login and asks for authentication
 * before the form is re-enabled.
 */
package app.authentication.register;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.exbito.app.R;
import com.google.android.material.button.MaterialButton;

import io.nordadex.stadroid.authentication.register.RegisterFragment;
import io.nordadex.stadroid.data.ApiResult;
import io.nordadex.stadroid.profile.data.model.PreLoginResponse;
import io.nordadex.stadroid.ui.widget.PasswordInputEditText;
import io.nordadex.stadroid.ui.widget.TextInputLayout;

import retrofit2.HttpException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.util.AppHelpers;
import app.util.FragmentExtensions;
import app.ext.FragmentKt;
import app.widget.SnackbarHelper;
import views.ViewUtils;
import app.ui4.GoogleSignInHelper;

public final class LoginResultHandler extends Lambda implements Function1 {
    public final RegisterFragment fragment;
    public final View view;

    @Override
    public Object invoke(Object obj) {
        ApiResult apiResult = (ApiResult) obj;
        Intrinsics.checkNotNullParameter(apiResult, "result");
        if (apiResult instanceof ApiResult.Success) {
            GoogleSignInHelper googleAuthenticator = this.fragment.getGoogleAuthenticator();
            FragmentActivity requireActivity = this.fragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
            EditText editText = ((TextInputLayout) this.view.findViewById(R.id.input_email_phone)).getEditText();
            CharSequence password = null;
            // Unlike the email check handler, this text is neither trimmed nor digit-converted; a
            // missing EditText becomes the string "null".
            String emailOrPhone = String.valueOf(editText != null ? editText.getText() : null);
            // The password field sits inside the PasswordInputEditText widget and is reached
            // through its cached view lookup; with no EditText, password stays null and is passed
            // on as "null".
            EditText passwordEditText = ((TextInputLayout) ((PasswordInputEditText) this.view.findViewById(R.id.et_password)).findCachedView(R.id.input_password)).getEditText();
            if (passwordEditText != null) {
                password = passwordEditText.getText();
            }
            // The account is registered with the helper before navigating, while the fragment and
            // its views are still current.
            googleAuthenticator.registerAccount(requireActivity, emailOrPhone, String.valueOf(password));
            // The success payload is cast to PreLoginResponse, so any other payload type throws
            // ClassCastException here.
            FragmentExtensions.findNavController(this.fragment).navigate(new ActionRegisterToTwoFactorAuthentication((PreLoginResponse) ((ApiResult.Success) apiResult).getResponse()));
        } else if (apiResult instanceof ApiResult.HttpException) {
            HttpException exception = ((ApiResult.HttpException) apiResult).getException();
            if (AppHelpers.isUnauthorizedError(exception)) {
                FragmentExtensions.findNavController(this.fragment).popBackStack(R.id.loginFragment, true);
                FragmentKt.requireAuthenticationWithMessage(this.fragment, AppHelpers.finnotechErrorResId(exception));
            } else {
                SnackbarHelper.showErrorSnackbar(this.view, AppHelpers.finnotechErrorResId(exception));
                // The same error resource id drives both the snackbar and showGoogleButton.
                RegisterFragment.showGoogleButton(this.fragment, AppHelpers.finnotechErrorResId(exception));
            }
            RegisterFragment registerFragment = this.fragment;
            int defaultZero = RegisterFragment.DEFAULT_ZERO;
            // Runs after both HTTP branches, so the form is re-enabled whether or not the error
            // was unauthorized.
            registerFragment.setFormEnabled(true);
        } else {
            if (apiResult instanceof ApiResult.NetworkException) {
                // Network failures show no snackbar and pass the generic error_occured string
                // instead.
                RegisterFragment.showGoogleButton(this.fragment, R.string.error_occured);
                this.fragment.setFormEnabled(true);
            } else if (apiResult instanceof ApiResult.Loading) {
                RegisterFragment registerFragment = this.fragment;
                int defaultZero = RegisterFragment.DEFAULT_ZERO;
                // The form stays disabled during the request; only the error branches enable it
                // again.
                registerFragment.setFormEnabled(false);
                MaterialButton materialButton = (MaterialButton) this.view.findViewById(R.id.register_with_google);
                Intrinsics.checkNotNullExpressionValue(materialButton, "view.register_with_google");
                ViewUtils.showProgress(materialButton);
            }
        }
        return Unit.INSTANCE;
    }

    public LoginResultHandler(RegisterFragment registerFragment, View view) {
        super(1);
        this.fragment = registerFragment;
        this.view = view;
    }
}
