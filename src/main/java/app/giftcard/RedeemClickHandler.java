/*
 * Click callback on the redeem gift card screen that asks the view model for a code when the gift
 * card number passes validation.
 */
package app.giftcard;

import io.nordadex.stadroid.more.giftcard.presentation.redeem.RedeemGiftCardFragment;
import io.nordadex.stadroid.more.giftcard.presentation.redeem.RedeemGiftCardViewModel;


import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final public class RedeemClickHandler extends Lambda implements Function1 {

    final public RedeemGiftCardFragment fragment;

    public RedeemClickHandler(RedeemGiftCardFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object o) {
        ((Number) o).intValue();
        int flag = RedeemGiftCardFragment.DEFAULT_FLAG;
        // An invalid number skips the code request, but the OTP views below are still updated.
        if (fragment.validateGiftCardNumber()) {
            RedeemGiftCardViewModel viewModel = fragment.getViewModel();
            viewModel.requestCode();
        }
        // Updates the OTP views with false whether or not a code was requested.
        RedeemGiftCardFragment.updateOtpViews(fragment, false);
        return Unit.INSTANCE;
    }

}
