/*
 * Loads one withdrawal's detail remotely, using the currency symbol and id fixed at construction.
 */
package app.wallet.repository

import app.price.WithdrawDetailCoroutine

class GetWithdrawDetailCoroutine(private val repository: WalletRepository,
                                 private val cryptoCurrencySymbol: String,
                                 private val withdrawId: Long) {
    suspend operator fun invoke() =
        repository.remoteDataSource.parseResult {
            // The remote call takes the id first and the symbol second, the reverse of the
            // constructor order.
            repository.remoteDataSource.WithdrawDetailCoroutine(
                withdrawId,
                cryptoCurrencySymbol
            )
        }

}
