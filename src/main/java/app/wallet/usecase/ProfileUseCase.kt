/*
 * Reads the stored price list by running LoadPriceListFromDbCoroutine inside withContext on the
 * repository's I/O dispatcher, suspending the caller until it returns.
 */
package app.wallet.usecase

import app.wallet.repository.LoadPriceListFromDbCoroutine
import app.wallet.repository.WalletRepository
import kotlinx.coroutines.withContext

class ProfileUseCase(@JvmField val repository: WalletRepository) {
    // The prices stored by the last refresh
    suspend fun loadPriceListFromDbIO() =
        withContext(repository.ioDispatcher) { LoadPriceListFromDbCoroutine(repository)() }
}
