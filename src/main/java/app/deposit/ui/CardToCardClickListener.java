/*
 * A single click listener used by two screens and chosen by kind. Kind 0 resets the user settings
 * on the card-to-card fragment's view model, and any other value dismisses a withdrawal
 * confirmation bottom sheet.
 */
package app.deposit.ui;

import android.view.View;

import androidx.fragment.app.Fragment;

import io.nordadex.stadroid.wallet.presentation.fiat.deposit.CardToCardFragment;
import io.nordadex.stadroid.wallet.presentation.fiat.withdraw.WithdrawConfirmationBottomSheet;

import kotlin.jvm.internal.Intrinsics;

public final class CardToCardClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Its type must match kind, because onClick casts it to CardToCardFragment for 0 and to
     * WithdrawConfirmationBottomSheet otherwise; a mismatch throws ClassCastException on click.
     */
    public final Fragment fragment;

    public CardToCardClickListener(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Fragment fragment = this.fragment;
        // The default branch takes every kind other than 0, not only 1.
        switch (kind) {
            case 0:
                CardToCardFragment cardToCardFragment = (CardToCardFragment) fragment;
                int hasIcon = CardToCardFragment.HasIcon;
                Intrinsics.checkNotNullParameter(cardToCardFragment, "this$0");
                cardToCardFragment.getViewModel().resetUserSettings();
                return;
            default:
                WithdrawConfirmationBottomSheet withdrawConfirmationBottomSheet = (WithdrawConfirmationBottomSheet) fragment;
                int defaultStyle = WithdrawConfirmationBottomSheet.defaultStyle;
                Intrinsics.checkNotNullParameter(withdrawConfirmationBottomSheet, "this$0");
                withdrawConfirmationBottomSheet.dismiss();
                return;
        }
    }
}
