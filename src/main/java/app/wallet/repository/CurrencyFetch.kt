/*
 * Looks up one currency in the local currency DAO, passing the symbol as the code, without
 * parseResult wrapping.
 */
package app.wallet.repository

class CurrencyFetch(
    private val walletRepository: WalletRepository,
        private val symbol: String
) {
    suspend operator fun invoke() = walletRepository.run {
        localDataSource.dataSource.getCurrencyDao().getByCode(symbol)
    }
}
