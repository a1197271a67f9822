/*
 * Acts as a one-argument Kotlin function object over ApiResult, bound to a single
 * WithdrawAmountFragment. It reads the fragment's view model for the amount and selected currency,
 * the settings prefs for a stored limitation text, and the fragment's arguments for the symbol.
 * Its feedback goes out through SnackbarHelper, Material alert dialogs or
 * WithdrawLimitationDialogFragment. Most failure branches call requireView or requireContext, so
 * the fragment must be attached and have a view when a failure result arrives. invoke returns Unit
 * on every path.
 */
package app.withdraw.listeners;

import android.os.BaseBundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.exbito.app.R;

import app.main.coroutines.DialogSelectionListener;

import app.ext.FragmentKt;

import io.nordadex.stadroid.data.ApiResult;
import io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw.WithdrawAmountFragment;
import io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw.WithdrawLimitationDialogFragment;

import java.math.BigDecimal;
import java.util.Locale;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.HttpException;

import app.banking.ui.StringUtilsKt;

import app.ui3.DialogUtilsKt;
import app.ui3.TradeUtilsKt;

import app.util.AppHelpers;

import app.widget.SnackbarHelper;
import kotlin.Unit;

/**
 * Handles the result of a withdrawal submit. On success it opens the confirm dialog. On an HTTP
 * failure it maps the status code plus the server error type to a snackbar or dialog. Network
 * failures get a generic retry message. Any other result kind shows nothing.
 */
