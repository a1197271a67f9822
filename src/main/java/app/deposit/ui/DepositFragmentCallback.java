/*
 * Callback that hands an OnlineDepositFiatFragment to whoever implements onFragmentReady.
 */
package app.deposit.ui;

import io.nordadex.stadroid.wallet.presentation.fiat.deposit.OnlineDepositFiatFragment;

public interface DepositFragmentCallback {
    void onFragmentReady(OnlineDepositFiatFragment onlineDepositFiatFragment);
}
