package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import history.filter.TransactionFilterViewModel;

/**
 * Holds the filter sheet's views and its account model; the concrete subclass supplies setAccount
 * and the binding logic.
 */
public abstract class ChipFilterBinding extends ViewDataBinding {

  public static final int DEFAULT_STATE;

  static {
    DEFAULT_STATE = 0;
  }

  public TransactionFilterViewModel account;

  public final com.google.android.material.button.MaterialButton resetButton;

  public final com.google.android.material.button.MaterialButton applyButton;

  public final com.google.android.material.chip.ChipGroup chipGroup;

  public final com.google.android.material.textview.MaterialTextView titleText;

  public final com.google.android.material.chip.Chip chip;

  public ChipFilterBinding(@NonNull Object bindingComponent, @NonNull View root,
      com.google.android.material.button.MaterialButton resetButton,
      com.google.android.material.button.MaterialButton applyButton,
      com.google.android.material.chip.ChipGroup chipGroup,
      com.google.android.material.textview.MaterialTextView titleText,
      com.google.android.material.chip.Chip chip) {
    // The 4 sizes the table of observable local fields, so any observable registered by a subclass
    // must use a local id from 0 to 3.
    super(bindingComponent, root, 4);
    this.resetButton = resetButton;
    this.applyButton = applyButton;
    this.chipGroup = chipGroup;
    this.titleText = titleText;
    this.chip = chip;
  }

  public abstract void setAccount(@Nullable TransactionFilterViewModel account);
}
