/*
 * Runs one of several screen-specific click behaviours, chosen by an integer: verifying an emailed
 * one-time code, leaving the welcome screen, swapping the two swap amounts, copying a deposit
 * address, opening the fee page from a withdrawal-limit dialog, or closing a bank-account sheet.
 * The constructor stores a target object and the type. onClick switches on the type and casts the
 * target to the screen class that case expects. Each case acts only through that screen's own
 * views, view model or dialog, so the cases share no state and nothing is kept between clicks.
 */
package app.profile.coroutines;

import android.app.Dialog;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.FragmentActivity;

import io.nordadex.stadroid.data.ApiResult;
import io.nordadex.stadroid.profile.presentation.SubmitEmailBottomSheetFragment;
import io.nordadex.stadroid.profile.presentation.SubmitEmailViewModel;
import io.nordadex.stadroid.profile.welcome.WelcomeActivity;
import io.nordadex.stadroid.swap.presentation.SwapFragment;
import io.nordadex.stadroid.ui.widget.TextInputLayout;
import io.nordadex.stadroid.wallet.data.model.DepositInfo;
import io.nordadex.stadroid.wallet.presentation.cryptocurrency.deposit.DepositFragment;
import io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw.WithdrawLimitationDialogFragment;
import io.nordadex.stadroid.wallet.presentation.fiat.withdraw.BankAccountBottomSheetFragment;

import java.text.SimpleDateFormat;
import java.util.Objects;

import app.util.AppHelpers;
import app.ext.FragmentKt;
import app.di3.AppUrls;
import app.ui4.TrackedEvent;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.widget.SnackbarHelper;
import app.util.AndroidUtils;
import kotlinx.coroutines.BuildersKt;

public final class ActionClickListener implements View.OnClickListener {
    // Selects which screen's click behaviour this listener runs.
    public final int type;
    /**
     * The screen the chosen case acts on. Its class must match the type, or the cast in onClick
     * throws ClassCastException. A null target fails the not-null check on click.
     */
    public final Object target;

