/*
 * Requests the cryptocurrency addresses for a symbol on a given chain from the remote source,
 * wrapping the call in parseResult.
 */
package app.wallet.repository

import app.price.getCryptocurrencyAddresses

class CryptoAddressesFetch(
    private val walletRepository: WalletRepository,
        private val symbol: String,
        private val chain: String
) {
    suspend operator fun invoke() = walletRepository.run {
        remoteDataSource.parseResult {
            remoteDataSource.getCryptocurrencyAddresses(symbol, chain)
        }
    }
}
