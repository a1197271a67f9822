/*
 * Declares the abstract binding for a referral transaction row: it keeps the amount, fee and date
 * text views, and the transaction and currency values that a generated subclass sets through the
 * two abstract setters.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.nordadex.stadroid.profile.data.model.ReferralTransaction;
import io.nordadex.stadroid.wallet.data.model.Currency;

public abstract class ReferralTransactionBinding extends ViewDataBinding {

  public static final int DEFAULT_STATE;

  static {
    DEFAULT_STATE = 0;
  }

  public ReferralTransaction transaction;

  public Currency currency;

  public final com.google.android.material.textview.MaterialTextView amountText;

  public final com.google.android.material.textview.MaterialTextView feeText;

  public final com.google.android.material.textview.MaterialTextView dateText;

  public ReferralTransactionBinding(@NonNull Object bindingComponent, @NonNull View root,
      com.google.android.material.textview.MaterialTextView amountText,
      com.google.android.material.textview.MaterialTextView feeText,
      com.google.android.material.textview.MaterialTextView dateText) {
    // A local field count of 0 means this layout observes no LiveData or observable fields, so
    // updates come through the setters.
    super(bindingComponent, root, 0);
    this.amountText = amountText;
    this.feeText = feeText;
    this.dateText = dateText;
  }

  public abstract void setTransaction(@Nullable ReferralTransaction transaction);

  public abstract void setCurrency(@Nullable Currency currency);
}
