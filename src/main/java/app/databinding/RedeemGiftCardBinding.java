/*
 * Declares a layout's redeem button, code input and divider, a RedeemGiftCardViewModel slot set
 * through a subclass, and a static inflate helper; the superclass gets 2 observable slots.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import io.nordadex.stadroid.more.giftcard.presentation.redeem.RedeemGiftCardViewModel;
import io.nordadex.stadroid.ui.widget.TextInputLayout;

public abstract class RedeemGiftCardBinding extends ViewDataBinding {
  public RedeemGiftCardBinding(Object _bindingComponent, View _root,
      MaterialButton buttonRedeem, TextInputLayout inputCode, View divider) {
    super(_bindingComponent, _root, 2);
    this.buttonRedeem = buttonRedeem;
    this.inputCode = inputCode;
    this.divider = divider;
    // Unlike the other fields, this view is found by id in the root's subtree instead of being
    // passed in, so it is null when the layout has no view with that id.
    this.redeemOtpInput = _root.findViewById(com.exbito.app.R.id.redeem_otp_input);
  }

  public RedeemGiftCardViewModel viewModel;

  public abstract void setViewModel(RedeemGiftCardViewModel viewModel);

  public final MaterialButton buttonRedeem;

  public final TextInputLayout inputCode;

  public final View divider;

  public final View redeemOtpInput;

  /**
   * Inflates without a parent, so the caller attaches the returned root itself.
   */
  public static RedeemGiftCardBinding inflate(android.view.LayoutInflater inflater) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.exbito.app.R.layout.fragment_redeem_gift_card, null, false);
  }
}
