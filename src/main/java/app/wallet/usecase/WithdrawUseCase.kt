package app.wallet.usecase

import app.wallet.repository.QuoteWithdrawCoroutine
import app.wallet.repository.WalletRepository
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.wallet.data.model.WithdrawQuote
import kotlinx.coroutines.withContext

class WithdrawUseCase(@JvmField val repository: WalletRepository) {
    /**
     * All quote inputs reach QuoteWithdrawCoroutine unchanged, amount as a string.
     */
    suspend fun requestWithdrawQuote(
        tokenName: String, amount: String, address: String, network: String,
        subtractFee: Boolean, chain: String
    ): ApiResult<WithdrawQuote> = withContext(repository.ioDispatcher) {
        QuoteWithdrawCoroutine(repository, tokenName, amount, address, network, subtractFee, chain)()
    }
}
