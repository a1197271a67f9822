/*
 * Loads one banking transaction into the view model: bankingTransactionResult gets Loading, and
 * then the result of fetching this id on the repository's io dispatcher.
 */
package app.banking.history

import app.wallet.repository.BankingTransactionFetch
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.wallet.presentation.transactions.TransactionDetailViewModel
import kotlinx.coroutines.withContext

class TransactionLoader(
    private val model: TransactionDetailViewModel,
    private val transactionId: Long
) {
    suspend fun load() {
        model.bankingTransactionResult.postValue(ApiResult.Loading)
        val bankingTransactionResult = withContext(
            model.transactionUseCase.repository.ioDispatcher) {
            BankingTransactionFetch(model.transactionUseCase.repository, transactionId)()
        }
        // The result is posted as returned, with no check of whether it succeeded.
        model.bankingTransactionResult.postValue(bankingTransactionResult)
    }
}
