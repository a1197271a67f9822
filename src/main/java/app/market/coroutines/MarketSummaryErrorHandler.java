/*
 * A one-argument Kotlin function that reacts to a failed ApiResult on the market summary screen.
 * An HTTP error judged unauthorized navigates back with the message resource from
 * finnotechErrorResId. Other HTTP errors and network errors show the problem_occurred_toast
 * snackbar, and any other result does nothing. Returns Unit in every case.
 */
package app.market.coroutines;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.exbito.app.R;

import io.nordadex.stadroid.data.ApiResult;
import io.nordadex.stadroid.market.presentation.MarketSummaryFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.ext.FragmentKt;
import app.util.AppHelpers;
import app.widget.SnackbarHelper;

public final class MarketSummaryErrorHandler extends Lambda implements Function1 {
    public final MarketSummaryFragment fragment;

    @Override
    public final Object invoke(Object obj) {
        // A null argument fails the check below, and a value that is not an ApiResult fails this
        // cast with ClassCastException.
        ApiResult result = (ApiResult) obj;
        Intrinsics.checkNotNullParameter(result, "result");
        ApiResult.HttpException httpError = result instanceof ApiResult.HttpException ? (ApiResult.HttpException) result : null;
        if (httpError != null) {
            Fragment fragment = this.fragment;
            if (AppHelpers.isUnauthorizedError(httpError.getException())) {
                FragmentKt.backPress(fragment, AppHelpers.finnotechErrorResId(httpError.getException()));
            } else {
                View root = fragment.requireView();
                SnackbarHelper.showMessage(root, "requireView()", R.string.problem_occurred_toast, root);
            }
        }

        ApiResult.NetworkException networkError;
        // Checked separately from the HTTP case, so each matching type shows its own message.
        if (result instanceof ApiResult.NetworkException) {
            networkError = (ApiResult.NetworkException) result;
        } else {
            networkError = null;
        }

        if (networkError != null) {
            View root = this.fragment.requireView();
            SnackbarHelper.showMessage(root, "requireView()", R.string.problem_occurred_toast, root);
        }

        return Unit.INSTANCE;
    }

    public MarketSummaryErrorHandler(MarketSummaryFragment fragment) {
        // Arity 1 matches the single argument of invoke.
        super(1);
        this.fragment = fragment;
    }
}
