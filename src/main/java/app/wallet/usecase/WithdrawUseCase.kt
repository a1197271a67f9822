package app.wallet.usecase

import app.wallet.repository.QuoteWithdrawCoroutine
import app.wallet.repository.WalletRepository
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.wallet.data.model.WithdrawQuote
import kotlinx.coroutines.withContext

class WithdrawUseCase(@JvmField val repository: WalletRepository) {
    /**
     * All quote inputs reach QuoteWithdrawCoroutine unchanged, amount as a string; a null memo
     * leaves the tag out.
     */
    suspend fun requestWithdrawQuote(
        base: String, quote: String, address: String, memo: String?,
        isAgreed: Boolean, cryptocurrencyNetwork: String
    ): ApiResult<WithdrawQuote> = withContext(repository.ioDispatcher) {
        QuoteWithdrawCoroutine(repository, base, quote, address, memo, isAgreed, cryptocurrencyNetwork)()
    }
}
