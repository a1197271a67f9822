/*
 * Loads the stored currency list by running a CurrencyListFetch inside withContext, so the read
 * happens on the repository's I/O dispatcher whatever context the caller suspends from.
 */
package app.wallet.usecase

import app.wallet.repository.CurrencyListFetch
import app.wallet.repository.WalletRepository
import io.nordadex.stadroid.wallet.data.model.Currency
import kotlinx.coroutines.withContext

class CurrencyListUseCase(@JvmField val repository: WalletRepository) {
    /**
     * Reads the stored currency list on the repository's dispatcher.
     */
    suspend fun fetchCurrencies(): List<Currency> =
        withContext(repository.ioDispatcher) { CurrencyListFetch(repository)() }
}
