/*
 * Callback that hands a BankingDepositFiatFragment to whoever implements onBankingFragment.
 */
package app.deposit.ui;

import io.nordadex.stadroid.wallet.presentation.fiat.deposit.BankingDepositFiatFragment;

public interface BankingDepositCallback {
    void onBankingFragment(BankingDepositFiatFragment bankingDepositFiatFragment);
}
