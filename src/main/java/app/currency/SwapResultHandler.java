/*
 * Handles each ApiResult emitted for a swap request and updates the swap screen through the given
 * fragment and view. On success it shows a snackbar, hides the execute button and clears both
 * amount fields. It also opens the transaction detail screen when a transaction came back, and
 * submits an analytics event. An HTTP error hides the button layout and then either backs out of
 * the screen for unauthorized errors or shows a message chosen by status and server error code. A
 * network error only hides the layout, while loading shows it.
 */
package app.currency;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.exbito.app.R;
import com.google.android.material.button.MaterialButton;

import io.nordadex.stadroid.data.ApiResult;
import io.nordadex.stadroid.more.model.SwapTransaction;
import io.nordadex.stadroid.swap.presentation.SwapFragment;
import io.nordadex.stadroid.wallet.data.model.Currency;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.HttpException;

import app.ui4.AnalyticsEvent;

import views.ViewUtils;
import app.util.AppHelpers;
import app.util.FragmentExtensions;
import kotlin.jvm.internal.Lambda;
import androidx.navigation.NavController;
import app.ext.FragmentKt;
import kotlin.Unit;
import app.banking.ui.StringUtilsKt;
import app.ui3.CoinUtilsKt;
import app.widget.SnackbarHelper;
import kotlin.jvm.functions.Function1;

/** Reacts to the result of a swap request: success, server error, network error or loading. */
public final class SwapResultHandler extends Lambda implements Function1 {
    /**
     * Supplies strings, context, the view model, cached views and navigation.
     */
    public final SwapFragment fragment;
    /**
     * Root view searched for the swap form widgets and used as the snackbar anchor.
     */
    public final View view;

