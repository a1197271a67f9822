/*
 * Callback contract taking the withdraw confirmation bottom sheet for an implementer to act on.
 */
package app.withdraw;

import io.nordadex.stadroid.wallet.presentation.fiat.withdraw.WithdrawConfirmationBottomSheet;

public interface WithdrawConfirmationListener {

    public void onWithdrawConfirmed(WithdrawConfirmationBottomSheet fragment);
}
