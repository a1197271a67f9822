/*
 * An observer of the two-factor code submission result runs on the two-factor screen. Each call
 * first works out the code kind for analytics by looking for the localized email, SMS and
 * authenticator-app labels, in that order, inside the screen's title text. Success starts a
 * coroutine in the view model's scope that fetches the user. HTTP failures are mapped to a message
 * resource and then either end the session through the login screen or show a snackbar. Loading
 * disables the button and inputs, and both failure branches enable them again; only the failure
 * branches send a ConfirmLoginOtp event.
 */
package app.ui.observers;

import app.ext.FragmentKt;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelKt;
import androidx.navigation.fragment.NavHostFragment;

import app.util.AppHelpers;
import com.exbito.app.R;
import app.ui4.TrackedEvent;
import io.nordadex.stadroid.authentication.login.LoginViewModel;
import io.nordadex.stadroid.authentication.login.TwoFactorAuthenticationFragment;
import io.nordadex.stadroid.data.ApiResult;
import app.widget.SnackbarHelper;

import java.util.Calendar;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import retrofit2.HttpException;

/**
 * Handles the result of submitting the two-factor code.
 *
 * - Success: starts the follow-up request in the view model
 * - HttpException: maps the error code to a message and shows it
 * - NetworkException: shows a generic error
 * - Loading: disables the button and inputs
 *
 * Failures are reported to analytics together with the kind of code that was asked for.
 */
public final class TwoFactorResultObserver extends Lambda implements Function1 {
    /**
     * This screen supplies the cached title view, the date format, the view model and the
     * navigation used below.
     */
    public final TwoFactorAuthenticationFragment fragment;

