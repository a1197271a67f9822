package app.giftcard;

import androidx.activity.s_2;

import io.nordadex.stadroid.more.giftcard.presentation.redeem.RedeemGiftCardFragment;
import io.nordadex.stadroid.more.giftcard.presentation.redeem.RedeemGiftCardViewModel;

import extensions.AndroidUtils;

import types.Unit;

import functions.Function1;

import lambdas.Lambda;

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
        // The code request is launched only when the gift card number validates. The OTP views are
        // updated with false in either case.
        if (fragment.validateGiftCardNumber()) {
            RedeemGiftCardViewModel viewModel = fragment.getViewModel();
            s_2.O(AndroidUtils.scopeOf(viewModel), null, null, new RequestCodeFlow(viewModel, null), 3);
        }
        RedeemGiftCardFragment.updateOtpViews(fragment, false);
        return Unit.INSTANCE;
    }

}
