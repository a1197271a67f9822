/*
 * Handles the result of requesting a confirmation code. A successful response names the channel
 * the code was sent through, and the fragment's startTimer starts the countdown on the matching
 * container. HTTP failures either leave the screen through backPress when unauthorized or show an
 * error snackbar. Network failures show the exception message or a generic text.
 */
package app.withdraw.listeners;

import android.view.View;
import android.view.ViewGroup;

import com.exbito.app.R;

import app.util.AppHelpers;
import app.widget.SnackbarHelper;
import app.ext.FragmentKt;
import io.nordadex.stadroid.data.ApiResult;
import io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw.ConfirmationFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ConfirmationResultHandler extends Lambda<Unit> implements Function1<ApiResult<String>, Unit> {
    public final ViewGroup $emailCodeView;
    public final ConfirmationFragment $fragment;
    public final ViewGroup $twoFactorCodeView;

    public ConfirmationResultHandler(ConfirmationFragment confirmationFragment, ViewGroup twoFactorCodeView, ViewGroup emailCodeView) {
        super(1);
        this.$fragment = confirmationFragment;
        this.$twoFactorCodeView = twoFactorCodeView;
        this.$emailCodeView = emailCodeView;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(ApiResult<String> apiResult) {
        invoke2(apiResult);
        return Unit.INSTANCE;
    }

    /**
     * A success whose response is anything other than "sms" or "email", including null, starts no
     * timer.
     */
    public void invoke2(ApiResult<String> apiResult) {
        Intrinsics.checkNotNullParameter(apiResult, "result");
        if (apiResult instanceof ApiResult.Success) {
            String str = (String) ((ApiResult.Success) apiResult).getResponse();
            if (Intrinsics.areEqual(str, "sms")) {
                // "sms" drives the two-factor container and "email" the email container, so each
                // channel counts down on its own view.
                this.$fragment.startTimer(this.$twoFactorCodeView, "sms");
                return;
            } else {
                if (Intrinsics.areEqual(str, "email")) {
                    this.$fragment.startTimer(this.$emailCodeView, "email");
                    return;
                }
                return;
            }
        }
        if (apiResult instanceof ApiResult.HttpException) {
            ApiResult.HttpException httpException = (ApiResult.HttpException) apiResult;
            if (AppHelpers.isUnauthorizedError(httpException.getException())) {
                FragmentKt.backPress(this.$fragment, AppHelpers.finnotechErrorResId(httpException.getException()));
                return;
            }
            View requireView = this.$fragment.requireView();
            Intrinsics.checkNotNullExpressionValue(requireView, "requireView()");
            // Every HTTP error that is not unauthorized ends in one error snackbar, whose text
            // resource is chosen by finnotechErrorResId.
            SnackbarHelper.showErrorSnackbar(requireView, AppHelpers.finnotechErrorResId(((ApiResult.HttpException) apiResult).getException()));
            return;
        }
        // Any ApiResult kind other than these three falls through every check and changes nothing.
        if (apiResult instanceof ApiResult.NetworkException) {
            View errorView = this.$fragment.requireView();
            Intrinsics.checkNotNullExpressionValue(errorView, "requireView()");
            String message = ((ApiResult.NetworkException) apiResult).getException().getMessage();
            // A null exception message falls back to the error_occured string, so the snackbar
            // still has text.
            if (message == null) {
                message = this.$fragment.getString(R.string.error_occured);
                Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.error_occured)");
            }
            SnackbarHelper.showErrorMessage(errorView, message);
        }
    }
}
