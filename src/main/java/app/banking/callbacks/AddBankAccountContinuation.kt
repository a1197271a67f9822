package app.banking.callbacks

import androidx.activity.s_2
import app.liveness.postLiveDataValue
import io.nordadex.stadroid.profile.banking.presentation.BankingViewModel
import banking.coroutines.AddBankAccountContinuation

/**
 * Adds a new bank account.
 */
suspend fun BankingViewModel.addBankAccountContinuation(iban: String,
                                                        owner: String,
                                                        fiatSymbol: String) {
    // The result goes into accountPinStatus; unlike adding a card, no Loading state is posted
    // first and searchQuery is left untouched.
    postLiveDataValue(
        s_2.h0(
            bankingUseCase.impl.ioDispatcher,
            AddBankAccountContinuation(
                bankingUseCase.impl,
                iban,
                owner,
                fiatSymbol,
                null,
            )
        ),
        accountPinStatus
    )
}
