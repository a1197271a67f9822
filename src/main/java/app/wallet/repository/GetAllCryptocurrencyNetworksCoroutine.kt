/*
 * Reads all stored cryptocurrency networks from the local database, with no remote call.
 */
package app.wallet.repository

suspend fun WalletRepository.getAllCryptocurrencyNetworksCoroutine() =
    localDataSource.dataSource
        .getCryptocurrencyNetworkDao().getAll()
