/*
 * Fetches one deposit's detail from the remote source through parseResult, passing the deposit id
 * before the cryptocurrency symbol, the reverse of the constructor order.
 */
package app.wallet.repository

import app.price.getDepositDetail

class DepositDetailFetch(
    private val walletRepository: WalletRepository,
        private val cryptoCurrencySymbol: String,
        private val depositId: Long
) {
    suspend operator fun invoke() = walletRepository.run {
        remoteDataSource.parseResult {
            remoteDataSource.getDepositDetail(depositId, cryptoCurrencySymbol)
        }
    }
}
