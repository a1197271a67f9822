/*
 * Turns a failed confirmation request into feedback on the confirmation screen. Only HTTP failures
 * that carry an exception are handled. Unauthorized errors leave the screen through backPress.
 * Known 400 error codes either put a message on the two-factor or email code field or show a
 * snackbar. A 429 shows a too-many-requests snackbar, and other results and codes are ignored.
 */
package app.withdraw.listeners;

import android.view.View;

import com.exbito.app.R;

import io.nordadex.stadroid.data.ApiResult;
import io.nordadex.stadroid.ui.widget.TextInputLayout;
import io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw.ConfirmationFragment;

import app.ext.FragmentKt;
import app.widget.SnackbarHelper;
import app.util.AppHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import retrofit2.HttpException;

public final class ConfirmationErrorHandler extends Lambda<Unit> implements Function1<ApiResult<String>, Unit> {
    public final ConfirmationFragment $fragment;

    public ConfirmationErrorHandler(ConfirmationFragment confirmationFragment) {
        super(1);
        this.$fragment = confirmationFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(ApiResult<String> apiResult) {
        invoke2(apiResult);
        return Unit.INSTANCE;
    }

    /**
     * The checks run in order and the first match wins. The unauthorized test comes first, so an
     * error it flags never reaches the 400 or 429 branches.
     */
    public void invoke2(ApiResult<String> apiResult) {
        Intrinsics.checkNotNullParameter(apiResult, "it");
        ApiResult.HttpException httpException = apiResult instanceof ApiResult.HttpException ? (ApiResult.HttpException) apiResult : null;
        // Success and the other ApiResult kinds end here without any UI change.
        if (httpException == null) {
            return;
        }
        ConfirmationFragment confirmationFragment = this.$fragment;
        TextInputLayout textInputLayout = null;
        HttpException exception = httpException.getException();
        if (exception == null) {
            return;
        }
        if (AppHelpers.isUnauthorizedError(exception)) {
            FragmentKt.backPress(confirmationFragment, AppHelpers.finnotechErrorResId(httpException.getException()));
        } else if (exception.code() == 400 && Intrinsics.areEqual(AppHelpers.getErrorCode(exception), "bad-otp")) {
            // The code field is looked up inside the cached two-factor container. If the container
            // or the field is missing, the error is dropped without notice.
            View findCachedView = confirmationFragment.findCachedView(R.id.two_factor_code);
            if (findCachedView != null) {
                textInputLayout = (TextInputLayout) findCachedView.findViewById(R.id.confirmation_code);
            }
            if (textInputLayout != null) {
                textInputLayout.setError(confirmationFragment.getString(R.string.error_bad_otp));
            }
        } else if (exception.code() == 400 && Intrinsics.areEqual(AppHelpers.getErrorCode(exception), "invalid-email-otp")) {
            View emailOtpInput = confirmationFragment.findCachedView(R.id.email_otp_input);
            if (emailOtpInput != null) {
                textInputLayout = (TextInputLayout) emailOtpInput.findViewById(R.id.confirmation_code);
            }
            if (textInputLayout != null) {
                textInputLayout.setError(confirmationFragment.getString(R.string.invalid_email_otp_error_message));
            }
        } else if (exception.code() == 400 && Intrinsics.areEqual(AppHelpers.getErrorCode(exception), "bad-email-otp")) {
            View emailOtpInput = confirmationFragment.findCachedView(R.id.email_otp_input);
            if (emailOtpInput != null) {
                textInputLayout = (TextInputLayout) emailOtpInput.findViewById(R.id.confirmation_code);
            }
            if (textInputLayout != null) {
                textInputLayout.setError(confirmationFragment.getString(R.string.error_bad_otp));
            }
        } else if (exception.code() == 400 && Intrinsics.areEqual(AppHelpers.getErrorCode(exception), "already-submitted")) {
            // requireView throws if the fragment has no view, unlike the field lookups above,
            // which skip on null.
            View rootView = confirmationFragment.requireView();
            SnackbarHelper.showSnackbar(rootView, "requireView()", R.string.error_already_submitted, rootView);
        } else if (exception.code() == 400 && Intrinsics.areEqual(AppHelpers.getErrorCode(exception), "bad-quote-token")) {
            View rootView = confirmationFragment.requireView();
            SnackbarHelper.showSnackbar(rootView, "requireView()", R.string.error_expired_try_later, rootView);
        } else if (exception.code() == 429) {
            View rootView = confirmationFragment.requireView();
            SnackbarHelper.showSnackbar(rootView, "requireView()", R.string.too_many_requests, rootView);
        }
    }
}
