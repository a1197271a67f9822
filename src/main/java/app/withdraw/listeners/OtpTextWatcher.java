/*
 * Text watcher for one code input. On every change it clears the layout's error, copies the text
 * into the view model's otpCode, and stores in lengthValidRef whether the text is exactly six
 * characters. The result is posted to confirmationState only while enabledRef is true, so two
 * inputs sharing the refs gate each other.
 */
package app.withdraw.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;

import com.exbito.app.R;

import io.nordadex.stadroid.ui.widget.TextInputLayout;
import io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw.ConfirmationFragment;

/**
 * Records whether this input holds six characters and, once the other input is valid too,
 * publishes that result.
 */
public final class OtpTextWatcher implements TextWatcher {
  public final ViewGroup group;

  public final ConfirmationFragment fragment;

  public final kotlin.jvm.internal.Ref.BooleanRef lengthValidRef;

  public final kotlin.jvm.internal.Ref.BooleanRef enabledRef;

  public OtpTextWatcher(ViewGroup group, ConfirmationFragment fragment,
      kotlin.jvm.internal.Ref.BooleanRef lengthValidRef, kotlin.jvm.internal.Ref.BooleanRef enabledRef) {
    this.group = group;
    this.fragment = fragment;
    this.lengthValidRef = lengthValidRef;
    this.enabledRef = enabledRef;
  }

  @Override public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    /* Required override no-op */
  }

  @Override public final void onTextChanged(CharSequence s, int start, int before, int count) {
    TextInputLayout textInputLayout =
        (TextInputLayout) group.findViewById(R.id.confirmation_code);
    if (textInputLayout != null) {
      textInputLayout.setError(null);
    }
    fragment.getWithdrawViewModel().otpCode.setValue(String.valueOf(s));
    // "123456" gives true, while "12345", a seven-character text or null give false.
    boolean valid = s != null && s.length() == 6;
    lengthValidRef.element = valid;
    // When enabledRef is false nothing is posted, and confirmationState keeps whatever value it
    // held.
    if (enabledRef.element) {
      fragment.getWithdrawViewModel().confirmationState.setValue(valid);
    }
  }

  @Override public final void afterTextChanged(Editable s) {
    /* Required override no-op */
  }
}
