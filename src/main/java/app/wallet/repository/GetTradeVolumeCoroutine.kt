package app.wallet.repository

class GetTradeVolumeCoroutine(private val repository: WalletRepository) {
    /**
     * Always asks the remote source; trade volume is never stored locally.
     */
    suspend operator fun invoke() =
        repository.remoteDataSource.getTradeVolume()

}
