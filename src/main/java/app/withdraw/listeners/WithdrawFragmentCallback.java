/*
 * Declares a single callback that receives the WithdrawFragment through onFragmentAttached.
 */
package app.withdraw.listeners;

import io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw.WithdrawFragment;

public interface WithdrawFragmentCallback {
    void onFragmentAttached(WithdrawFragment fragment);
}
