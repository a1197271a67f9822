package banking.usecase

import banking.coroutines.BankingRepositoryImpl
import banking.coroutines.fetchBankAccountsRequest
import banking.coroutines.fetchBankingCardsRequest
import kotlinx.coroutines.withContext

/** Pages of the user's bank accounts and cards (GET apiv2/banking/accounts, cards). */
class FetchBankAccountsUseCase(val repository: BankingRepositoryImpl) {
    suspend fun fetchBankAccounts(skip: Int, take: Int) =
        withContext(repository.ioDispatcher) { fetchBankAccountsRequest(repository.remoteDataSource, skip, take) }

    suspend fun fetchCards(skip: Int, take: Int) =
        withContext(repository.ioDispatcher) { fetchBankingCardsRequest(repository.remoteDataSource, skip, take) }
}
