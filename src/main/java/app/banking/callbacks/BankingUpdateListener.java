/*
 * Declares a one-method callback that receives an AddBankAccountFragment.
 */
package app.banking.callbacks;

import io.nordadex.stadroid.profile.banking.presentation.AddBankAccountFragment;

public interface BankingUpdateListener {
    void onBankingUpdated(AddBankAccountFragment fragment);
}
