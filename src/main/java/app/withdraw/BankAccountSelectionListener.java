package app.withdraw;

import io.nordadex.stadroid.wallet.presentation.fiat.withdraw.BankAccountBottomSheetFragment;

/**
 * Callback handed the bank account sheet when an account is selected.
 */
public interface BankAccountSelectionListener {

    public void onBankAccountSelected(final BankAccountBottomSheetFragment fragment);
}
