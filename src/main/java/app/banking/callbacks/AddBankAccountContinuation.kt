/*
 * Runs the add-bank-account request on the use case's IO dispatcher with the given IBAN, owner and
 * fiat symbol, then posts its result to accountPinStatus.
 */
package app.banking.callbacks

import kotlinx.coroutines.withContext
import livedata.postLiveDataValue
import io.nordadex.stadroid.profile.banking.presentation.BankingViewModel
import banking.coroutines.addBankAccountRequest

/**
 * Adds a new bank account.
 */
suspend fun BankingViewModel.addBankAccountContinuation(iban: String,
                                                        owner: String,
                                                        fiatSymbol: String) {
    // withContext suspends until the request returns, so posting happens only after it has
    // completed.
    withContext(bankingUseCase.impl.ioDispatcher) {
            addBankAccountRequest(
                bankingUseCase.impl.remoteDataSource,
                iban,
                owner,
                fiatSymbol,
            )
    }.postLiveDataValue(accountPinStatus)
}
