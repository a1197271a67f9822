/*
 * Requests deposit info for one asset on one chain and returns parseResult's value as is, with no
 * local storage writes.
 */
package app.wallet.repository

import app.price.renewDepositInfoSuspend

class RenewDepositInfoCoroutine(
    private val walletRepository: WalletRepository,
    private val assetName: String,
    private val chain: String,
) {
    suspend operator fun invoke() = with(walletRepository) {
        remoteDataSource.parseResult { remoteDataSource.renewDepositInfoSuspend(assetName, chain) }
    }

}
