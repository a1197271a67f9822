/*
 * Reacts to each state of a withdraw request on the confirmation sheet. Loading shows progress on
 * the action button and disables retry. Success records the transaction id, then either closes the
 * sheet for bank transfers or opens the payment URL and navigates up. HTTP errors either go back
 * with a message when critical, or show a limit dialog or error snackbar and restore the buttons.
 * Network errors only restore the buttons. Failures and bank-transfer success are logged as
 * analytics events.
 */
package app.withdraw;

import android.app.Dialog;
import android.view.View;

import com.exbito.app.R;
import com.google.android.material.button.MaterialButton;

import io.nordadex.stadroid.data.ApiResult;
import io.nordadex.stadroid.profile.banking.data.model.BankingTransaction;
import io.nordadex.stadroid.wallet.presentation.fiat.FiatSharedViewModel;
import io.nordadex.stadroid.wallet.presentation.fiat.withdraw.WithdrawConfirmationBottomSheet;

import app.util.AppHelpers;
import app.ext.FragmentKt;
import app.util.FragmentExtensions;
import app.widget.SnackbarHelper;
import app.ui3.DialogUtilsKt;

import views.ViewUtils;

import kotlin.jvm.internal.Lambda;

import app.databinding.LoadingStateBinding;

import im.crisp.client.internal.ui.DialogClickListener;

import trade.DialogButtonListener;

import app.ui4.TrackedEvent;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

public final class WithdrawResultHandler extends Lambda implements Function1 {

    public final WithdrawConfirmationBottomSheet sheet;

    public WithdrawResultHandler(WithdrawConfirmationBottomSheet sheet) {
        super(1);
        this.sheet = sheet;
    }

