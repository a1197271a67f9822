/*
 * Reacts to each state of the online deposit's banking transaction request. On success it stores
 * the transaction id on the view model. Bank transfers then open the receipt screen, and other
 * gateways send the user to the payment URL and leave the screen. HTTP and network failures either
 * reset the next button or go back with an error message, and loading puts the button into a
 * progress state. Gateway outcomes are reported as tracked events with a Success or Fail status.
 */
package app.deposit.ui;

import android.view.View;

import com.exbito.app.R;
import com.google.android.material.button.MaterialButton;

import io.nordadex.stadroid.data.ApiResult;
import io.nordadex.stadroid.profile.banking.data.model.BankingTransaction;
import io.nordadex.stadroid.wallet.presentation.fiat.deposit.OnlineDepositFiatFragment;

import app.widget.SnackbarHelper;
import app.util.AppHelpers;
import app.util.FragmentExtensions;
import app.ui4.TrackedEvent;
import app.ext.FragmentKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import views.ViewUtils;

public final class TransactionResultHandler extends Lambda implements Function1 {
    public final OnlineDepositFiatFragment this$0;

    public TransactionResultHandler(OnlineDepositFiatFragment onlineDepositFiatFragment) {
        super(1);
        this.this$0 = onlineDepositFiatFragment;
    }

    @Override
    public final Object invoke(Object o) {
        Unit unit;
        ApiResult apiResult = (ApiResult) o;
        // A null result throws here. Result types other than the four handled below change
        // nothing.
        Intrinsics.checkNotNullParameter(apiResult, "bankingTransaction");
        OnlineDepositFiatFragment onlineDepositFiatFragment = this.this$0;
        if (apiResult instanceof ApiResult.Success) {
            int hasIcon = OnlineDepositFiatFragment.HasIcon;
            // The new transaction id is kept in depositCount on the view model.
            onlineDepositFiatFragment.getViewModel().depositCount = ((BankingTransaction) ((ApiResult.Success) apiResult).getResponse()).getId();
            BankingTransaction bankingTransaction = (BankingTransaction) ((ApiResult.Success) apiResult).getResponse();
            // Only the "bank_transfer" gateway goes to the receipt with the transaction id; this
            // path neither pops the back stack nor emits a tracked event.
            if (Intrinsics.areEqual(bankingTransaction.getPaymentMethod().getGateway(), "bank_transfer")) {
                FragmentExtensions.findNavController(onlineDepositFiatFragment).navigate(new FiatDepositToReceiptAction(bankingTransaction.getId()));
            } else {
                String paymentUrl = bankingTransaction.getPaymentUrl();
                if (paymentUrl != null) {
                    // An empty URL shows the not-found snackbar right here. unit is set whenever
                    // the URL is non-null, so the second snackbar below runs only for a null URL
                    // and each case shows one message.
                    if (paymentUrl.length() > 0) {
                        FragmentKt.openExternalUrl(onlineDepositFiatFragment, paymentUrl);
                    } else {
                        View requireView = onlineDepositFiatFragment.requireView();
                        SnackbarHelper.showSnackbar(requireView, "requireView()", R.string.payment_url_not_found, requireView);
                    }
                    unit = Unit.INSTANCE;
                } else {
                    unit = null;
                }
                if (unit == null) {
                    View rootView = onlineDepositFiatFragment.requireView();
                    SnackbarHelper.showSnackbar(rootView, "requireView()", R.string.payment_url_not_found, rootView);
                }
                // The screen is popped after the URL handling whether or not a page was opened,
                // and the status is reported as Success.
                FragmentExtensions.findNavController(onlineDepositFiatFragment).popBackStack();
                AppHelpers.emitPair("Status", "Success", TrackedEvent.EnterConnectToBankGateway);
            }
        } else if (apiResult instanceof ApiResult.HttpException) {
            // An unauthorized error leaves the screen through backPress with the error message
            // resource mapped from the exception. Any other HTTP error stays on the screen, shows
            // that message and resets the next button.
            if (AppHelpers.isUnauthorizedError(((ApiResult.HttpException) apiResult).getException())) {
                FragmentKt.backPress(onlineDepositFiatFragment, AppHelpers.finnotechErrorResId(((ApiResult.HttpException) apiResult).getException()));
            } else {
                View rootView = onlineDepositFiatFragment.requireView();
                Intrinsics.checkNotNullExpressionValue(rootView, "requireView()");
                SnackbarHelper.showError(rootView, AppHelpers.finnotechErrorResId(((ApiResult.HttpException) apiResult).getException()));
                MaterialButton materialButton = (MaterialButton) onlineDepositFiatFragment.findCachedView(R.id.button_next);
                Intrinsics.checkNotNullExpressionValue(materialButton, "button_next");
                ViewUtils.resetButton(materialButton);
            }
            // Both HTTP cases report Fail.
            AppHelpers.emitPair("Status", "Fail", TrackedEvent.EnterConnectToBankGateway);
        } else if (apiResult instanceof ApiResult.NetworkException) {
            // A network failure only resets the button and reports Fail; no message is shown here.
            MaterialButton materialButton = (MaterialButton) onlineDepositFiatFragment.findCachedView(R.id.button_next);
            Intrinsics.checkNotNullExpressionValue(materialButton, "button_next");
            ViewUtils.resetButton(materialButton);
            AppHelpers.emitPair("Status", "Fail", TrackedEvent.EnterConnectToBankGateway);
        } else if (apiResult instanceof ApiResult.Loading) {
            MaterialButton materialButton = (MaterialButton) onlineDepositFiatFragment.findCachedView(R.id.button_next);
            Intrinsics.checkNotNullExpressionValue(materialButton, "button_next");
            // Loading shows progress on the next button; the other branches call resetButton on
            // the same button.
            ViewUtils.showLoading(materialButton);
        }
        return Unit.INSTANCE;
    }
}
