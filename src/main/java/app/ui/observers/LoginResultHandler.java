/*
 * An observer of the login request result drives the login screen's loading state, navigation and
 * analytics. Before branching, it classifies the text in the email input after trimming and
 * converting digits to Latin. A non-empty value is tagged "email" or "phone" when it passes the
 * matching check; an empty value tags the attempt as type "Google Api". The classification feeds
 * the Via and Type fields of the single EnterLoginButton event sent on success and on each
 * failure. The loading branch sends no event.
 */
package app.ui.observers;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;

import app.util.AppHelpers;
import com.exbito.app.R;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import app.ui4.TrackedEvent;
import app.ui4.GoogleSignInHelper;
import io.nordadex.stadroid.authentication.login.LoginFragment;
import io.nordadex.stadroid.data.ApiResult;
import io.nordadex.stadroid.profile.data.model.PreLoginResponse;
import io.nordadex.stadroid.ui.widget.Captcha;
import io.nordadex.stadroid.ui.widget.TextInputLayout;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import app.util.PhoneNumbersKt;
import app.banking.ui.StringUtilsKt;
import app.util.ReceiverInputsKt;

import java.util.Calendar;

import retrofit2.HttpException;

/**
 * Handles the login result.
 *
 * Success:
 * - Passes the entered credentials to the Google sign-in helper
 * - Navigates to the two-factor step
 *
 * Error:
 * - Shows an error message
 * - Stops loading and resets the captcha
 *
 * Loading:
 * - Shows loading and marks the login as pending
 *
 * Success and errors are reported to analytics with timestamp, status,
 * whether an email or phone was entered ("Via"), and the login type.
 */
public final class LoginResultHandler extends Lambda implements Function1 {
    public final LoginFragment fragment;
    public final View view;

