/*
 * Fetches one page of deposits for a cryptocurrency symbol from the remote source, also passing a
 * createdAt string, with the call wrapped in parseResult.
 */
package app.wallet.repository

import app.price.getDeposits

class DepositsFetch(
    private val walletRepository: WalletRepository,
        private val cryptoCurrencySymbol: String,
        private val createdAt: String,
        private val page: Int
) {
    suspend operator fun invoke() = walletRepository.run {
        remoteDataSource.parseResult {
            remoteDataSource.getDeposits(
                cryptoCurrencySymbol, createdAt, page)
        }
    }
}
