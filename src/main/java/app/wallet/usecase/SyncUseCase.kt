/*
 * Pairs a LiveData of the locally held payment methods with a suspend refresh, which runs
 * RefreshPaymentMethodsCoroutine on Dispatchers.IO rather than the repository's dispatcher.
 */
package app.wallet.usecase

import androidx.lifecycle.LiveData
import app.wallet.repository.RefreshPaymentMethodsCoroutine
import app.wallet.repository.WalletRepository
import io.nordadex.stadroid.wallet.data.model.PaymentMethod
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SyncUseCase(@JvmField val repository: WalletRepository) {
    /**
     * The stored payment methods, kept up to date by sync.
     */
    fun observeSyncStatus(): LiveData<List<PaymentMethod>> = repository.localDataSource.paymentMethods

    /**
     * Drops the refresh's result, so callers learn only whether it finished or threw.
     */
    suspend fun sync() {
        withContext(Dispatchers.IO) { RefreshPaymentMethodsCoroutine(repository)() }
    }

    suspend fun refreshPaymentMethods() = sync()
}
