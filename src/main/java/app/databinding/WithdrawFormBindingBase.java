/*
 * Holds the withdraw form's views, from the balance and fee texts to the amount and address inputs
 * and the max checkbox, together with the WithdrawViewModel they are bound to. A concrete class
 * supplies every view through the constructor and implements setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import io.nordadex.stadroid.ui.widget.TextInputLayout;
import io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw.WithdrawViewModel;

public abstract class WithdrawFormBindingBase extends ViewDataBinding {
  public static final int DEFAULT;

  /**
   * Public and not final, so the model can be replaced after construction through setViewModel.
   */
  public WithdrawViewModel viewModel;

  public final TextView balanceText;

  public final TextView availableText;

  public final CheckBox maxCheckBox;

  public final Group detailsGroup;

  public final TextInputLayout amountInput;

  public final MaterialTextView hintText;

  public final TextView symbolText;

  public final TextView minText;

  public final TextView feeText;

  public final EditText addressInput;

  public final TextView maxText;

  static {
    DEFAULT = 0;
  }

  public WithdrawFormBindingBase(Object _bindingComponent, View _root,
      TextView balanceText, TextView availableText, CheckBox maxCheckBox, Group detailsGroup,
      TextInputLayout amountInput, MaterialTextView hintText, TextView symbolText, TextView minText,
      TextView feeText, EditText addressInput, TextView maxText) {
    // 6 is the number of observable local fields ViewDataBinding reserves for this layout.
    super(_bindingComponent, _root, 6);
    this.balanceText = balanceText;
    this.availableText = availableText;
    this.maxCheckBox = maxCheckBox;
    this.detailsGroup = detailsGroup;
    this.amountInput = amountInput;
    this.hintText = hintText;
    this.symbolText = symbolText;
    this.minText = minText;
    this.feeText = feeText;
    this.addressInput = addressInput;
    this.maxText = maxText;
  }

  public abstract void setViewModel(WithdrawViewModel viewModel);
}
