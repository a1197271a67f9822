/*
 * Runs a cash-in request on the repository's IO dispatcher and returns whatever the request
 * function returns.
 */
package banking.usecase

import banking.coroutines.BankingRepositoryImpl
import banking.coroutines.createCashInRequest
import kotlinx.coroutines.withContext

/** Cash-in by payment gateway (CREATE apiv2/transactions/cashins). */
class BankingTransactionUseCase(val repository: BankingRepositoryImpl) {
    suspend fun createCashIn(amount: String?, bankGatewayId: Long, paymentMethodId: Long) =
        withContext(repository.ioDispatcher) {
            // A null amount is passed on as it is, whereas the cash-out use case replaces a null
            // amount with "".
            createCashInRequest(repository.remoteDataSource, amount, bankGatewayId, paymentMethodId)
        }
}
