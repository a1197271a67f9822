/*
 * Returns all currencies from the local currency DAO, without parseResult wrapping.
 */
package app.wallet.repository

class CurrencyListFetch(private val walletRepository: WalletRepository) {
    suspend operator fun invoke() = walletRepository.run {
        localDataSource.dataSource.getCurrencyDao().getAll()
    }
}
