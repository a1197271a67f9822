/*
 * Declares one bind hook that receives the full-list banking fragment.
 */
package app.banking.callbacks;

import io.nordadex.stadroid.profile.banking.presentation.BankingFullListFragment;

public interface BankingFullListFragmentCallback {
    void bind(BankingFullListFragment owner);
}
