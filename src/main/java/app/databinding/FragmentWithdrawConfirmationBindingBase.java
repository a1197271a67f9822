/*
 * Abstract binding base for a withdrawal confirmation layout. It keeps six text views and the root
 * ConstraintLayout as fields, along with the viewModel variable, whose setter subclasses supply.
 * The super call reserves 6 observable slots for subclass registrations.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw.WithdrawViewModel;

public abstract class FragmentWithdrawConfirmationBindingBase extends ViewDataBinding {
  public static final int LAYOUT_INDEX = 0;
  public final TextView titleText;
  public final TextView subtitleText;
  public final TextView addressText;
  public final TextView amountText;
  public final ConstraintLayout rootLayout;
  public final TextView memoText;
  public final TextView networkText;
  public WithdrawViewModel viewModel;
  public FragmentWithdrawConfirmationBindingBase(Object bindingComponent, View root, TextView titleText,
      TextView subtitleText, TextView addressText, TextView amountText, ConstraintLayout rootLayout,
      TextView memoText, TextView networkText) {
    // Six of the seven view arguments share the TextView type, so their order must match the
    // parameters exactly.
    super(bindingComponent, root, 6);
    this.titleText=titleText;
    this.subtitleText=subtitleText;
    this.addressText=addressText;
    this.amountText=amountText;
    this.rootLayout=rootLayout;
    this.memoText=memoText;
    this.networkText=networkText;
  }
  /**
   * Writing the public viewModel field directly bypasses whatever the subclass setter does.
   */
  public abstract void setViewModel(WithdrawViewModel viewModel);
}
