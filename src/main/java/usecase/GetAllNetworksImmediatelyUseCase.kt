package usecase

import app.wallet.repository.AllNetworksImmediatelyFetch
import app.wallet.repository.WalletRepository

/** The crypto networks stored locally, without a server call. */
class GetAllNetworksImmediatelyUseCase(val repository: WalletRepository) {
    suspend fun call() = AllNetworksImmediatelyFetch(repository)()
}