    @Override
    public final Object invoke(Object result) {
        ApiResult apiResult = (ApiResult) result;
        // Any ApiResult type not matched below falls through and changes nothing.
        if (apiResult instanceof ApiResult.Success) {
            // The response may be null. Then only the navigation step is skipped.
            SwapTransaction swapTransaction = (SwapTransaction) ((ApiResult.Success) apiResult).getResponse();
            SnackbarHelper.showSnackbarRes(this.view, R.string.successfully_exchanged);
            MaterialButton executeButton = (MaterialButton) this.view.findViewById(R.id.execute_button);
            ViewUtils.hideView(executeButton);
            // getText may return null, hence the checks before clearing. Clearing empties the
            // existing Editable in place.
            Editable sourceAmount = ((AppCompatEditText) this.view.findViewById(R.id.input_source_amount)).getText();
            if (sourceAmount != null) {
                sourceAmount.clear();
            }
            Editable destAmount = ((AppCompatEditText) this.view.findViewById(R.id.input_dest_amount)).getText();
            if (destAmount != null) {
                destAmount.clear();
            }
            if (swapTransaction != null) {
                NavController navController = FragmentExtensions.findNavController(this.fragment);
                long id = swapTransaction.getId();
                Bundle bundle = new Bundle();
                // The detail destination receives a null symbol, the transaction id and the fixed
                // type "swap" as its arguments.
                bundle.putString("symbol", null);
                bundle.putLong("id", id);
                bundle.putString("type", "swap");
                navController.navigate(R.id.action_swap_fragment_to_transactionDetailFragment, bundle, null);
            }
            // Submitted on every success, including when there is no transaction to open.
            AnalyticsEvent.DoSwap.INSTANCE.submitEvent();
        } else if (apiResult instanceof ApiResult.HttpException) {
            ConstraintLayout buttonLayout = (ConstraintLayout) this.fragment.findCachedView(R.id.buttonLayout);
            ViewUtils.hideView(buttonLayout);
            ApiResult.HttpException httpException = (ApiResult.HttpException) apiResult;
            // Unauthorized errors show no snackbar here. They back out of the screen, passing the
            // string id AppHelpers maps for the exception.
            if (AppHelpers.isUnauthorizedError(httpException.getException())) {
                FragmentKt.backPress(this.fragment, AppHelpers.getErrorStringId(httpException.getException()));
            } else {
                SwapFragment swapFragment = this.fragment;
                HttpException exception = httpException.getException();
                String message;
                // The 429 branches match on the server error code. Each formats a template with
                // the currency pair built from the view model's current source and destination
                // currencies, either of which may be null.
                if (exception.code() == 429 && Intrinsics.areEqual(AppHelpers.getErrorCode(exception), "hourly-pair-limit-exceeded")) {
                    String template = swapFragment.getString(R.string.otc_pair_hourly_limit_exceed_error);
                    Object[] formatArgs = new Object[1];
                    Context requireContext = swapFragment.requireContext();
                    formatArgs[0] = StringUtilsKt.formatCurrencyPair(requireContext, (Currency) swapFragment.getViewModel().sourceCurrency.getValue(), (Currency) swapFragment.getViewModel().destCurrency.getValue());
                    message = String.format(template, Arrays.copyOf(formatArgs, 1));
                } else if (exception.code() == 429 && Intrinsics.areEqual(AppHelpers.getErrorCode(exception), "daily-pair-limit-exceeded")) {
                    String template = swapFragment.getString(R.string.otc_pair_daily_limit_exceed_error);
                    Object[] formatArgs = new Object[1];
                    Context requireContext = swapFragment.requireContext();
                    formatArgs[0] = StringUtilsKt.formatCurrencyPair(requireContext, (Currency) swapFragment.getViewModel().sourceCurrency.getValue(), (Currency) swapFragment.getViewModel().destCurrency.getValue());
                    message = String.format(template, Arrays.copyOf(formatArgs, 1));
                } else if (exception.code() == 429 && Intrinsics.areEqual(AppHelpers.getErrorCode(exception), "daily-total-limit-exceeded")) {
                    String template = swapFragment.getString(R.string.otc_total_daily_limit_exceed_error);
                    Object[] formatArgs = new Object[1];
                    Context requireContext = swapFragment.requireContext();
                    formatArgs[0] = StringUtilsKt.formatCurrencyPair(requireContext, (Currency) swapFragment.getViewModel().sourceCurrency.getValue(), (Currency) swapFragment.getViewModel().destCurrency.getValue());
                    message = String.format(template, Arrays.copyOf(formatArgs, 1));
                } else if (exception.code() == 429 && Intrinsics.areEqual(AppHelpers.getErrorCode(exception), "hourly-total-limit-exceeded")) {
                    String template = swapFragment.getString(R.string.otc_total_daily_limit_exceed_error);
                    Object[] formatArgs = new Object[1];
                    Context requireContext = swapFragment.requireContext();
                    formatArgs[0] = StringUtilsKt.formatCurrencyPair(requireContext, (Currency) swapFragment.getViewModel().sourceCurrency.getValue(), (Currency) swapFragment.getViewModel().destCurrency.getValue());
                    message = String.format(template, Arrays.copyOf(formatArgs, 1));
                } else if (Intrinsics.areEqual(AppHelpers.getErrorCode(exception), "destination-is-disable")) {
                    String template = swapFragment.getString(R.string.it_is_not_possible_to_buy);
                    Object[] formatArgs = new Object[1];
                    Currency value = (Currency) swapFragment.getViewModel().destCurrency.getValue();
                    formatArgs[0] = CoinUtilsKt.getCoinName(value == null ? null : value.getSymbol(), swapFragment.requireContext());
                    message = String.format(template, Arrays.copyOf(formatArgs, 1));
                } else {
                    // Any other error uses the string id AppHelpers maps for the exception.
                    message = swapFragment.getString(AppHelpers.getErrorStringId(exception));
                }
                // The snackbar anchors to the handler's view, not to a view looked up through the
                // fragment.
                SnackbarHelper.showSnackbar(this.view, message);
                ConstraintLayout constraintLayout2 = (ConstraintLayout) swapFragment.findCachedView(R.id.buttonLayout);
                ViewUtils.hideView(constraintLayout2);
            }
        } else if (apiResult instanceof ApiResult.NetworkException) {
            // Network failures hide the layout without showing any message.
            ConstraintLayout buttonLayout = (ConstraintLayout) this.fragment.findCachedView(R.id.buttonLayout);
            ViewUtils.hideView(buttonLayout);
        } else if (apiResult instanceof ApiResult.Loading) {
            // Loading shows the layout again, so it reappears when a new request starts after an
            // error has hidden it.
            ConstraintLayout buttonLayout = (ConstraintLayout) this.view.findViewById(R.id.buttonLayout);
            ViewUtils.showView(buttonLayout);
        }
        return Unit.INSTANCE;
    }

    public SwapResultHandler(SwapFragment swapFragment, View view) {
        // super(1) sets the Lambda arity to one, matching invoke's single ApiResult parameter.
        super(1);
        this.fragment = swapFragment;
        this.view = view;
    }
}
