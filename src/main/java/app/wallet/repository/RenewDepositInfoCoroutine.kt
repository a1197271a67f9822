package app.wallet.repository

class RenewDepositInfoCoroutine(
    private val walletRepository: WalletRepository,
    private val assetName: String,
    private val chain: String,
) {
    /**
     * Returns the parsed result unchanged, failures included.
     */
    suspend operator fun invoke() = with(walletRepository) {
        remoteDataSource.parseResult { remoteDataSource.renewDepositInfo(assetName, chain) }
    }

}
