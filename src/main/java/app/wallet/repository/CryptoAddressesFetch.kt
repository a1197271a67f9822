package app.wallet.repository

import app.price.GetCryptocurrencyAddressesContinuation

class CryptoAddressesFetch(
    private val walletRepository: WalletRepository,
        private val symbol: String,
        private val chain: String
) {
    suspend operator fun invoke() = walletRepository.run {
        // Addresses are fetched remotely per symbol and chain and wrapped by the remote
        // parseResult.
        remoteDataSource.parseResult {
            GetCryptocurrencyAddressesContinuation(remoteDataSource, symbol, chain)()
        }
    }
}