public final class WithdrawQuoteResultHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    /**
     * The fragment that every branch works against. It is set once in the constructor.
     */
    public final WithdrawAmountFragment withdrawFragment;

    public WithdrawQuoteResultHandler(WithdrawAmountFragment withdrawAmountFragment) {
        // The arity of 1 given to kotlin.jvm.internal.Lambda matches the single ApiResult that
        // invoke takes.
        super(1);
        this.withdrawFragment = withdrawAmountFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        String searchData;
        String upperCase;
        // The cast throws ClassCastException for a value that is not an ApiResult. A null passes
        // the cast, but checkNotNullParameter then throws, naming the parameter "it".
        ApiResult apiResult = (ApiResult) obj;
        Intrinsics.checkNotNullParameter(apiResult, "it");
        // Success is decided by the result's type alone, and the Success payload is never read
        // here.
        boolean isSuccess = apiResult instanceof ApiResult.Success;
        WithdrawAmountFragment withdrawAmountFragment = this.withdrawFragment;
        if (isSuccess) {
            // The amount is formatted for the selected currency with trailing zeros stripped. It
            // is null when no amount is set. Both outcomes below open the confirm dialog.
            BigDecimal bigDecimal = (BigDecimal) withdrawAmountFragment.getViewModel().amountValue.getValue();
            // The amount comes from the LiveData's current value in the view model, not from the
            // result, so it is whatever was last set there.
            if (bigDecimal != null) {
                searchData = StringUtilsKt.stripTrailingZeros(TradeUtilsKt.formatAmount(bigDecimal, withdrawAmountFragment.getViewModel().selectedCurrency.getValue()));
            } else {
                searchData = null;
            }
            if (searchData != null && Intrinsics.areEqual(searchData, "0")) {
                WithdrawAmountFragment.showConfirmDialog(withdrawAmountFragment);
            } else {
                WithdrawAmountFragment.showConfirmDialog(withdrawAmountFragment);
            }
        } else {
            // The failure kinds are matched with instanceof, so subclasses of HttpException or
            // NetworkException also take these branches.
            if (apiResult instanceof ApiResult.HttpException) {
                HttpException httpException = ((ApiResult.HttpException) apiResult).getException();
                // An HttpException result carrying a null exception shows nothing at all.
                if (httpException != null) {
                    // Unauthorized responses are handled before any status or type mapping.
                    if (AppHelpers.isUnauthorizedError(httpException)) {
                        // Goes back from the fragment and passes the message resource that
                        // AppHelpers chooses for this exception.
                        FragmentKt.backPress(withdrawAmountFragment, AppHelpers.finnotechErrorResId(httpException));
                    } else {
                        Objects.requireNonNull(withdrawAmountFragment);
                        // Branches are tried in order, and each pairs a status with an error type.
                        // A known type arriving under a different status falls through to the
                        // generic message built from the exception.
                        if (httpException.code() == 403 && Intrinsics.areEqual(AppHelpers.getErrorType(httpException), "blockage-exceeded")) {
                            // getString returns null when the key "withdrawal_limitation_message"
                            // has never been written to the settings prefs.
                            String checkedString = withdrawAmountFragment.getViewModel().userSettings.settingsPrefs.getString("withdrawal_limitation_message", null);
                            if (checkedString == null || checkedString.length() == 0) {
                                Intrinsics.checkNotNullExpressionValue(withdrawAmountFragment.getString(R.string.withdrawal_limitation_msg), "getString(R.string.withdrawal_limitation_msg)");
                            }
                            // blockage-exceeded always opens the limitation dialog, whether or not
                            // a stored message exists.
                            new WithdrawLimitationDialogFragment().show(withdrawAmountFragment.getParentFragmentManager(), (String) null);
                        } else if (httpException.code() == 400 && Intrinsics.areEqual(AppHelpers.getErrorType(httpException), "self-withdrawal")) {
                            // requireView throws if the fragment currently has no view.
                            View view = withdrawAmountFragment.requireView();
                            // The view serves both as the value being null-checked and as the
                            // snackbar anchor. "requireView()" is only the message an
                            // IllegalStateException would carry.
                            SnackbarHelper.showSnackbar(view, "requireView()", R.string.self_withdraw, view);
                        } else if (httpException.code() == 400 && Intrinsics.areEqual(AppHelpers.getErrorType(httpException), "bad-amount")) {
                            View view = withdrawAmountFragment.requireView();
                            SnackbarHelper.showSnackbar(view, "requireView()", R.string.error_bad_amount, view);
                        } else if (httpException.code() == 400 && Intrinsics.areEqual(AppHelpers.getErrorType(httpException), "bad-number-format")) {
                            View view = withdrawAmountFragment.requireView();
                            // getErrorType is called again for each comparison. A type that
                            // matches none of the 400 checks goes on to the 403, 429 and 500
                            // checks before it reaches the generic message.
                            SnackbarHelper.showSnackbar(view, "requireView()", R.string.error_bad_amount_number_format, view);
                        } else if (httpException.code() == 400 && Intrinsics.areEqual(AppHelpers.getErrorType(httpException), "bad-address")) {
                            // getArguments is null when the fragment was created without a bundle.
                            BaseBundle arguments = withdrawAmountFragment.getArguments();
                            String string;
                            // Missing arguments or a missing "symbol" leave upperCase null, so the
                            // plain snackbar branch is taken. Locale.ROOT keeps the uppercasing
                            // independent of the device locale.
                            if (arguments == null || (string = arguments.getString("symbol")) == null) {
                                upperCase = null;
                            } else {
                                // Example: "xrp" or "Xrp" becomes "XRP" and takes the dialog path,
                                // while "usdt" becomes "USDT" and gets the address snackbar.
                                upperCase = string.toUpperCase(Locale.ROOT);
                                Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase(Locale.ROOT)");
                            }
                            boolean isXrp = false;
                            // XRP and TXRP get a dialog instead of a snackbar for a bad address.
                            if (Intrinsics.areEqual(upperCase, "XRP") || Intrinsics.areEqual(upperCase, "TXRP")) {
                                isXrp = true;
                            }
                            if (isXrp) {
                                // requireContext throws when the fragment is detached. The dialog
                                // has only an accept button with a null listener, so pressing it
                                // just closes the dialog.
                                com.google.android.material.dialog.MaterialAlertDialogBuilder dialogBuilder = new com.google.android.material.dialog.MaterialAlertDialogBuilder(withdrawAmountFragment.requireContext(), 0);
                                dialogBuilder.setMessage(R.string.xrp_bad_address_error);
                                AlertDialog.Builder positiveButton = dialogBuilder.setPositiveButton(R.string.accept, null);
                                Intrinsics.checkNotNullExpressionValue(positiveButton, "MaterialAlertDialogBuild\u2026on(R.string.accept, null)");
                                // show() builds and displays the dialog and returns it. Its
                                // buttons exist only after that, which is why styling comes last.
                                DialogUtilsKt.styleDialogButtons(positiveButton.show());
                            } else {
                                View view = withdrawAmountFragment.requireView();
                                SnackbarHelper.showSnackbar(view, "requireView()", R.string.error_bad_cryptocurrency_address, view);
                            }
                        } else if (httpException.code() == 400 && Intrinsics.areEqual(AppHelpers.getErrorType(httpException), "bad-tag")) {
                            View view = withdrawAmountFragment.requireView();
                            SnackbarHelper.showSnackbar(view, "requireView()", R.string.error_bad_cryptocurrency_tag, view);
                        } else if (httpException.code() == 400 && Intrinsics.areEqual(AppHelpers.getErrorType(httpException), "bad-chain")) {
                            View view = withdrawAmountFragment.requireView();
                            SnackbarHelper.showSnackbar(view, "requireView()", R.string.error_bad_cryptocurrency_chain, view);
                        } else if (httpException.code() == 400 && Intrinsics.areEqual(AppHelpers.getErrorType(httpException), "bad-business-uid")) {
                            // Both bad-business-uid and bad-cryptocurrency-symbol show the
                            // "expired, try later" text.
                            View view = withdrawAmountFragment.requireView();
                            SnackbarHelper.showSnackbar(view, "requireView()", R.string.error_expired_try_later, view);
                        } else if (httpException.code() == 400 && Intrinsics.areEqual(AppHelpers.getErrorType(httpException), "already-submitted")) {
                            View view = withdrawAmountFragment.requireView();
                            SnackbarHelper.showSnackbar(view, "requireView()", R.string.error_already_submitted, view);
                        } else if (httpException.code() == 400 && Intrinsics.areEqual(AppHelpers.getErrorType(httpException), "not-enough-balance")) {
                            View view = withdrawAmountFragment.requireView();
                            SnackbarHelper.showSnackbar(view, "requireView()", R.string.balance_not_enough, view);
                        } else if (httpException.code() == 400 && Intrinsics.areEqual(AppHelpers.getErrorType(httpException), "bad-cryptocurrency-symbol")) {
                            View view = withdrawAmountFragment.requireView();
                            SnackbarHelper.showSnackbar(view, "requireView()", R.string.error_expired_try_later, view);
                        } else if (httpException.code() == 403 && Intrinsics.areEqual(AppHelpers.getErrorType(httpException), "illegible")) {
                            View view = withdrawAmountFragment.requireView();
                            SnackbarHelper.showSnackbar(view, "requireView()", R.string.error_illegible, view);
                        } else if (httpException.code() == 403 && Intrinsics.areEqual(AppHelpers.getErrorType(httpException), "limit-exceeded")) {
                            // Unlike blockage-exceeded, limit-exceeded first shows an alert and
                            // opens WithdrawLimitationDialogFragment only when the second button
                            // is pressed. That button shows the sheet and then dismisses the
                            // alert, so the alert never stays open under the sheet.
                            com.google.android.material.dialog.MaterialAlertDialogBuilder dialogBuilder = new com.google.android.material.dialog.MaterialAlertDialogBuilder(withdrawAmountFragment.requireContext(), 0);
                            dialogBuilder.setMessage(withdrawAmountFragment.getString(R.string.withdraw_limitaion_message));
                            // The limit-exceeded dialog offers accept plus a button leading to the
                            // withdrawal limitation view.
                            AlertDialog.Builder positiveButton = dialogBuilder.setPositiveButton(R.string.accept, DialogSelectionListener.WITHDRAW)
                                    .setNegativeButton(R.string.see_withdraw_limitation, (dialog, which) -> { new WithdrawLimitationDialogFragment().show(withdrawAmountFragment.getParentFragmentManager(), (String) null); dialog.dismiss(); });
                            Intrinsics.checkNotNullExpressionValue(positiveButton, "MaterialAlertDialogBuild\u2026g.dismiss()\n            }");
                            DialogUtilsKt.styleDialogButtons(positiveButton.show());
                        } else if (httpException.code() == 403 && Intrinsics.areEqual(AppHelpers.getErrorType(httpException), "evidence-verification-requires")) {
                            View view = withdrawAmountFragment.requireView();
                            SnackbarHelper.showSnackbar(view, "requireView()", R.string.complete_your_verification_message, view);
                        } else if (httpException.code() == 429) {
                            View view = withdrawAmountFragment.requireView();
                            SnackbarHelper.showSnackbar(view, "requireView()", R.string.too_many_requests, view);
                        } else if (httpException.code() == 500 && Intrinsics.areEqual(AppHelpers.getErrorType(httpException), "wallet-access-error")) {
                            View view = withdrawAmountFragment.requireView();
                            SnackbarHelper.showSnackbar(view, "requireView()", R.string.error_internal_try_later, view);
                        } else if (httpException.code() == 500) {
                            View view = withdrawAmountFragment.requireView();
                            SnackbarHelper.showSnackbar(view, "requireView()", R.string.error_internal_try_later, view);
                        } else {
                            // Everything left gets the text that buildErrorMessage makes from the
                            // exception. Example: a 400 carrying "illegible", which is checked
                            // only under 403, lands here, as does any 404.
                            View view = withdrawAmountFragment.requireView();
                            Intrinsics.checkNotNullExpressionValue(view, "requireView()");
                            SnackbarHelper.showError(view, AppHelpers.buildErrorMessage(httpException));
                        }
                    }
                }
            } else if (apiResult instanceof ApiResult.NetworkException) {
                // requireView throws IllegalStateException when the fragment has no view. Because
                // the snackbar comes first, that exception also stops the report below.
                View view = withdrawAmountFragment.requireView();
                SnackbarHelper.showSnackbar(view, "requireView()", R.string.problem_occurred_try_again_toast, view);
                // The exception is reported to Sentry only when present. The message is shown
                // either way.
                Exception exception = ((ApiResult.NetworkException) apiResult).getException();
                if (exception != null) {
                    AppHelpers.logExceptionToSentry(exception);
                }
            }
        }
        // Unit is returned on every path, including the HttpException result with no exception and
        // any result kind that matches no branch.
        return Unit.INSTANCE;
    }
}
