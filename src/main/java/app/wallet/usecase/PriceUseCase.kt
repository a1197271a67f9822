package app.wallet.usecase

import app.price.getProfitAndLost
import app.wallet.repository.WalletRepository
import kotlinx.coroutines.withContext

class PriceUseCase(@JvmField val repository: WalletRepository) {
    // The balances' profit and loss over the last day (GET apiv2/balances/pnls)
    suspend fun loadProfitAndLoss(symbol: String) = withContext(repository.ioDispatcher) {
        repository.remoteDataSource.parseResult { repository.remoteDataSource.getProfitAndLost() }
    }
}