    public ActionClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Stays null unless case 3 finds a successful deposit result that carries an address.
        String address = null;
        switch (this.type) {
            case 0:
                SubmitEmailBottomSheetFragment submitFragment = (SubmitEmailBottomSheetFragment) this.target;
                int i = SubmitEmailBottomSheetFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(submitFragment, "this$0");
                EditText editText = ((TextInputLayout) submitFragment.findViewCached(com.exbito.app.R.id.otpCodeInput)).getEditText();
                // If the input layout has no EditText, String.valueOf turns the null into the
                // four-character text "null", and that text is what gets verified.
                String code = String.valueOf(editText == null ? null : editText.getText());
                SubmitEmailViewModel viewModel = submitFragment.getViewModel();
                Objects.requireNonNull(viewModel);
                // Verification is requested before the timer is checked, so it goes out even when
                // the timer was never created. In that case the click then throws
                // UninitializedPropertyAccessException.
                viewModel.verifyOtp(code);
                CountDownTimer countDownTimer = submitFragment.countDownTimer;
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("countDownTimer");
                    throw null;
                }
            case 1:
                WelcomeActivity welcomeActivity = (WelcomeActivity) this.target;
                int i2 = WelcomeActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(welcomeActivity, "this$0");
                welcomeActivity.navigateToMain();
                // Logs the event with the current time in the default time zone, written as
                // month-day-year with a 24-hour clock and seconds.
                AppHelpers.emitPair("TimeStamp", new SimpleDateFormat("MM-dd-yyyy HH:mm:ss").format(java.util.Calendar.getInstance().getTime()), TrackedEvent.EnterDoItLaterInWelcomePage);
                return;
            case 2:
                SwapFragment swapFragment = (SwapFragment) this.target;
                int i3 = SwapFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(swapFragment, "this$0");
                // The focused field takes the other field's text. With the destination focused,
                // the amounts are cleared first and the text is copied after. Otherwise the source
                // is filled from the destination and the amounts are cleared afterwards.
                if (((AppCompatEditText) swapFragment.findCachedView(com.exbito.app.R.id.input_dest_amount)).hasFocus()) {
                    swapFragment.getViewModel().clearAmounts();
                    ((AppCompatEditText) swapFragment.findCachedView(com.exbito.app.R.id.input_dest_amount)).setText(((AppCompatEditText) swapFragment.findCachedView(com.exbito.app.R.id.input_source_amount)).getText());
                } else if (((AppCompatEditText) swapFragment.findCachedView(com.exbito.app.R.id.input_source_amount)).hasFocus()) {
                    ((AppCompatEditText) swapFragment.findCachedView(com.exbito.app.R.id.input_source_amount)).setText(((AppCompatEditText) swapFragment.findCachedView(com.exbito.app.R.id.input_dest_amount)).getText());
                    swapFragment.getViewModel().clearAmounts();
                } else {
                    ((AppCompatEditText) swapFragment.findCachedView(com.exbito.app.R.id.input_source_amount)).requestFocus();
                    ((AppCompatEditText) swapFragment.findCachedView(com.exbito.app.R.id.input_source_amount)).setText(((AppCompatEditText) swapFragment.findCachedView(com.exbito.app.R.id.input_dest_amount)).getText());
                    // With neither field focused, the source field is given focus before it is
                    // filled, so the result matches the source-focused case.
                    swapFragment.getViewModel().clearAmounts();
                }
                // Runs after every branch, so updateSeekBar sees the amounts as just set.
                // requireView throws IllegalStateException if the fragment has no view.
                View requireView = swapFragment.requireView();
                Intrinsics.checkNotNullExpressionValue(requireView, "requireView()");
                swapFragment.updateSeekBar(requireView);
                return;
            case 3:
                DepositFragment depositFragment = (DepositFragment) this.target;
                int i4 = DepositFragment.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(depositFragment, "this$0");
                Object value = depositFragment.getViewModel().depositInfo.getValue();
                // Any value that is not an ApiResult.Success leaves address null, and the click
                // then does nothing.
                ApiResult.Success success = value instanceof ApiResult.Success ? (ApiResult.Success) value : null;
                if (success != null) {
                    DepositInfo depositInfo = (DepositInfo) success.getResponse();
                    address = depositInfo != null ? depositInfo.getAddress() : null;
                }
                // A null or blank address, for example one made only of spaces, skips both the
                // copying and the snackbar.
                if (!(address == null || StringsKt.isBlank(address))) {
                    FragmentActivity activity = depositFragment.getActivity();
                    // Without an attached activity nothing is copied, yet the snackbar below is
                    // still shown.
                    if (activity != null) {
                        Intrinsics.checkNotNull(address);
                        AndroidUtils.copyToClipboard(activity, "address", address);
                    }
                    View rootView = depositFragment.requireView();
                    Intrinsics.checkNotNullExpressionValue(rootView, "requireView()");
                    SnackbarHelper.showSnackbar(rootView, com.exbito.app.R.string.copied_to_clipboard);
                    return;
                }
                return;
            case 4:
                WithdrawLimitationDialogFragment limitationFragment = (WithdrawLimitationDialogFragment) this.target;
                int i5 = WithdrawLimitationDialogFragment.REQUEST_CODE_DEFAULT;
                Intrinsics.checkNotNullParameter(limitationFragment, "this$0");
                // The fee page opens before the dialog closes. confirmed is set to true even
                // when there is no dialog.
                FragmentKt.openCustomTabFromFragment(limitationFragment, AppUrls.feesPath);
                Dialog dialog = limitationFragment.getDialog();
                if (dialog != null) {
                    dialog.dismiss();
                }
                limitationFragment.getViewModel().getConfirmed().setValue(Boolean.TRUE);
                return;
            // Every type other than 0 to 4 lands here, so the target must then be a
            // BankAccountBottomSheetFragment.
            default:
                BankAccountBottomSheetFragment bankAccountFragment = (BankAccountBottomSheetFragment) this.target;
                int i6 = BankAccountBottomSheetFragment.defaultStyle;
                Intrinsics.checkNotNullParameter(bankAccountFragment, "this$0");
                Dialog bankAccountDialog = bankAccountFragment.getDialog();
                // With no dialog attached there is nothing to dismiss, and the click is ignored.
                if (bankAccountDialog != null) {
                    bankAccountDialog.dismiss();
                    return;
                }
                return;
        }
    }
}
