package app.wallet.repository

class GetWithdrawDetailCoroutine(private val repository: WalletRepository,
                                 private val cryptoCurrencySymbol: String,
                                 private val withdrawId: Long) {
    /**
     * The id goes first and the symbol second, unlike the constructor order.
     */
    suspend operator fun invoke() =
        repository.remoteDataSource.getWithdrawDetail(
            withdrawId,
            cryptoCurrencySymbol
        )

}
