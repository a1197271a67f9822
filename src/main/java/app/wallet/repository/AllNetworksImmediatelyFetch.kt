/*
 * Reads every stored cryptocurrency network from the local network DAO through the nested query
 * class, and runs that read inside parseResult so callers get its wrapped result.
 */
package app.wallet.repository

class AllNetworksImmediatelyFetch(private val walletRepository: WalletRepository) {
    suspend operator fun invoke() = walletRepository.run {
        parseResult { AllNetworksImmediatelyQuery(walletRepository)() }
    }

    class AllNetworksImmediatelyQuery(private val walletRepository: WalletRepository) {
        suspend operator fun invoke() = walletRepository.run {
            localDataSource.dataSource.getCryptocurrencyNetworkDao().getAll()
        }
    }
}
