package app.wallet.usecase

import app.wallet.repository.RefreshPricesCoroutine
import app.wallet.repository.WalletRepository
import kotlinx.coroutines.withContext

class TickerUseCase(@JvmField val repository: WalletRepository) {
    // Fetches the prices and stores them; null when the request fails
    suspend fun refreshPrices() =
        withContext(repository.ioDispatcher) { RefreshPricesCoroutine(repository)() }
}
