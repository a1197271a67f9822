/*
 * Declares the views a generated withdraw-amount binding fills in: the amount input, the max and
 * submit buttons, a checkbox, and the fee, total and balance labels. All of them are fixed once
 * the constructor has run. It also holds a WithdrawViewModel variable, which concrete subclasses
 * set through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw.WithdrawViewModel;

public abstract class FragmentWithdrawAmountBindingBase extends ViewDataBinding {

  public static final int VARIABLE_ID = 0;

  public final TextInputEditText amountInput;

  public final MaterialButton maxButton;

  public final MaterialButton submitButton;

  public final CheckBox checkBox;

  public final MaterialTextView feeLabel;

  public final MaterialTextView totalLabel;

  public final MaterialTextView balanceLabel;

  /**
   * Holds null until a subclass assigns it.
   */
  public WithdrawViewModel viewModel;

  public FragmentWithdrawAmountBindingBase(Object bindingComponent, View root,
      TextInputEditText amountInput, MaterialButton maxButton, MaterialButton submitButton,
      CheckBox checkBox, MaterialTextView feeLabel, MaterialTextView totalLabel,
      MaterialTextView balanceLabel) {
    // Seven is the number of observable slots reserved for subclasses to register view-model
    // fields in.
    super(bindingComponent, root, 7);
    this.amountInput = amountInput;
    this.maxButton = maxButton;
    this.submitButton = submitButton;
    this.checkBox = checkBox;
    this.feeLabel = feeLabel;
    this.totalLabel = totalLabel;
    this.balanceLabel = balanceLabel;
  }

  public abstract void setViewModel(WithdrawViewModel withdrawViewModel);
}
