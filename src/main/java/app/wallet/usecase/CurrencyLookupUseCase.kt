/*
 * Looks up one currency by name by running a CurrencyFetch on the repository's I/O dispatcher; the
 * caller must handle a null result.
 */
package app.wallet.usecase

import app.wallet.repository.CurrencyFetch
import app.wallet.repository.WalletRepository
import io.nordadex.stadroid.wallet.data.model.Currency
import kotlinx.coroutines.withContext

class CurrencyLookupUseCase(@JvmField val repository: WalletRepository) {
    /**
     * The name reaches CurrencyFetch unchanged.
     */
    suspend fun fetchCurrency(name: String): Currency? =
        withContext(repository.ioDispatcher) { CurrencyFetch(repository, name)() }
}
