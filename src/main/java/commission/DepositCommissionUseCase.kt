/*
 * Runs one DepositCommissionFetch for the given payment method on the wallet repository's IO
 * dispatcher, passing a null amount on as an empty string.
 */
package commission

import app.wallet.repository.DepositCommissionFetch
import app.wallet.repository.WalletRepository
import kotlinx.coroutines.withContext

// The gateway deposit's commission (CALCULATE apiv2/transactions/cashins)
class DepositCommissionUseCase(val repository: WalletRepository) {
    suspend fun fetchDepositCommission(amount: String?, paymentMethodId: Long) =
        withContext(repository.ioDispatcher) { DepositCommissionFetch(repository, amount ?: "", paymentMethodId)() }
}
