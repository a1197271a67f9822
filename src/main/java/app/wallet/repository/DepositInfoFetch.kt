/*
 * Loads deposit information for an asset on a chain by calling showDepositInfoSuspend on the
 * remote source, with the call wrapped in parseResult.
 */
package app.wallet.repository

import app.price.showDepositInfoSuspend

class DepositInfoFetch(
    private val walletRepository: WalletRepository,
        private val assetName: String,
        private val chain: String
) {
    suspend operator fun invoke() = walletRepository.run {
        remoteDataSource.parseResult {
            remoteDataSource.showDepositInfoSuspend(assetName, chain)
        }
    }
}
