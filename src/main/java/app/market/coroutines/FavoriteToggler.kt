/*
 * Marks the current market as favorite or not, first locally and then through a request. An HTTP
 * or network failure re-applies the opposite flag and clears isLoading.
 */
package app.market.coroutines

import app.ui.Event
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.market.presentation.MarketViewModel

/* compiled from: MarketViewModel.kt */
class FavoriteToggler(private val viewModel: MarketViewModel, private val isFavorite: Boolean) {
    suspend fun toggle() {
        val marketValue = viewModel.currentMarket.value
        val favoriteMarketUseCase = viewModel.favoriteMarketUseCase
        val currentMarket = marketValue
        favoriteMarketUseCase.refreshMarket(currentMarket, isFavorite)
        val result = viewModel.favoriteMarketUseCase.fetchMarket(currentMarket, isFavorite)
        // On success, isLoading receives the requested flag itself.
        if (result is ApiResult.Success) {
            viewModel.isLoading.postValue(isFavorite)
        } else {
            // Revert the local change when the request failed
            if (result is ApiResult.HttpException || result is ApiResult.NetworkException) {
                viewModel.favoriteMarketUseCase.refreshMarket(currentMarket, !isFavorite)
                viewModel.isLoading.postValue(false)
            }
        }
        // The result is posted on every path, wrapped in an Event. Failures of other types keep
        // the local change.
        viewModel.marketResult.postValue(Event(result))
    }
}
