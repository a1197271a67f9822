/*
 * Callback that writes a code string into the confirmation_code input of the group given at
 * construction. SendCodeClickListener hands it to the SMS retriever.
 */
package app.withdraw.listeners;

import android.view.ViewGroup;
import android.widget.TextView;

import com.exbito.app.R;

import io.nordadex.stadroid.ui.widget.TextInputLayout;

import kotlin.Unit;

/** Puts a received code into the confirmation code input. */
public final class OtpFillListener extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
  public final ViewGroup otpView;

  public OtpFillListener(ViewGroup otpView) {
    super(1);
    this.otpView = otpView;
  }

  @Override public final Object invoke(Object obj) {
    String it = (String) obj;
    TextView editText = ((TextInputLayout) otpView.findViewById(R.id.confirmation_code))
        .getEditText();
    if (editText != null) {
      // Setting the text fires that input's TextWatchers, just as typing would.
      editText.setText(it);
    }
    return Unit.INSTANCE;
  }
}
