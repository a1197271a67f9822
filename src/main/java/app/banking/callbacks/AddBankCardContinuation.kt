package app.banking.callbacks

import androidx.activity.s_2
import app.ui.Event
import app.liveness.postLiveDataValue
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.profile.banking.presentation.BankingViewModel
import banking.coroutines.AddBankCardContinuation

/**
 * Adds a new bank card.
 */
suspend fun BankingViewModel.addBankCardContinuation(pan: String,
                                                     holder: String,
                                                     fiatSymbol: String) {
    // The card number is also kept as the search query.
    this.searchQuery = pan
    // Loading is posted first so cardPinStatus observers see it while the add runs; the result
    // later replaces it.
    cardPinStatus.postValue(Event(ApiResult.Loading))
    postLiveDataValue(
        s_2.h0(
            bankingUseCase.impl.ioDispatcher,
            AddBankCardContinuation(
                bankingUseCase.impl,
                pan,
                holder,
                fiatSymbol,
                null,
            )
        ),
        cardPinStatus
    )
}
