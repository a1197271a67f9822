/*
 * Declares the abstract binding for a filter chip layout: it holds the two buttons, the chip
 * group, the label and the single chip handed in by a generated subclass, plus the
 * TransactionFilterViewModel that the subclass's setAccount stores.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import history.filter.TransactionFilterViewModel;

public abstract class ChipFilterBinding extends ViewDataBinding {

  public static final int DEFAULT_STATE;

  static {
    DEFAULT_STATE = 0;
  }

  /**
   * Written by the subclass's setAccount, which accepts null, and read back through getAccount.
   */
  protected TransactionFilterViewModel mAccount;

  public TransactionFilterViewModel getAccount() {
    return mAccount;
  }

  public final com.google.android.material.button.MaterialButton clearButton;

  public final com.google.android.material.button.MaterialButton selectCryptocurrencyButton;

  public final com.google.android.material.chip.ChipGroup chipGroup;

  public final com.google.android.material.textview.MaterialTextView cryptocurrencyLabel;

  public final com.google.android.material.chip.Chip chip;

  public ChipFilterBinding(@NonNull Object bindingComponent, @NonNull View root,
      com.google.android.material.button.MaterialButton clearButton,
      com.google.android.material.button.MaterialButton selectCryptocurrencyButton,
      com.google.android.material.chip.ChipGroup chipGroup,
      com.google.android.material.textview.MaterialTextView cryptocurrencyLabel,
      com.google.android.material.chip.Chip chip) {
    // The 4 is the number of local field ids a subclass may observe, and it sizes the base class's
    // listener table.
    super(bindingComponent, root, 4);
    this.clearButton = clearButton;
    this.selectCryptocurrencyButton = selectCryptocurrencyButton;
    this.chipGroup = chipGroup;
    this.cryptocurrencyLabel = cryptocurrencyLabel;
    this.chip = chip;
  }

  public abstract void setAccount(@Nullable TransactionFilterViewModel account);
}
