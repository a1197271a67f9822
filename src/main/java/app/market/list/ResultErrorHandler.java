/*
 * Reacts to a failed API result for the market list. An HTTP error shows a problem-occurred
 * snackbar and logs its exception to Sentry. A network error is only logged, with no message
 * shown. Any other result does nothing.
 */
package app.market.list;

import android.view.View;

import com.exbito.app.R;

import app.util.AppHelpers;
import kotlin.jvm.internal.Lambda;
import app.widget.SnackbarHelper;
import io.nordadex.stadroid.data.ApiResult;
import io.nordadex.stadroid.market.presentation.marketlist.MarketListFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ResultErrorHandler extends Lambda<Unit> implements Function1<ApiResult<?>, Unit> {
    public final MarketListFragment listFragment;

    public ResultErrorHandler(MarketListFragment marketListFragment) {
        // Arity 1 for the Kotlin Lambda base, matching Function1.
        super(1);
        this.listFragment = marketListFragment;
    }

    @Override
    public Unit invoke(ApiResult<?> result) {
        if (result instanceof ApiResult.HttpException) {
            View requireView = this.listFragment.requireView();
            SnackbarHelper.show(requireView, "requireView()", R.string.problem_occurred_toast, requireView);
            AppHelpers.logExceptionToSentry(((ApiResult.HttpException) result).getException());
        } else if (result instanceof ApiResult.NetworkException) {
            AppHelpers.logExceptionToSentry(((ApiResult.NetworkException) result).getException());
        }
        return Unit.INSTANCE;
    }
}