    @Override
    public final Object invoke(Object o) {
        // The argument must be an ApiResult; the instanceof chain below picks the branch.
        ApiResult bankingTransaction = (ApiResult) o;
        Intrinsics.checkNotNullParameter(bankingTransaction, "bankingTransaction");
        if (bankingTransaction instanceof ApiResult.Loading) {
            LoadingStateBinding binding = sheet.binding;
            // Each binding read in this method throws an uninitialized-property error if the
            // sheet's binding has not been set.
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            MaterialButton withdrawButton = binding.actionButton;
            Intrinsics.checkNotNullExpressionValue(withdrawButton, "binding.withdrawButton");
            ViewUtils.showProgress(withdrawButton);
            LoadingStateBinding retryBinding = sheet.binding;
            if (retryBinding != null) {
                // Retry stays disabled for the loading state; the non-critical HTTP error and
                // network branches enable it again.
                retryBinding.retryButton.setEnabled(false);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else if (bankingTransaction instanceof ApiResult.Success) {
            FiatSharedViewModel viewModel = sheet.getViewModel();
            ApiResult.Success success = (ApiResult.Success) bankingTransaction;
            // The transaction id is stored on the shared view model before the gateway check, so
            // both success paths leave it set.
            viewModel.transactionId = ((BankingTransaction) success.getResponse()).getId();
            BankingTransaction response = (BankingTransaction) success.getResponse();
            // For the bank_transfer gateway the id is pushed to the remaining-24h deposit event
            // and the sheet is closed, with no URL opened.
            if (Intrinsics.areEqual(response.getPaymentMethod().getGateway(), "bank_transfer")) {
                long id = response.getId();
                sheet.getViewModel().getRemain24hDepositAmountEvent().setValue(id);
                Dialog dialog = sheet.getDialog();
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Only this success path logs an analytics event; the payment-URL path logs
                // nothing.
                AppHelpers.logAnalyticsEvent("Status", "Success", TrackedEvent.EnterConfirmWithdrawBottomSheet);
            } else {
                String paymentUrl = response.getPaymentUrl();
                // A null or empty payment URL shows a not-found snackbar instead. Either way, the
                // sheet then navigates up.
                if (paymentUrl != null && paymentUrl.length() > 0) {
                    FragmentKt.openUrl(sheet, paymentUrl);
                } else {
                    View view = sheet.requireView();
                    SnackbarHelper.showMessage(view, "requireView()", R.string.payment_url_not_found, view);
                }
                FragmentExtensions.findNavController(sheet).navigateUp();
            }
        } else if (bankingTransaction instanceof ApiResult.HttpException) {
            ApiResult.HttpException error = (ApiResult.HttpException) bankingTransaction;

            LoadingStateBinding binding = sheet.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            MaterialButton withdrawButton = binding.actionButton;
            Intrinsics.checkNotNullExpressionValue(withdrawButton, "binding.withdrawButton");
            // Progress is shown on the button here; only the non-critical path below hides it
            // again and re-enables retry.
            ViewUtils.showProgress(withdrawButton);
            // Critical errors leave through a back press that carries the error message, skipping
            // the dialog, the snackbar and the button restore.
            if (AppHelpers.isCriticalError(error.getException())) {
                FragmentKt.backPress(sheet, AppHelpers.getErrorMessage(error.getException()));
            } else {
                String errorCode = AppHelpers.getErrorCode(error.getException());
                // This error code, the per-bank-account daily cashout limit, gets a non-cancelable
                // dialog, so the user must choose More info or Dismiss to close it.
                if (Intrinsics.areEqual(errorCode, "max-cashout-daily-limit-on-banking-id")) {
                    MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(sheet.requireContext(), 0);
                    dialogBuilder.setTitle(R.string.withdrawal_limitation);
                    dialogBuilder.setMessage(R.string.max_cashout_per_bank_account_error);
                    dialogBuilder.setCancelable(false);

                    dialogBuilder.setPositiveButton(R.string.more_info, new DialogClickListener(sheet, 4));
                    dialogBuilder.setNegativeButton(R.string.dismiss, new DialogButtonListener(sheet, 1));

                    Intrinsics.checkNotNullExpressionValue(dialogBuilder, "MaterialAlertDialogBuild\u2026().finish()\n            }");
                    DialogUtilsKt.createStyledDialog(dialogBuilder);
                } else {
                    View view = sheet.requireView();
                    Intrinsics.checkNotNullExpressionValue(view, "requireView()");
                    // Every other non-critical code shows the error message taken from the
                    // exception as an error snackbar.
                    SnackbarHelper.showError(view,
                            AppHelpers.getErrorMessage(error.getException()));
                }

                LoadingStateBinding restoreBinding = sheet.binding;
                if (restoreBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                MaterialButton restoredButton = restoreBinding.actionButton;
                Intrinsics.checkNotNullExpressionValue(restoredButton, "binding.withdrawButton");

                // The button and retry are restored after either the dialog or the snackbar so
                // another attempt can be made.
                ViewUtils.hideProgress(restoredButton);
                LoadingStateBinding retryBinding = sheet.binding;
                if (retryBinding != null) {
                    retryBinding.retryButton.setEnabled(true);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }

            // Logged for every HTTP error, critical or not.
            AppHelpers.logAnalyticsEvent("Status", "Fail", TrackedEvent.EnterConfirmWithdrawBottomSheet);
        } else if (bankingTransaction instanceof ApiResult.NetworkException) {

            LoadingStateBinding binding = sheet.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            MaterialButton withdrawButton = binding.actionButton;
            Intrinsics.checkNotNullExpressionValue(withdrawButton, "binding.withdrawButton");
            // Network failures show no message; they only restore the button and the retry state
            // before logging the failure.
            ViewUtils.hideProgress(withdrawButton);
            LoadingStateBinding retryBinding = sheet.binding;
            if (retryBinding != null) {
                retryBinding.retryButton.setEnabled(true);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            AppHelpers.logAnalyticsEvent("Status", "Fail", TrackedEvent.EnterConfirmWithdrawBottomSheet);
        }

        // Any state other than the four handled ones falls through with no effect.
        return Unit.INSTANCE;
    }
}
