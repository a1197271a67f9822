/*
 * Declares a single callback that receives the fiat withdraw fragment instance.
 */
package app.withdraw;

import io.nordadex.stadroid.wallet.presentation.fiat.withdraw.WithdrawFiatFragment;

public interface WithdrawFragmentReceiver {
    void onFragmentReady(WithdrawFiatFragment fragment);
}
