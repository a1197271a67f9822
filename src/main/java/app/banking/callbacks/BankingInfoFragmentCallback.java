/*
 * Declares one bind hook that receives the banking info fragment.
 */
package app.banking.callbacks;

import io.nordadex.stadroid.profile.banking.presentation.BankingInfoFragment;

public interface BankingInfoFragmentCallback {
    void bind(BankingInfoFragment owner);
}
