/*
 * Records the PAN as searchQuery and signals loading on cardPinStatus. It then runs the add-card
 * request on the IO dispatcher and posts the result to cardPinStatus.
 */
package app.banking.callbacks

import kotlinx.coroutines.withContext
import app.ui.Event
import livedata.postLiveDataValue
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.profile.banking.presentation.BankingViewModel
import banking.coroutines.addBankCardRequest

/**
 * Adds a new bank card.
 */
suspend fun BankingViewModel.addBankCardContinuation(pan: String,
                                                     holder: String,
                                                     fiatSymbol: String) {
    this.searchQuery = pan
    // Loading is posted before the request starts, so observers see the pending state while the IO
    // work runs.
    cardPinStatus.postValue(Event(ApiResult.Loading))
    withContext(bankingUseCase.impl.ioDispatcher) {
            addBankCardRequest(
                bankingUseCase.impl.remoteDataSource,
                pan,
                holder,
                fiatSymbol,
            )
    }.postLiveDataValue(cardPinStatus)
}
