/*
 * Handles the result of submitting a withdrawal. On success it navigates to the transaction detail
 * screen for the new withdrawal, removing the withdraw fragment from the back stack, and records
 * an analytics event with the currency symbol and amount. An HTTP error shows the mapped message,
 * or leaves through backPress when the error is unauthorized; a network error shows a generic
 * retry message and logs the exception. Both failure paths stop the loading state of the next_step
 * button, and any other result type is ignored.
 */
package app.withdraw.listeners;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.NavOptions;

import com.exbito.app.R;
import com.google.android.material.button.MaterialButton;

import app.ext.FragmentKt;
import app.ui4.TrackedEvent;
import app.util.AppHelpers;
import app.widget.SnackbarHelper;
import io.nordadex.stadroid.data.ApiResult;
import io.nordadex.stadroid.wallet.data.model.CryptocurrencyNetwork;
import io.nordadex.stadroid.wallet.data.model.Currency;
import io.nordadex.stadroid.wallet.data.model.Withdraw;
import io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw.WithdrawFragment;

import java.math.BigDecimal;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import views.ViewUtils;
import androidx.navigation.fragment.NavHostFragment;
import kotlin.collections.CollectionsKt;
import androidx.navigation.NavOptionsBuilderKt;

public final class WithdrawResultHandler extends Lambda<Unit> implements Function1<ApiResult<? extends Withdraw>, Unit> {
    public final WithdrawFragment fragment;

    public WithdrawResultHandler(WithdrawFragment withdrawFragment) {
        super(1);
        this.fragment = withdrawFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(ApiResult<? extends Withdraw> apiResult) {
        Intrinsics.checkNotNullParameter(apiResult, "result");
        if (apiResult instanceof ApiResult.Success) {

                // findNavController throws IllegalStateException if the fragment is not inside a
                // navigation host.
                NavController navController = NavHostFragment.findNavController(this.fragment);

            WithdrawFragment containerFragment = this.fragment;
            int initialStep = WithdrawFragment.initialStep;

                // The symbol comes from the selected network, not from the selected currency used
                // for analytics below. It is null when no network is selected, and Bundle accepts
                // a null string.
                CryptocurrencyNetwork network = containerFragment.getWithdrawViewModel().selectedNetwork.getValue();
                String symbol = network != null ? network.getCryptocurrencySymbol() : null;

            // The cast relies on a Success carrying a Withdraw, as the handler's generic type
            // declares.
            long withdrawId = ((Withdraw) ((ApiResult.Success) apiResult).getResponse()).getId();


                // These options pop up to and including withdrawFragment, so Back from the detail
                // screen skips the withdraw form.
                NavOptions navOptions = NavOptionsBuilderKt.navOptions(WithdrawNavOptionsLambda.INSTANCE);

                // Arguments for the detail destination go under the keys symbol, id and type, with
                // type fixed to withdraw.
                Bundle args = new Bundle();
                args.putString("symbol", symbol);
                args.putLong("id", withdrawId);
                args.putString("type", "withdraw");

                    navController.navigate(R.id.action_withdrawFragment_to_transactionDetailFragment, args,navOptions);

            // Analytics reads the currency and amount after navigation has been requested. Both
            // may be null, and the amount is sent through toPlainString, so 1E+3 is reported as
            // 1000.
            TrackedEvent analyticsEvent = TrackedEvent.ActionWithdraw;
            Pair[] pairs = new Pair[2];
            Currency currency = this.fragment.getWithdrawViewModel().selectedCurrency.getValue();
            pairs[0] = new Pair<>("currency-symbol", currency != null ? currency.getSymbol() : null);
            BigDecimal amount = this.fragment.getWithdrawViewModel().amount.getValue();
            pairs[1] = new Pair<>("amount", amount != null ? amount.toPlainString() : null);

            AppHelpers.trackEvent(analyticsEvent, CollectionsKt.listOf(pairs));
        } else if (apiResult instanceof ApiResult.HttpException) {
            ApiResult.HttpException httpException = (ApiResult.HttpException) apiResult;
            // Both branches take the message resource from finnotechErrorResId. Unauthorized
            // errors leave through backPress instead of a snackbar.
            if (AppHelpers.isUnauthorizedError(httpException.getException())) {
                FragmentKt.backPress(this.fragment, AppHelpers.finnotechErrorResId(httpException.getException()));
            } else {
                View requireView = this.fragment.requireView();
                Intrinsics.checkNotNullExpressionValue(requireView, "requireView()");
                SnackbarHelper.showMessage(requireView, AppHelpers.finnotechErrorResId(httpException.getException()));
            }
            // The next_step button's loading state is stopped after either branch above. The
            // button is looked up by id each time and skipped when absent.
            View view = this.fragment.getView();
            if (view != null) {
                MaterialButton materialButton = (MaterialButton) view.findViewById(R.id.next_step);
                if (materialButton != null) {
                    ViewUtils.stopLoading(materialButton);
                }
            }
        } else if (apiResult instanceof ApiResult.NetworkException) {
            // requireView is called first, so this branch needs the fragment's view to exist; the
            // button is then looked up in that same view.
            View rootView = this.fragment.requireView();
            SnackbarHelper.showSnackbar(rootView, "requireView()", R.string.problem_occurred_try_again_toast, rootView);
            // Only network failures are passed to logExceptionToSentry; the HTTP branch above does
            // not log its exception here.
            AppHelpers.logExceptionToSentry(((ApiResult.NetworkException) apiResult).getException());
            MaterialButton nextStepButton = (MaterialButton) rootView.findViewById(R.id.next_step);
            if (nextStepButton != null) {
                ViewUtils.stopLoading(nextStepButton);
            }
        }
        return Unit.INSTANCE;
    }
}
