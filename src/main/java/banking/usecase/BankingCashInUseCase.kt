package banking.usecase

import banking.coroutines.BankingRepositoryImpl
import banking.coroutines.ScheduleCashOutCoroutine
import banking.coroutines.getCashOutCommissionRequest
import kotlinx.coroutines.withContext

// The rial cash-out (withdraw to a bank account) that FiatSharedViewModel runs: its commission
// (GET apiv2/transactions/cashouts) and the request itself (SCHEDULE apiv2/transactions/cashouts)
class BankingCashInUseCase(val repository: BankingRepositoryImpl) {
    suspend fun fetchCashOutCommission(amount: String?, paymentMethodId: Long) =
        withContext(repository.ioDispatcher) { getCashOutCommissionRequest(repository.remoteDataSource, amount ?: "", paymentMethodId) }

    suspend fun createCashOut(amount: String?, paymentMethodId: Long, bankAccountId: Long) =
        withContext(repository.ioDispatcher) { repository.ScheduleCashOutCoroutine(amount ?: "", paymentMethodId, bankAccountId) }
}
