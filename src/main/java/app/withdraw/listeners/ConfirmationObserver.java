/*
 * Runs when its Unit event fires and sets up the confirmation page. It finds the two-factor and
 * e-mail groups in the fragment's current view and observes twoFactorState and emailState on the
 * view model. It attaches a text watcher to each code input and arms fragment.resendTimer from the
 * quote token's expiry. Two BooleanRefs are created per call and shared by both watchers, so the
 * length result of one input can gate what the other publishes.
 */
package app.withdraw.listeners;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.observers.UiStateObserver;

import com.exbito.app.R;
import com.exbito.app.R;

import io.nordadex.stadroid.ui.widget.OtpTextInputEditText;
import io.nordadex.stadroid.wallet.data.model.WithdrawQuote;
import io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw.ConfirmationFragment;

import java.util.Date;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

/**
 * Wires up the two-factor and e-mail code inputs and starts a timer that runs until the quote
 * token expires.
 */
public final class ConfirmationObserver extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
  public final ConfirmationFragment fragment;

  public ConfirmationObserver(ConfirmationFragment fragment) {
    super(1);
    this.fragment = fragment;
  }

  @Override public final Object invoke(Object obj) {
    Intrinsics.checkNotNullParameter((Unit) obj, "it");
    ConfirmationFragment confirmationFragment = fragment;
    // Both flags start false. OtpTextWatcher gets them as (sixDigitValid, digitLengthValid) and
    // ConfirmationCodeWatcher gets them in the reverse order, so the two watchers hold the same
    // pair of refs from opposite sides.
    kotlin.jvm.internal.Ref.BooleanRef sixDigitValid = new kotlin.jvm.internal.Ref.BooleanRef();
    kotlin.jvm.internal.Ref.BooleanRef digitLengthValid = new kotlin.jvm.internal.Ref.BooleanRef();
    // getView() returns null when the fragment has no view. The null branches then leave both
    // groups null, and every later step that needs a group is skipped.
    View totpRootView = confirmationFragment.getView();
    String otpTokenEmail = null;
    View twoFactorCodeView = totpRootView;
    if (twoFactorCodeView != null) {
      twoFactorCodeView = twoFactorCodeView.findViewById(R.id.two_factor_code);
    } else {
      twoFactorCodeView = null;
    }
    ViewGroup totpView = twoFactorCodeView instanceof ViewGroup ? (ViewGroup) twoFactorCodeView : null;
    View emailRootView = confirmationFragment.getView();
    View emailOtpInputView = emailRootView;
    if (emailOtpInputView != null) {
      emailOtpInputView = emailOtpInputView.findViewById(R.id.email_otp_input);
    } else {
      emailOtpInputView = null;
    }
    ViewGroup emailView = emailOtpInputView instanceof ViewGroup ? (ViewGroup) emailOtpInputView : null;
    confirmationFragment.getWithdrawViewModel().refresh();
    confirmationFragment.getWithdrawViewModel().twoFactorState.observe(
        confirmationFragment.getViewLifecycleOwner(),
        new UiStateObserver(totpView, confirmationFragment, 3));
    OtpTextInputEditText totpTextInput;
    TextView textView;
    EditText totpInput;
    io.nordadex.stadroid.ui.widget.TextInputLayout textInputLayout;
    if (totpView != null) {
      textInputLayout = (io.nordadex.stadroid.ui.widget.TextInputLayout) totpView.findViewById(R.id.confirmation_code);
    } else {
      textInputLayout = null;
    }
    if (textInputLayout != null) {
      totpInput = textInputLayout.getEditText();
    } else {
      totpInput = null;
    }
    // Only an OtpTextInputEditText gets the watcher. Any other EditText, or a missing layout,
    // leaves the two-factor input unwatched.
    totpTextInput = totpInput instanceof OtpTextInputEditText ? (OtpTextInputEditText) totpInput : null;
    if (totpTextInput != null) {
      textView = totpTextInput;
      textView.addTextChangedListener(new OtpTextWatcher(totpView, confirmationFragment, sixDigitValid, digitLengthValid));
    }
    if (emailView != null) {
      // The e-mail group reuses the confirmation_code id, so a search inside emailView finds its
      // own layout and not the two-factor one.
      textInputLayout = (io.nordadex.stadroid.ui.widget.TextInputLayout) emailView.findViewById(R.id.confirmation_code);
    } else {
      textInputLayout = null;
    }
    if (textInputLayout != null) {
      textInputLayout.setHint(confirmationFragment.getString(R.string.email_confirmation_code));
    }
    confirmationFragment.showOtpOptions(emailView, "email", true);
    // The layout is found again after showOtpOptions runs, so the e-mail watcher is attached only
    // after the hint is set and the options are shown.
    if (emailView != null) {
      textInputLayout = (io.nordadex.stadroid.ui.widget.TextInputLayout) emailView.findViewById(R.id.confirmation_code);
    } else {
      textInputLayout = null;
    }
    if (textInputLayout != null) {
      totpInput = textInputLayout.getEditText();
    } else {
      totpInput = null;
    }
    totpTextInput = totpInput instanceof OtpTextInputEditText ? (OtpTextInputEditText) totpInput : null;
    if (totpTextInput != null) {
      textView = totpTextInput;
      textView.addTextChangedListener(new ConfirmationCodeWatcher(emailView, confirmationFragment, digitLengthValid, sixDigitValid));
    }
    confirmationFragment.getWithdrawViewModel().emailState.observe(
        confirmationFragment.getViewLifecycleOwner(),
        new app.ui.EventObserver<>(new ConfirmationResultHandler(confirmationFragment, totpView, emailView)));
    // otpTokenEmail stays null when there is no quote or no token. In that case no timer is
    // started and resendTimer keeps its old value.
    WithdrawQuote withdrawQuote = confirmationFragment.getWithdrawViewModel().quote.getValue();
    if (withdrawQuote != null) {
      otpTokenEmail = withdrawQuote.getQuoteToken();
    }
    if (otpTokenEmail != null) {
      Date otpExpiry = new com.auth0.android.jwt.JWT(otpTokenEmail).getExpiresAt();
      // This is the number of milliseconds until the token's exp claim, or 300 * 1000 = 300000 ms
      // when the token has none. An exp 90 s ahead gives 90000, and an exp already passed gives a
      // negative number, which is passed on unchanged.
      long otpExpireTime = otpExpiry != null ? otpExpiry.getTime() - new Date().getTime() : 300L * 1000;
      // ResendCountdownTimer uses this one value as both duration and tick interval, so it
      // finishes once after that time. start() returns the timer itself, and that timer is stored
      // on the fragment.
      confirmationFragment.resendTimer = new ResendCountdownTimer(otpExpireTime, confirmationFragment).start();
    }
    return Unit.INSTANCE;
  }
}
