package app.wallet.repository

class GetRemainBalanceCoroutine(private val repository: WalletRepository) {
    /**
     * Always asks the remote source; the balance is never stored locally.
     */
    suspend operator fun invoke() =
        repository.remoteDataSource.getCryptocurrencyRemainBalance()

}
