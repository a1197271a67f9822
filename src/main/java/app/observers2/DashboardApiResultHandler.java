/*
 * Callback run with one ApiResult. An HTTP error shows a snackbar on the fragment's view, with a
 * message built from its exception. A network error shows the fixed try-again string. Whatever the
 * result, the loading state on the captured view is then cleared.
 */
package app.observers2;

import android.view.View;

import com.exbito.app.R;

import app.widget.SnackbarHelper;
import app.util.AppHelpers;
import views.ViewUtils;
import io.nordadex.stadroid.dashboard.presentation.DashboardFragment;
import io.nordadex.stadroid.data.ApiResult;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class DashboardApiResultHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final View $cancelOrderButton;
    public final DashboardFragment this$0;

    public DashboardApiResultHandler(View view, DashboardFragment dashboardFragment) {
        super(1);
        this.$cancelOrderButton = view;
        this.this$0 = dashboardFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        ApiResult apiResult = (ApiResult) obj;
        Intrinsics.checkNotNullParameter(apiResult, "it");
        // Each error kind has its own instanceof test, and any other result, such as a success,
        // skips both snackbars.
        ApiResult.HttpException httpException = apiResult instanceof ApiResult.HttpException ? (ApiResult.HttpException) apiResult : null;
        if (httpException != null) {
            View requireView = this.this$0.requireView();
            Intrinsics.checkNotNullExpressionValue(requireView, "requireView()");
            SnackbarHelper.show(requireView, AppHelpers.errorMessageOf(httpException.getException()));
        }
        ApiResult.NetworkException networkException = apiResult instanceof ApiResult.NetworkException ? (ApiResult.NetworkException) apiResult : null;
        if (networkException != null) {
            View requireView2 = this.this$0.requireView();
            SnackbarHelper.showMessage(requireView2, "requireView()", R.string.problem_occurred_try_again_toast, requireView2);
        }
        // This runs for every result, success included, so the loading indicator is always cleared
        // once the call ends.
        ViewUtils.hideLoading(this.$cancelOrderButton);
        return Unit.INSTANCE;
    }
}
