/*
 * Handles the result of creating a banking transaction on the fiat pay info screen as a
 * one-argument function that returns Unit. On success it stores the transaction id in the shared
 * view model. It then opens a receipt for bank transfers, or opens the payment URL and pops the
 * screen for other gateways. Unauthorized HTTP errors leave with an error message. Other HTTP
 * errors show a limit dialog or a snackbar and then reset the pay button, and network errors only
 * reset the button.
 */
package wallet.fiat.coroutines;

import android.view.View;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import app.ext.FragmentKt;
import trade.DialogButtonListener;
import app.widget.SnackbarHelper;
import app.ui3.DialogUtilsKt;
import app.util.AppHelpers;
import app.util.FragmentExtensions;
import views.ViewUtils;

import kotlin.jvm.internal.Lambda;

import com.exbito.app.R;
import com.google.android.material.button.MaterialButton;

import androidx.navigation.NavDestination;
import androidx.navigation.NavDirections;

import io.nordadex.stadroid.data.ApiResult;
import io.nordadex.stadroid.profile.banking.data.model.BankingTransaction;
import io.nordadex.stadroid.wallet.presentation.fiat.FiatPayInfoFragment;
import io.nordadex.stadroid.wallet.presentation.fiat.FiatSharedViewModel;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

public final class BankingTransactionResultHandler extends Lambda implements kotlin.jvm.functions.Function1 {
    public final FiatPayInfoFragment fragment;

    public BankingTransactionResultHandler(FiatPayInfoFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Anything that is not an ApiResult fails this cast; ApiResult kinds other than the three
        // checked below fall through and do nothing.
        ApiResult bankingTransaction = (ApiResult) obj;
        Intrinsics.checkNotNullParameter(bankingTransaction, "bankingTransaction");
        final FiatPayInfoFragment ctx = fragment;
        if (bankingTransaction instanceof ApiResult.Success) {
            {
                int i = FiatPayInfoFragment.DEFAULT_VALUE;
            }
            FiatSharedViewModel viewModel = ctx.getViewModel();
            ApiResult.Success success = (ApiResult.Success) bankingTransaction;
            // The id is written to depositCount before any navigation, so it is set on the
            // payment-URL path as well.
            viewModel.depositCount = ((BankingTransaction) success.getResponse()).getId();
            BankingTransaction transaction = (BankingTransaction) success.getResponse();
            // Only the exact gateway string "bank_transfer" takes the receipt path; any other
            // value, null included, goes to the payment URL.
            if (Intrinsics.areEqual(transaction.getPaymentMethod().getGateway(), "bank_transfer")) {
                long transactionId = transaction.getId();
                // The receipt action depends on whether the previous destination is the withdraw screen
                boolean fromWithdraw = false;
                androidx.navigation.NavBackStackEntry currentEntry = FragmentExtensions.findNavController(ctx).getPreviousBackStackEntry();
                if (currentEntry != null) {
                    NavDestination destination = currentEntry.getDestination();
                    // Only the entry right below this screen is checked; with no previous entry,
                    // or any other destination, the deposit receipt action is used.
                    if (destination != null && destination.getId() == R.id.withdrawFiatFragment) {
                        fromWithdraw = true;
                    }
                }
                // Both actions carry the same transaction id and differ only in which navigation
                // action they name.
                NavDirections directions = fromWithdraw
                        ? new FiatPayInfoToWithdrawReceiptAction(transactionId)
                        : new FiatPayInfoToDepositReceiptAction(transactionId);
                FragmentExtensions.findNavController(ctx).navigate(directions);

            } else {
                String paymentUrl = transaction.getPaymentUrl();
                Unit unit;
                // Null and empty URLs both end in the payment_url_not_found message: the empty
                // case shows it here, and for null, unit stays null so the check below shows it.
                if (paymentUrl != null) {
                    if (!(paymentUrl.length() > 0)) {
                        {
                            View requireView = ctx.requireView();
                            SnackbarHelper.showMessage(requireView, "requireView()", R.string.payment_url_not_found, requireView);
                        }

                    } else {
                        FragmentKt.openExternalUrl(ctx, paymentUrl);
                    }

                    unit = Unit.INSTANCE;
                } else {
                    unit = null;
                }
                if (unit == null) {
                    View requireView = ctx.requireView();
                    SnackbarHelper.showMessage(requireView, "requireView()", R.string.payment_url_not_found, requireView);
                }

                // The screen is popped after every non-bank-transfer success, whether the URL was
                // opened or the message was shown.
                FragmentExtensions.findNavController(ctx).popBackStack();
            }

        } else if (bankingTransaction instanceof ApiResult.HttpException) {
            {
                ApiResult.HttpException httpException = (ApiResult.HttpException) bankingTransaction;
                // Unauthorized errors go back with a mapped error message and skip the button
                // reset below.
                if (AppHelpers.isUnauthorizedError(httpException.getException())) {
                    FragmentKt.backPress(ctx, AppHelpers.finnotechErrorResId(httpException.getException()));
                } else {
                    // The error code is compared as an exact string, and only
                    // "max-cashout-daily-limit-on-banking-id" gets the dialog.
                    if (Intrinsics.areEqual(AppHelpers.getErrorCode(httpException.getException()), "max-cashout-daily-limit-on-banking-id")) {
                        {
                            int i2 = FiatPayInfoFragment.DEFAULT_VALUE;
                            MaterialAlertDialogBuilder defaultAlertDialogBuilder = new MaterialAlertDialogBuilder(ctx.requireContext(), 0);
                            defaultAlertDialogBuilder.setTitle(R.string.withdrawal_limitation);
                            defaultAlertDialogBuilder.setMessage(R.string.max_cashout_per_bank_account_error);
                            // The dialog is not cancelable, so the user must pick a button: More
                            // info goes to DialogButtonListener with the fragment and the constant
                            // 3, and Dismiss finishes the whole activity.
                            defaultAlertDialogBuilder.setCancelable(false);
                            MaterialAlertDialogBuilder dialogBuilderNegativeButton = defaultAlertDialogBuilder.setPositiveButton(R.string.more_info, new DialogButtonListener(ctx, 3)).setNegativeButton(R.string.dismiss, (dialog, which) -> ctx.requireActivity().finish());
                            Intrinsics.checkNotNullExpressionValue(dialogBuilderNegativeButton, "MaterialAlertDialogBuild\u2026().finish()\n            }");
                            DialogUtilsKt.createStyledDialog(dialogBuilderNegativeButton);
                        }

                    } else {
                        {
                            View rootView = ctx.requireView();
                            Intrinsics.checkNotNullExpressionValue(rootView, "requireView()");
                            SnackbarHelper.showSnackbar(rootView, AppHelpers.finnotechErrorResId(httpException.getException()));
                        }

                    }
                    // getView is used rather than requireView, so when the fragment's view is gone
                    // the reset is skipped instead of throwing.
                    View view = ctx.getView();
                    if (view != null) {
                        MaterialButton button = (MaterialButton) view.findViewById(R.id.button_payment);
                        if (button != null) {
                            ViewUtils.resetButton(button);
                        }

                    }
                }
            }

        } else if (bankingTransaction instanceof ApiResult.NetworkException) {
            {
                // Network failures show no message; they only make the pay button usable again.
                View view = ctx.getView();
                if (view != null) {
                    MaterialButton button = (MaterialButton) view.findViewById(R.id.button_payment);
                    if (button != null) {
                        ViewUtils.resetButton(button);
                    }

                }
            }

        }

        return Unit.INSTANCE;
    }

}