    @Override
    public final Object invoke(Object obj) {
        String via;
        String type;
        ApiResult result = (ApiResult) obj;
        Intrinsics.checkNotNullParameter(result, "result");
        EditText emailEditText = ((TextInputLayout) this.fragment.requireView().findViewById(R.id.input_email)).getEditText();
        String latinDigits = StringUtilsKt.toLatinDigits(StringsKt.trim((CharSequence) String.valueOf(emailEditText != null ? emailEditText.getText() : null)).toString());
        // An empty input counts as a Google login: Via stays null and Type becomes "Google Api".
        if (latinDigits.length() != 0) {
            String email = ReceiverInputsKt.isValidEmail(latinDigits) ? latinDigits : null;
            // The phone check runs on the normalized number, not the raw text, and a failed check
            // discards it.
            String phone = ReceiverInputsKt.createNormalizedMobileNumber(latinDigits);
            if (!PhoneNumbersKt.isValidPhoneNumber(phone)) {
                phone = null;
            }
            // Email takes precedence, so a value that passes both checks is reported as "email". A
            // value that passes neither leaves both Via and Type null.
            if (email != null) {
                via = "email";
            } else if (phone != null) {
                via = "phone";
            } else {
                via = null;
            }
            type = null;
        } else {
            type = "Google Api";
            via = null;
        }
        if (result instanceof ApiResult.Success) {
            GoogleSignInHelper googleAuthenticator = this.fragment.getGoogleAuthenticator();
            FragmentActivity requireActivity = this.fragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
            // The credentials given to the Google helper come from the email_or_phone and password
            // fields of the held view, not from the input_email field used for classification
            // above.
            EditText emailOrPhone = (MaterialAutoCompleteTextView) this.view.findViewById(R.id.email_or_phone);
            String enteredLogin = String.valueOf(emailOrPhone != null ? emailOrPhone.getText() : null);
            EditText password = (MaterialAutoCompleteTextView) this.view.findViewById(R.id.password);
            googleAuthenticator.registerAccount(requireActivity, enteredLogin, String.valueOf(password != null ? password.getText() : null));
            NavController navController = FragmentKt.findNavController(this.fragment);
            // The Success payload must be a PreLoginResponse; it is the only argument of the
            // two-factor navigation action.
            PreLoginResponse response = (PreLoginResponse) ((ApiResult.Success) result).getResponse();
            Intrinsics.checkNotNullParameter(response, "loginRequirement");
            navController.navigate(new LoginToTwoFactorAction(response));
            // Every branch formats its timestamp with the fragment's shared simpleDateFormat, so
            // changing that field changes the TimeStamp value in all of them.
            String timeStamp = this.fragment.simpleDateFormat.format(Calendar.getInstance().getTime());
            Intrinsics.checkNotNullExpressionValue(timeStamp, "simpleDateFormat.format(\u2026endar.getInstance().time)");
            // The map may hold null values: Via or Type is null whenever the classification did
            // not set it.
            Pair[] pairArr = {new Pair("TimeStamp", timeStamp), new Pair("Status", "Success"), new Pair("Via", via), new Pair("Type", type)};
            AppHelpers.trackEvent(TrackedEvent.EnterLoginButton, MapsKt.mapOf(pairArr));
        } else if (result instanceof ApiResult.HttpException) {
            HttpException exception = ((ApiResult.HttpException) result).getException();
            LoginFragment.showMessage(this.fragment, AppHelpers.errorMessageResId(exception));
            // setLoading(false, false) undoes the setLoading(true, false) of the loading branch,
            // and the captcha checkbox is cleared so a new token must be obtained.
            this.fragment.setLoading(false, false);
            ((Captcha) this.view.findViewById(R.id.captcha)).syncCheckBox(null);
            // setValue updates the TOTP flag at once, unlike the postValue calls in
            // CaptchaCallback.
            this.fragment.getViewModel().isTotpLoading.setValue(Boolean.FALSE);
            String timeStamp = this.fragment.simpleDateFormat.format(Calendar.getInstance().getTime());
            Intrinsics.checkNotNullExpressionValue(timeStamp, "simpleDateFormat.format(\u2026endar.getInstance().time)");
            Pair[] pairArr = {new Pair("TimeStamp", timeStamp), new Pair("Status", "Fail"), new Pair("Via", via), new Pair("Type", type)};
            AppHelpers.trackEvent(TrackedEvent.EnterLoginButton, MapsKt.mapOf(pairArr));
        } else if (result instanceof ApiResult.NetworkException) {
            // Network failures show the generic error_occured text instead of a message derived
            // from an exception; loading, captcha and TOTP flag are reset exactly as in the HTTP
            // branch.
            String timeStamp = this.fragment.simpleDateFormat.format(Calendar.getInstance().getTime());
            Intrinsics.checkNotNullExpressionValue(timeStamp, "simpleDateFormat.format(\u2026endar.getInstance().time)");
            LoginFragment.showMessage(this.fragment, (int) R.string.error_occured);
            this.fragment.setLoading(false, false);
            ((Captcha) this.view.findViewById(R.id.captcha)).syncCheckBox(null);
            this.fragment.getViewModel().isTotpLoading.setValue(Boolean.FALSE);
            Pair[] pairArr = {new Pair("TimeStamp", timeStamp), new Pair("Status", "Fail"), new Pair("Via", via), new Pair("Type", type)};
            AppHelpers.trackEvent(TrackedEvent.EnterLoginButton, MapsKt.mapOf(pairArr));
        } else if (result instanceof ApiResult.Loading) {
            LoginFragment loginFragment = this.fragment;
            int stage = LoginFragment.initialStage;
            loginFragment.setLoading(true, false);
            // No branch of this handler sets isLoginPending back to false.
            this.fragment.isLoginPending = true;
        }
        return Unit.INSTANCE;
    }

    public LoginResultHandler(LoginFragment loginFragment, View view) {
        super(1);
        this.fragment = loginFragment;
        this.view = view;
    }
}
