package withdraw;

import io.nordadex.stadroid.wallet.presentation.fiat.withdraw.WithdrawFiatFragment;

/**
 * Hilt_WithdrawFiatFragment casts its fragment component to this and calls it once on attach.
 */
public interface WithdrawFiatFragment_GeneratedInjector {
  void injectWithdrawFiatFragment(WithdrawFiatFragment fragment);
}
