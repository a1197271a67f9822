package app.wallet.usecase

import app.wallet.repository.GetRemainBalanceCoroutine
import app.wallet.repository.WalletRepository
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.wallet.data.model.CryptoFinancialModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FinancialModelUseCase(@JvmField val repository: WalletRepository) {
    /**
     * Runs on Dispatchers.IO rather than the repository's dispatcher used by the currency calls;
     * the model arrives wrapped in ApiResult.
     */
    suspend fun fetchFinancialModel(): ApiResult<CryptoFinancialModel> =
        withContext(Dispatchers.IO) { GetRemainBalanceCoroutine(repository)() }

    suspend operator fun invoke() = fetchFinancialModel()
}
