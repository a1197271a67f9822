/*
 * Two paged fetches, one for bank accounts and one for bank cards, each run on the repository's IO
 * dispatcher.
 */
package banking.usecase

import banking.coroutines.BankingRepositoryImpl
import banking.coroutines.fetchBankAccountsRequest
import banking.coroutines.fetchBankingCardsRequest
import kotlinx.coroutines.withContext

/** Pages of the user's bank accounts and cards (GET apiv2/banking/accounts, cards). */
class FetchBankAccountsUseCase(val repository: BankingRepositoryImpl) {
    /**
     * skip and take go to the request unchanged; a call with no arguments sends skip 0 and take
     * 100.
     */
    suspend fun fetchBankAccounts(skip: Int = 0, take: Int = 100) =
        withContext(repository.ioDispatcher) { fetchBankAccountsRequest(repository.remoteDataSource, skip, take) }

    /**
     * Cards use the same defaults and dispatcher as accounts.
     */
    suspend fun fetchCards(skip: Int = 0, take: Int = 100) =
        withContext(repository.ioDispatcher) { fetchBankingCardsRequest(repository.remoteDataSource, skip, take) }
}
