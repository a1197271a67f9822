/*
 * Callback contract through which a balance detail fragment is handed to a listener.
 */
package app.balance;

import io.nordadex.stadroid.wallet.presentation.balance.BalanceDetailFragment;

public interface BalanceDetailFragmentListener {
    void onBalanceDetailAction(BalanceDetailFragment balanceDetailFragment);
}
