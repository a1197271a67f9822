/*
 * Requests trade volume from the remote source and returns the result built by parseResult.
 */
package app.wallet.repository

import app.price.TradeVolumeCoroutine

class GetTradeVolumeCoroutine(private val repository: WalletRepository) {
    suspend operator fun invoke() =
        repository.remoteDataSource.parseResult { repository.remoteDataSource.TradeVolumeCoroutine() }

}
