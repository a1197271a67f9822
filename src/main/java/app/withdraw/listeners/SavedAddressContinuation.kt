/*
 * Loads saved withdrawal addresses for a symbol and chain. addressesResult first gets Loading,
 * then the result of a CryptoAddressesFetch run on the IO dispatcher. SavedAddressContinuation
 * binds the model, symbol and chain into a suspend lambda and ignores its completion argument.
 */
package app.withdraw.listeners

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import app.wallet.repository.CryptoAddressesFetch
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw.WithdrawViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun WithdrawViewModel.getCryptocurrencySavedAddress(symbol: String, chain: String) {
        // Both updates use postValue, so if the fetch finishes before the first post is
        // dispatched, observers may see only the final result.
        addressesResult.postValue(ApiResult.Loading)
        addressesResult.postValue(
            withContext(Dispatchers.IO) {
                CryptoAddressesFetch(cryptoCurrencyUseCase.repository, symbol, chain)()
            }
        )
    }

/** The request as FragmentEventObserver launches it on the view model's scope. */
class SavedAddressContinuation(private val model: WithdrawViewModel, private val symbol: String, private val chain: String, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = model.getCryptocurrencySavedAddress(symbol, chain)
}
