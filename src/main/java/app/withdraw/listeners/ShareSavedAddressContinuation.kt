/*
 * Loads saved addresses for a symbol and chain into the share view model's
 * cryptocurrencyAddresses. It posts Loading first and then the outcome of CryptoAddressesFetch,
 * which runs on the IO dispatcher. ShareSavedAddressContinuation captures the model, symbol and
 * chain so the load can be launched as a suspend lambda; the completion argument goes unused.
 */
package app.withdraw.listeners

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw.WithdrawShareViewModel
import app.wallet.repository.CryptoAddressesFetch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun WithdrawShareViewModel.getCryptocurrencySavedAddress(symbol: String, chain: String) {
        // Both writes use postValue, so an observer may skip Loading if the result is posted
        // before Loading reaches the main thread.
        cryptocurrencyAddresses.postValue(ApiResult.Loading)
        cryptocurrencyAddresses.postValue(
            withContext(Dispatchers.IO) {
                CryptoAddressesFetch(cryptoCurrencyUseCase.repository, symbol, chain)()
            }
        )
    }

/** The request as FragmentEventObserver launches it on the view model's scope. */
class ShareSavedAddressContinuation(private val model: WithdrawShareViewModel, private val symbol: String, private val chain: String, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = model.getCryptocurrencySavedAddress(symbol, chain)
}
