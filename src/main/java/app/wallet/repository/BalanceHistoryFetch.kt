/*
 * Requests one page of balance history for an asset from the remote source, also passing a
 * nullable business value, with the call wrapped in parseResult.
 */
package app.wallet.repository

import app.price.getBalanceHistory

class BalanceHistoryFetch(
    private val walletRepository: WalletRepository,
        private val assetName: String,
        private val business: String?,
        private val page: Int
) {
    suspend operator fun invoke() = walletRepository.run {
        remoteDataSource.parseResult {
            remoteDataSource.getBalanceHistory(assetName, business, page)
        }
    }
}
