/*
 * Declares one attach method that hands an implementer its WalletFragment.
 */
package app.wallet.ui;

import io.nordadex.stadroid.wallet.presentation.WalletFragment;

public interface WalletFragmentAware {
    void attach(WalletFragment walletFragment);
}
