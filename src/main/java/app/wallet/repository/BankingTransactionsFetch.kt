/*
 * Fetches a skip/take window of banking transactions for a type, fiat symbol and date range from
 * the remote source through parseResult.
 */
package app.wallet.repository

import app.price.getBankingTransactions

class BankingTransactionsFetch(
    private val walletRepository: WalletRepository,
        private val type: String,
        private val fiatSymbol: String,
        private val dateRange: String,
        private val skip: Int,
        private val take: Int
) {
    suspend operator fun invoke() = walletRepository.run {
        remoteDataSource.parseResult {
            // The argument order differs from the constructor order, with fiatSymbol before type
            // and take before skip.
            remoteDataSource.getBankingTransactions(fiatSymbol, type, dateRange, take, skip)
        }
    }
}
