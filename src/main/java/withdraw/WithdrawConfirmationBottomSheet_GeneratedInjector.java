package withdraw;

import io.nordadex.stadroid.wallet.presentation.fiat.withdraw.WithdrawConfirmationBottomSheet;

/**
 * Hilt_WithdrawConfirmationBottomSheet casts its fragment component to this and calls it once on attach.
 */
public interface WithdrawConfirmationBottomSheet_GeneratedInjector {
  void injectWithdrawConfirmationBottomSheet(WithdrawConfirmationBottomSheet fragment);
}
