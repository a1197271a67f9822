/*
 * Fetches the remaining balance remotely and returns the result built by parseResult.
 */
package app.wallet.repository

import app.price.getRemainBalance

class GetRemainBalanceCoroutine(private val repository: WalletRepository) {
    suspend operator fun invoke() =
        repository.remoteDataSource.parseResult { repository.remoteDataSource.getRemainBalance() }

}
