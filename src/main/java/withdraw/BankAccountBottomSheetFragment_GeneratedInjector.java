package withdraw;

import io.nordadex.stadroid.wallet.presentation.fiat.withdraw.BankAccountBottomSheetFragment;

/**
 * Hilt_BankAccountBottomSheetFragment casts its fragment component to this and calls it once on attach.
 */
public interface BankAccountBottomSheetFragment_GeneratedInjector {
  void injectBankAccountBottomSheetFragment(BankAccountBottomSheetFragment fragment);
}
