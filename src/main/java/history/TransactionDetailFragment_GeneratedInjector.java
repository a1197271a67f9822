package history;

import io.nordadex.stadroid.wallet.presentation.transactions.TransactionDetailFragment;

/**
 * Hilt_TransactionDetailFragment casts its fragment component to this and calls it once on attach.
 */
public interface TransactionDetailFragment_GeneratedInjector {
  void injectTransactionDetailFragment(TransactionDetailFragment fragment);
}
