/*
 * Turns the result of a notification preference request into feedback on the settings fragment.
 * invoke receives an ApiResult and branches on its type. A success shows a success snackbar. An
 * HTTP error that counts as unauthorized backs out of the fragment with a matching message. Any
 * other HTTP error shows an error snackbar only when its code is "strict-preference". A network
 * error is logged to Sentry. Other result types, and HTTP errors with other codes, give no
 * feedback.
 */
package app.notification.settings;

import android.view.View;

import kotlin.jvm.internal.Lambda;

import app.util.AppHelpers;
import app.widget.SnackbarHelper;

import com.exbito.app.R;

import io.nordadex.stadroid.data.ApiResult;
import io.nordadex.stadroid.more.setting.notifications.NotificationSettingsFragment;

import app.ext.FragmentKt;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.HttpException;

import kotlin.jvm.functions.Function1;

public final class NotificationResultHandler extends Lambda implements Function1 {
    public final NotificationSettingsFragment fragment;

    public NotificationResultHandler(NotificationSettingsFragment notificationSettingsFragment) {
        // Arity 1 for the Kotlin Lambda base, matching the single ApiResult argument of invoke.
        super(1);
        this.fragment = notificationSettingsFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        ApiResult apiResult = (ApiResult) obj;
        Intrinsics.checkNotNullParameter(apiResult, "result");
        if (apiResult instanceof ApiResult.Success) {
            // requireView throws IllegalStateException when the fragment has no view, so the
            // result must arrive while the view exists.
            View requireView = this.fragment.requireView();
            Intrinsics.checkNotNullExpressionValue(requireView, "requireView()");
            SnackbarHelper.showSuccess(requireView, this.fragment.getString(R.string.preferences_changed_successfully));
        } else if (apiResult instanceof ApiResult.HttpException) {
            ApiResult.HttpException httpException = (ApiResult.HttpException) apiResult;
            // The unauthorized check comes first, so those errors leave the screen and never reach
            // the error-code check.
            if (AppHelpers.isUnauthorizedError(httpException.getException())) {
                FragmentKt.backPress(this.fragment, AppHelpers.errorMessageResId(httpException.getException()));
            } else {
                HttpException exception = httpException.getException();
                // A null exception, or any code other than strict-preference, passes without a
                // message.
                if (exception != null && Intrinsics.areEqual(AppHelpers.getErrorCode(exception), "strict-preference")) {
                    View requireView2 = this.fragment.requireView();
                    Intrinsics.checkNotNullExpressionValue(requireView2, "requireView()");
                    SnackbarHelper.showError(requireView2, this.fragment.getString(R.string.strict_preference_error_message));
                }
            }
        } else if (apiResult instanceof ApiResult.NetworkException) {
            Exception exception2 = ((ApiResult.NetworkException) apiResult).getException();
            // A network result with a null exception is not logged.
            if (exception2 != null) {
                AppHelpers.logExceptionToSentry(exception2);
            }
        }
        return Unit.INSTANCE;
    }
}