    @Override
    public final Object invoke(Object obj) {
        int i;
        String otpType;
        ApiResult result = (ApiResult) obj;
        Intrinsics.checkNotNullParameter(result, "result");
        // The title is read for every result, loading included, although only the failure branches
        // use the derived kind.
        CharSequence text = ((TextView) this.fragment.getCachedView(R.id.enter_your_2fa_code_title)).getText();
        Intrinsics.checkNotNullExpressionValue(text, "enter_your_2fa_code_title.text");
        String emailLabel = this.fragment.getString(R.string.email);
        Intrinsics.checkNotNullExpressionValue(emailLabel, "getString(R.string.email)");
        // Matching is case-sensitive and the first match wins: a title that contains the SMS label
        // but not the email label yields the SMS string.
        if (StringsKt.contains(text, emailLabel, false)) {
            otpType = this.fragment.getString(R.string.email);
        } else {
            CharSequence smsTitle = ((TextView) this.fragment.getCachedView(R.id.enter_your_2fa_code_title)).getText();
            Intrinsics.checkNotNullExpressionValue(smsTitle, "enter_your_2fa_code_title.text");
            String smsLabel = this.fragment.getString(R.string.sms);
            Intrinsics.checkNotNullExpressionValue(smsLabel, "getString(R.string.sms)");
            if (StringsKt.contains(smsTitle, smsLabel, false)) {
                otpType = this.fragment.getString(R.string.sms);
            } else {
                CharSequence authAppTitle = ((TextView) this.fragment.getCachedView(R.id.enter_your_2fa_code_title)).getText();
                Intrinsics.checkNotNullExpressionValue(authAppTitle, "enter_your_2fa_code_title.text");
                String authAppLabel = this.fragment.getString(R.string.auth_app);
                Intrinsics.checkNotNullExpressionValue(authAppLabel, "getString(R.string.auth_app)");
                // When no label matches, the kind is the literal four-character text "null", not a
                // null reference, so Type in the analytics map is never null.
                otpType = StringsKt.contains(authAppTitle, authAppLabel, false) ? this.fragment.getString(R.string.auth_app) : "null";
            }
        }
        Intrinsics.checkNotNullExpressionValue(otpType, "if (enter_your_2fa_code_\u2026              else \"null\"");
        if (result instanceof ApiResult.Success) {
            TwoFactorAuthenticationFragment twoFactorAuthenticationFragment = this.fragment;
            LoginViewModel viewModel = twoFactorAuthenticationFragment.getViewModel();
            // The follow-up coroutine is tied to the view model's lifetime rather than to this
            // screen's view.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new GetUserCoroutine(viewModel, null));
        } else if (result instanceof ApiResult.HttpException) {
            HttpException exception = ((ApiResult.HttpException) result).getException();
            // Error codes are compared only for status 400, in order, and the first match wins. A
            // 400 with "invalid-otp" gives wrong_code, a 429 gives too_many_requests whatever its
            // code, and any other case falls to error_occured.
            if (exception.code() == 400 && Intrinsics.areEqual(AppHelpers.getErrorCode(exception), "bad-otp")) {
                i = R.string.second_factor_needed;
            } else if (exception.code() == 400 && Intrinsics.areEqual(AppHelpers.getErrorCode(exception), "invalid-otp")) {
                i = R.string.wrong_code;
            } else if (exception.code() == 400 && Intrinsics.areEqual(AppHelpers.getErrorCode(exception), "expired-token")) {
                i = R.string.code_expired;
            } else if (exception.code() == 400 && Intrinsics.areEqual(AppHelpers.getErrorCode(exception), "invalid-email-otp")) {
                i = R.string.invalid_email_otp_error_message;
            } else if (exception.code() == 400 && Intrinsics.areEqual(AppHelpers.getErrorCode(exception), "invalid-sms-otp")) {
                i = R.string.wrong_sms_otp;
            } else if (exception.code() == 400 && Intrinsics.areEqual(AppHelpers.getErrorCode(exception), "invalid-totp")) {
                i = R.string.wrong_t_otp;
            } else if (exception.code() == 429) {
                i = R.string.too_many_requests;
            } else {
                i = R.string.error_occured;
            }
            // The unauthorized check runs after the mapping, so the path that ends the session
            // still carries the message chosen above.
            if (AppHelpers.isUnauthorizedError(exception)) {
                // The back stack is popped through the login destination, inclusive, before
                // authentication is requested again.
                NavHostFragment.findNavController(this.fragment).popBackStack(R.id.loginFragment, true);
                FragmentKt.requireAuthenticationWithMessage(this.fragment, i);
            } else {
                View requireView = this.fragment.requireView();
                SnackbarHelper.showSnackbar(requireView, "requireView()", i, requireView);
            }
            // The controls are re-enabled in both failure branches so the user can retry after the
            // loading branch disabled them.
            TwoFactorAuthenticationFragment.setButtonAndInputsEnabled(this.fragment, true);
            // The timestamp text is whatever the fragment's dateFormat produces for the current
            // time.
            String timeStamp = this.fragment.dateFormat.format(Calendar.getInstance().getTime());
            Intrinsics.checkNotNullExpressionValue(timeStamp, "simpleDateFormat.format(\u2026endar.getInstance().time)");
            // Unlike the login event, this event has no Via entry; Type is the kind derived from
            // the title.
            Pair[] pairArr = new Pair[]{new Pair("TimeStamp", timeStamp), new Pair("Status", "Fail"), new Pair("Type", otpType)};
            AppHelpers.trackEvent(TrackedEvent.ConfirmLoginOtp, MapsKt.mapOf(pairArr));
        } else if (result instanceof ApiResult.NetworkException) {
            View requireView = this.fragment.requireView();
            // Network failures skip the code mapping and always show error_occured.
            SnackbarHelper.showSnackbar(requireView, "requireView()", (int) R.string.error_occured, requireView);
            TwoFactorAuthenticationFragment.setButtonAndInputsEnabled(this.fragment, true);
            String timeStamp = this.fragment.dateFormat.format(Calendar.getInstance().getTime());
            Intrinsics.checkNotNullExpressionValue(timeStamp, "simpleDateFormat.format(\u2026endar.getInstance().time)");
            Pair[] pairArr = new Pair[]{new Pair("TimeStamp", timeStamp), new Pair("Status", "Fail"), new Pair("Type", otpType)};
            AppHelpers.trackEvent(TrackedEvent.ConfirmLoginOtp, MapsKt.mapOf(pairArr));
        } else if (result instanceof ApiResult.Loading) {
            // Success does not re-enable these controls in this observer.
            TwoFactorAuthenticationFragment.setButtonAndInputsEnabled(this.fragment, false);
        }
        return Unit.INSTANCE;
    }

    public TwoFactorResultObserver(TwoFactorAuthenticationFragment twoFactorAuthenticationFragment) {
        super(1);
        this.fragment = twoFactorAuthenticationFragment;
    }
}
