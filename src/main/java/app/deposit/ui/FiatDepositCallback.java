/*
 * Single-method callback contract that receives the FiatDepositFragment it concerns.
 */
package app.deposit.ui;

import io.nordadex.stadroid.wallet.presentation.fiat.deposit.FiatDepositFragment;

public interface FiatDepositCallback {
    void onDeposit(FiatDepositFragment fragment);
}
