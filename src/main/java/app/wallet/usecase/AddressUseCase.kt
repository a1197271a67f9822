/*
 * Looks up the stored networks of one cryptocurrency symbol by running a CryptoNetworksFetch on
 * the repository's I/O dispatcher.
 */
package app.wallet.usecase

import app.wallet.repository.CryptoNetworksFetch
import app.wallet.repository.WalletRepository
import kotlinx.coroutines.withContext

class AddressUseCase(@JvmField val repository: WalletRepository) {
    // The stored networks of one cryptocurrency
    suspend fun getCryptocurrencyNetworks(symbol: String) =
        withContext(repository.ioDispatcher) { CryptoNetworksFetch(repository, symbol)() }
}
