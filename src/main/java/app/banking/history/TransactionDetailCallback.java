/*
 * Lets a listener learn that a transaction detail fragment has been shown.
 */
package app.banking.history;

import io.nordadex.stadroid.wallet.presentation.transactions.TransactionDetailFragment;

public interface TransactionDetailCallback {
    void onTransactionDetailShown(TransactionDetailFragment TransactionDetailFragment);
}
