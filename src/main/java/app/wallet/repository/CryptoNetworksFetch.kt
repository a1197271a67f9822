/*
 * Reads the cryptocurrency networks for a symbol directly from the local network DAO, without
 * parseResult wrapping.
 */
package app.wallet.repository

class CryptoNetworksFetch(
    private val walletRepository: WalletRepository,
        private val symbol: String
) {
    suspend operator fun invoke() = walletRepository.run {
        localDataSource.dataSource.getCryptocurrencyNetworkDao().getBySymbol(symbol)
    }
}
