package app.wallet.repository

/**
 * Reads stored prices from the local price DAO, with no network call.
 */
class LoadPriceListFromDbCoroutine(private val repository: WalletRepository) {

    suspend operator fun invoke() =
        repository.localDataSource.dataSource.getPriceDao().getPrices()

}
