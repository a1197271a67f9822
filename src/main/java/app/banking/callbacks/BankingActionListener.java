package app.banking.callbacks;

import io.nordadex.stadroid.profile.banking.presentation.AddBankCardFragment;

/**
 * Single callback, handed the add bank card page when it attaches.
 */
public interface BankingActionListener {
    void onSubmitted(AddBankCardFragment fragment);
}
