/*
 * Fetches a single banking transaction by its numeric id from the remote source, with the call
 * wrapped in parseResult.
 */
package app.wallet.repository

import app.price.getBankingTransactionById

class BankingTransactionFetch(
    private val walletRepository: WalletRepository,
        private val id: Long
) {
    suspend operator fun invoke() = walletRepository.run {
        remoteDataSource.parseResult {
            remoteDataSource.getBankingTransactionById(id)
        }
    }
}
