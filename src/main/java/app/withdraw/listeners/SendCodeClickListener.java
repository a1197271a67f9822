/*
 * Click handler for a send-code button tied to one code group and one factor. It reveals the
 * group's confirmation_code layout and hides the clicked button. It contacts the view model only
 * when smsEnabled is true. For the "sms" factor it first starts the fragment's SmsListener with an
 * OtpFillListener, which fills the same group's input.
 */
package app.withdraw.listeners;

import android.view.View;
import android.view.ViewGroup;

import com.exbito.app.R;

import io.nordadex.stadroid.ui.widget.TextInputLayout;
import io.nordadex.stadroid.util.SmsListener;
import io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw.ConfirmationFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows the code input and hides the clicked button; when enabled, starts listening for an SMS
 * (for the "sms" factor) and requests a code for the factor.
 */
public final class SendCodeClickListener implements View.OnClickListener {
  public final ViewGroup otpView;

  public final boolean smsEnabled;

  public final String factor;

  public final ConfirmationFragment fragment;

  public SendCodeClickListener(ViewGroup otpView, boolean smsEnabled, String factor,
      ConfirmationFragment fragment) {
    this.otpView = otpView;
    this.smsEnabled = smsEnabled;
    this.factor = factor;
    this.fragment = fragment;
  }

  @Override public final void onClick(View view) {
    ViewGroup otpView = this.otpView;
    boolean smsEnabled = this.smsEnabled;
    String factor = this.factor;
    ConfirmationFragment fragment = this.fragment;
    // These are Kotlin checks on the captured values; a null factor or fragment throws before any
    // view changes.
    Intrinsics.checkNotNullParameter(factor, "$factor");
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    TextInputLayout maxLabel = (TextInputLayout) otpView.findViewById(R.id.confirmation_code);
    View maxLabelView = maxLabel;
    if (maxLabelView != null) {
      maxLabelView.setVisibility(View.VISIBLE);
    }
    Intrinsics.checkNotNullExpressionValue(view, "it");
    // The clicked view itself is hidden, so the button cannot be pressed again until something
    // shows it.
    view.setVisibility(View.GONE);
    if (smsEnabled) {
      if (Intrinsics.areEqual(factor, "sms")) {
        SmsListener smsListener = fragment.smsListener;
        if (smsListener != null) {
          smsListener.startSmsRetriever(fragment.requireContext(), new OtpFillListener(otpView));
        } else {
          // A null smsListener means the fragment's lateinit field was never set. This call always
          // throws, so the throw null after it is never reached and no code is requested.
          Intrinsics.throwUninitializedPropertyAccessException("smsListener");
          throw null;
        }
      }
      // This runs for every factor once smsEnabled is true, and after the SMS retriever is started
      // when the factor is "sms".
      fragment.getWithdrawViewModel().requestCode(factor);
    }
  }
}
