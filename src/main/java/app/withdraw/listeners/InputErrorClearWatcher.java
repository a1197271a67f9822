package app.withdraw.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import app.databinding.WithdrawFormBindingBase;

/** Clears the field error as soon as non-blank text is entered in the amount field. */
public final class InputErrorClearWatcher implements TextWatcher {
  public final WithdrawFormBindingBase owner;

  public InputErrorClearWatcher(WithdrawFormBindingBase owner) {
    this.owner = owner;
  }

  @Override public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    /* Required override no-op */
  }

  @Override public final void onTextChanged(CharSequence s, int start, int before, int count) {
    /* Required override no-op */
  }

  @Override public final void afterTextChanged(Editable editable) {
    // A null or empty editable leaves the error in place, and so does any text for which kotlin.text.StringsKt.y0
    // is true. This watcher never sets an error.
    if (!(editable == null || editable.length() == 0) && !kotlin.text.StringsKt.isBlank(editable)) {
      owner.amountInput.setError(null);
    }
  }
}
