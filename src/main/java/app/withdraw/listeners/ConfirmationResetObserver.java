/*
 * Runs on its Unit event to return the confirmation page to its idle state. It first calls the
 * fragment's cancelTimers(). Then, for the two-factor group and after that the e-mail group, it
 * empties the code input, removes its error and sets the group to GONE. Each lookup is
 * null-guarded, so a fragment without a view only has its timers cancelled.
 */
package app.withdraw.listeners;

import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import com.exbito.app.R;

import io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw.ConfirmationFragment;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

/** Cancels the timers and clears, un-errors and hides both code inputs. */
public final class ConfirmationResetObserver extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
  public final ConfirmationFragment fragment;

  public ConfirmationResetObserver(ConfirmationFragment fragment) {
    super(1);
    this.fragment = fragment;
  }

  @Override public final Object invoke(Object obj) {
    Intrinsics.checkNotNullParameter((Unit) obj, "it");
    ConfirmationFragment confirmationFragment = fragment;
    // This is called before any view lookup, so it runs even when getView() returns null.
    confirmationFragment.cancelTimers();
    View totpRootView = confirmationFragment.getView();
    View twoFactorCodeView = totpRootView;
    if (twoFactorCodeView != null) {
      twoFactorCodeView = twoFactorCodeView.findViewById(R.id.two_factor_code);
    } else {
      twoFactorCodeView = null;
    }
    ViewGroup totpGroup = twoFactorCodeView instanceof ViewGroup ? (ViewGroup) twoFactorCodeView : null;
    View emailRootView = confirmationFragment.getView();
    View emailOtpInputView = emailRootView;
    if (emailOtpInputView != null) {
      emailOtpInputView = emailOtpInputView.findViewById(R.id.email_otp_input);
    } else {
      emailOtpInputView = null;
    }
    ViewGroup emailOtpGroup = emailOtpInputView instanceof ViewGroup ? (ViewGroup) emailOtpInputView : null;
    if (totpGroup != null) {
      // The custom layout class is assigned to Material's TextInputLayout type, which compiles
      // only because it is a subtype of that class.
      TextInputLayout totpLayout = (io.nordadex.stadroid.ui.widget.TextInputLayout) totpGroup.findViewById(R.id.confirmation_code);
      if (totpLayout != null) {
        EditText editText = totpLayout.getEditText();
        if (editText != null) {
          Editable text = editText.getText();
          if (text != null) {
            // Clearing the Editable fires the input's TextWatchers. The OtpTextWatcher added by
            // ConfirmationObserver therefore sees empty text, sets its length flag false and may
            // post false to confirmationState.
            text.clear();
          }
        }
      }
    }
    io.nordadex.stadroid.ui.widget.TextInputLayout totpErrorLayout;
    if (totpGroup != null) {
      totpErrorLayout = (io.nordadex.stadroid.ui.widget.TextInputLayout) totpGroup.findViewById(R.id.confirmation_code);
    } else {
      totpErrorLayout = null;
    }
    if (totpErrorLayout != null) {
      // This runs after the clear, so the layout ends with no error whatever the watchers did
      // during the clear.
      totpErrorLayout.setError(null);
    }
    if (totpGroup != null) {
      // GONE removes the group from layout as well as hiding it.
      totpGroup.setVisibility(View.GONE);
    }
    if (emailOtpGroup != null) {
      TextInputLayout emailLayout = (io.nordadex.stadroid.ui.widget.TextInputLayout) emailOtpGroup.findViewById(R.id.confirmation_code);
      if (emailLayout != null) {
        EditText editText = emailLayout.getEditText();
        if (editText != null) {
          Editable text = editText.getText();
          if (text != null) {
            text.clear();
          }
        }
      }
    }
    io.nordadex.stadroid.ui.widget.TextInputLayout emailErrorLayout;
    if (emailOtpGroup != null) {
      emailErrorLayout = (io.nordadex.stadroid.ui.widget.TextInputLayout) emailOtpGroup.findViewById(R.id.confirmation_code);
    } else {
      emailErrorLayout = null;
    }
    if (emailErrorLayout != null) {
      emailErrorLayout.setError(null);
    }
    if (emailOtpGroup != null) {
      emailOtpGroup.setVisibility(View.GONE);
    }
    return Unit.INSTANCE;
  }
}
