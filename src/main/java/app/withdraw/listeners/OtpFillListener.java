package app.withdraw.listeners;

import android.view.ViewGroup;
import android.widget.TextView;

import com.exbito.app.R.ViewIds;

import io.nordadex.stadroid.ui.widget.TextInputLayout;

import nv.m_2;

/** Puts a received code into the confirmation code input. */
public final class OtpFillListener extends aw.k_2 implements zv.l_2 {
  public final ViewGroup otpView;

  public OtpFillListener(ViewGroup otpView) {
    super(1);
    this.otpView = otpView;
  }

  /**
   * The code input is assumed to exist in otpView; only a missing edit text is tolerated.
   */
  @Override public final Object invoke(Object obj) {
    String it = (String) obj;
    TextView editText = ((TextInputLayout) otpView.findViewById(ViewIds.confirmation_code))
        .getEditText();
    if (editText != null) {
      editText.setText(it);
    }
    return m_2.a;
  }
}
