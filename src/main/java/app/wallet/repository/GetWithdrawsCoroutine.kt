/*
 * Fetches withdrawals remotely for the symbol, createdAt string and page fixed at construction, so
 * every invoke repeats the same request and returns the parseResult outcome.
 */
package app.wallet.repository

import app.price.WithdrawsCoroutine

class GetWithdrawsCoroutine(private val repository: WalletRepository,
                            private val cryptoCurrencySymbol: String,
                            private val createdAt: String,
                            private val page: Int) {
    suspend operator fun invoke() =
        repository.remoteDataSource.parseResult { repository.remoteDataSource.WithdrawsCoroutine(
            cryptoCurrencySymbol,
            createdAt,
            page
        ) }

}
