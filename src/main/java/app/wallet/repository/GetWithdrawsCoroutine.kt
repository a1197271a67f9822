package app.wallet.repository

class GetWithdrawsCoroutine(private val repository: WalletRepository,
                            private val cryptoCurrencySymbol: String,
                            private val createdAt: String,
                            private val page: Int) {
    /**
     * Fetches the requested page directly from the remote source; nothing is stored locally.
     */
    suspend operator fun invoke() =
        repository.remoteDataSource.getWithdraws(
            cryptoCurrencySymbol,
            createdAt,
            page
        )

}
