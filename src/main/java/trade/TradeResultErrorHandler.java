/*
 * Handles market-loading results wrapped in Event and reacts only to failures, reading the content
 * with peekContent. An unauthorized HTTP error navigates back with an error message resource
 * derived from the exception. Other HTTP errors and network errors show a generic problem snackbar
 * on the fragment's root view. Success and any other result type have no effect.
 */
package trade;

import app.ext.FragmentKt;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.util.AppHelpers;

import app.widget.SnackbarHelper;

import io.nordadex.stadroid.data.ApiResult;
import io.nordadex.stadroid.market.data.model.Market;
import app.ui.Event;
import io.nordadex.stadroid.market.presentation.trade.TradeFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;


public final class TradeResultErrorHandler extends Lambda<Unit> implements Function1<Event<? extends ApiResult<Market>>, Unit> {
    public final TradeFragment this$0;

    public TradeResultErrorHandler(TradeFragment tradeFragment) {
        super(1);
        this.this$0 = tradeFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(Event<? extends ApiResult<Market>> event) {
        ApiResult result = event.peekContent();
        Intrinsics.checkNotNullParameter(result, "result");
        boolean isHttpError = result instanceof ApiResult.HttpException;
        ApiResult.HttpException httpException = isHttpError ? (ApiResult.HttpException) result : null;
        // The cast yields null for non-HTTP results, which skips this block.
        if (httpException != null) {
            Fragment fragment = this.this$0;
            // Unauthorized errors leave the screen through backPress instead of showing a
            // snackbar.
            if (AppHelpers.isUnauthorizedError(httpException.getException())) {
                FragmentKt.backPress(fragment, AppHelpers.finnotechErrorResId(httpException.getException()));
            } else {
                View rootView = fragment.requireView();
                SnackbarHelper.showSnackbar(rootView, "requireView()", com.exbito.app.R.string.problem_occurred_toast, rootView);
            }
        }
        ApiResult.NetworkException networkException = result instanceof ApiResult.NetworkException ? (ApiResult.NetworkException) result : null;
        // Network failures get the same generic snackbar as non-unauthorized HTTP errors, with no
        // navigation.
        if (networkException != null) {
            View rootView = this.this$0.requireView();
            SnackbarHelper.showSnackbar(rootView, "requireView()", com.exbito.app.R.string.problem_occurred_toast, rootView);
        }
        return Unit.INSTANCE;
    }
}
